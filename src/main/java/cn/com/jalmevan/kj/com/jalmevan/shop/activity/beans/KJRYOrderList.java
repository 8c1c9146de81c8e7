/*
 * Carries one page of an order listing: data holds a list of Info rows plus totalpage, and Jackson
 * builds each Info element from the JSON array while ignoring unknown keys. Getters hand back the
 * stored list itself, so changes a caller makes to it show up in the bean.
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
public class KJRYOrderList implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        /**
         * Null when the response has no info key, but an empty list when the JSON array is empty,
         * so iterating code must guard for null first.
         */
        private ArrayList<Info> info;
        /**
         * A primitive int, so a missing key leaves it at 0 rather than null, and code reading it
         * as a page count sees zero pages.
         */
        private int totalpage;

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

        /**
         * Info must be Serializable because ArrayList serializes its elements; a non-serializable
         * element would make serializing data throw NotSerializableException.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Info implements Serializable {
            private String ctime;
            private String goods_name;
            private String img;
            private String ord_number;
            private String order_amount;
            private String periods;
            /**
             * status, like every Info field, is text, so comparisons on it must use equals rather
             * than ==.
             */
            private String status;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

        }

    }

}
