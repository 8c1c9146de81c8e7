/*
 * Binds three string properties, ord_id, ord_number and tab, from one JSON object into the nested
 * data type through Jackson's get and set pairs. Missing ones stay null, and extra keys are
 * skipped.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJOrderValidate implements Serializable {
    /**
     * Static, so Jackson can create it with the implicit no-argument constructor before calling
     * the setters.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        private String ord_id;
        private String ord_number;
        private String tab;

        public String getOrd_id() {
            return ord_id;
        }

        public void setOrd_id(String ord_id) {
            this.ord_id = ord_id;
        }

        public String getOrd_number() {
            return ord_number;
        }

        public void setOrd_number(String ord_number) {
            this.ord_number = ord_number;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

    }

}
