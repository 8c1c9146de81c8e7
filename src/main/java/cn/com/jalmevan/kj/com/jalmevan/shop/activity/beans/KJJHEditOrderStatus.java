/*
 * Binds the single string self_status from a JSON object into the nested data type through
 * Jackson. The field stays null if its key is absent, and other keys are skipped.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJJHEditOrderStatus implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        /**
         * A JSON number here is stored as its string form, for example 2 becomes "2", so
         * comparisons must be made on text.
         */
        private String self_status;

        public String getSelf_status() {
            return self_status;
        }

        public void setSelf_status(String self_status) {
            this.self_status = self_status;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Info implements Serializable {
        }

    }

}
