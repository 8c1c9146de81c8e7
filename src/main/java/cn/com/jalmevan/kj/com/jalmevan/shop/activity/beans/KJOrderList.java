/*
 * Maps a paged order listing onto plain objects through Jackson. Data holds an info array of Info
 * records and an int totalpage. Each Info binds six string fields by their get and set names, for
 * example getOrder_number to order_number, and keys outside those are skipped.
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
public class KJOrderList implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        private ArrayList<Info> info;
        /**
         * A primitive, so a missing key reads as 0; with {"totalpage":2,"info":[...]} it is 2, and
         * info holds one Info per array element.
         */
        private int totalpage;

        /**
         * Returns the held list itself. It is null if info was absent and empty for [].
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
            private String ctime;
            private String mobile;
            /**
             * Text, not a number; a JSON number like 30 arrives as "30", so sums need parsing
             * first.
             */
            private String order_amount;
            private String order_number;
            private String pid;
            /**
             * Also text, so compare it with equals against string codes, since a numeric 1 in the
             * JSON is stored as "1".
             */
            private String self_status;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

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

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getSelf_status() {
                return self_status;
            }

            public void setSelf_status(String self_status) {
                this.self_status = self_status;
            }

        }

    }

}
