/*
 * Holds a title and a link_url as text in the nested data class, bound from JSON with unknown keys
 * skipped.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJTrainContentDetail implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        /**
         * Stored exactly as received, with no format check anywhere in this class.
         */
        private String link_url;
        private String title;

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
