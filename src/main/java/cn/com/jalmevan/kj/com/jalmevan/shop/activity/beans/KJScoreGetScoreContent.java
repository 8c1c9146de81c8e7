/*
 * Describes one page of score entries: Data carries the Info list with totalnum and totalpage.
 * Jackson fills each Info from the JSON array and ignores keys it has no setter for. getInfo
 * returns the stored list itself, not a copy.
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
public class KJScoreGetScoreContent implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable {
        private ArrayList<Info> info;
        /**
         * totalnum is a String while totalpage is an int, so the two cannot be compared or
         * combined without first parsing totalnum.
         */
        private String totalnum;
        /**
         * A missing key leaves this at 0, not null.
         */
        private int totalpage;

        public ArrayList<Info> getInfo() {
            return info;
        }

        public void setInfo(ArrayList<Info> info) {
            this.info = info;
        }

        public String getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(String totalnum) {
            this.totalnum = totalnum;
        }

        public int getTotalpage() {
            return totalpage;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Info implements Serializable {
            private String score_content;
            /**
             * score_star arrives as text, so any numeric use needs parsing plus a fallback for
             * null or non-numeric values.
             */
            private String score_star;
            private String score_time;

            public String getScore_content() {
                return score_content;
            }

            public void setScore_content(String score_content) {
                this.score_content = score_content;
            }

            public String getScore_star() {
                return score_star;
            }

            public void setScore_star(String score_star) {
                this.score_star = score_star;
            }

            public String getScore_time() {
                return score_time;
            }

            public void setScore_time(String score_time) {
                this.score_time = score_time;
            }

        }

    }

}
