/*
 * Receives the fields of a created order as plain strings in the nested data class, which Jackson
 * fills through its setters while dropping unrecognised keys; the outer class has no fields of its
 * own.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJRYMakeFinancingOrder implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        private String content_id;
        private String ctime;
        private String ord_number;
        /**
         * order_amount and periods are text, so any arithmetic on them needs parsing first, and
         * each stays null when its key is missing.
         */
        private String order_amount;
        private String periods;

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getOrd_number() {
            return ord_number;
        }

        public void setOrd_number(String ord_number) {
            this.ord_number = ord_number;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

    }

}
