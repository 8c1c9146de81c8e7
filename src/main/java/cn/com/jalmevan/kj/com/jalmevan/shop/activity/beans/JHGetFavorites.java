/*
 * Maps a paged JSON listing onto plain objects through Jackson. The nested data type holds an info
 * array and a totalpage count, and each array element becomes an Info with four string fields.
 * Jackson finds each property through its get and set pair, so getCollect_id binds the JSON key
 * collect_id.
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
public class JHGetFavorites implements Serializable {
    /**
     * Static, so Jackson can create it without an enclosing instance; JSON keys not declared here
     * are skipped instead of failing the read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        /**
         * Null when the JSON has no info key, and an empty list for an empty array, so callers
         * must allow for both.
         */
        private ArrayList<Info> info;
        /**
         * A primitive, so a missing key reads as 0; for example {"info":[]} gives totalpage 0 and
         * an empty info list.
         */
        private int totalpage;

        /**
         * Returns the held list itself, not a copy, so adding or removing through it changes this
         * bean.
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
            private String collect_id;
            private String favorite_id;
            private String start_time;
            private String title;

            public String getCollect_id() {
                return collect_id;
            }

            public void setCollect_id(String collect_id) {
                this.collect_id = collect_id;
            }

            public String getFavorite_id() {
                return favorite_id;
            }

            public void setFavorite_id(String favorite_id) {
                this.favorite_id = favorite_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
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
