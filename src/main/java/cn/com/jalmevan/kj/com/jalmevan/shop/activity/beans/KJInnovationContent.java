/*
 * Maps a paged JSON list onto the nested data type through Jackson. Info becomes an ArrayList of
 * Info objects, each with content_id and title, and totalpage becomes an int count. Keys not
 * declared are skipped.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJInnovationContent implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        private ArrayList<Info> info;
        /**
         * A primitive, so a missing or null totalpage reads as 0 under Jackson's defaults, and a
         * string such as "4" is coerced to 4.
         */
        private int totalpage;

        /**
         * Returns the held list itself, not a copy. It is null when info was missing from the
         * JSON.
         */
        public ArrayList<Info> getInfo() {
            return info;
        }

        public void setInfo(ArrayList<Info> info) {
            this.info = info;
        }

        public int getTotalpage() {
            return totalpage;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Info implements Serializable {
            private String content_id;
            private String title;

            public String getContent_id() {
                return content_id;
            }

            public void setContent_id(String content_id) {
                this.content_id = content_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

    }

}
