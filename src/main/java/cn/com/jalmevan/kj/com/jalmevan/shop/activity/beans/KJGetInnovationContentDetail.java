/*
 * Binds one content record from JSON into the nested data type through Jackson. Each of its five
 * string properties is found through its get and set pair, for example getShare_url to share_url.
 * Other keys are skipped, and missing ones stay null.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJGetInnovationContentDetail implements Serializable {
    /**
     * Static nested with an implicit no-argument constructor, which Jackson uses before it calls
     * the setters.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        private String content_id;
        private String favorite_id;
        /**
         * Text even when the server sends a number; Jackson stores a JSON number such as 12 as
         * "12", so any test on it compares strings.
         */
        private String like;
        private String share_url;
        private String title;

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public String getFavorite_id() {
            return favorite_id;
        }

        public void setFavorite_id(String favorite_id) {
            this.favorite_id = favorite_id;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
