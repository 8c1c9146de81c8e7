/*
 * Binds a JSON object with order_amount and order_number into the nested data type through
 * Jackson. Both are strings that stay null when their keys are absent.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJMakeOrder implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        /**
         * Stored as text; a JSON number such as 100 arrives as "100", so any sum or comparison
         * needs parsing first.
         */
        private String order_amount;
        private String order_number;

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

    }

}
