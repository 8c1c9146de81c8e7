/*
 * Holds the server response for one exchange-order detail: an outer wrapper that inherits the
 * common response fields from BaseBean and keeps the order itself in data, a nested bean with the
 * order id, status, points total, title, quantity, image path, pickup place, phone and exchange
 * code. Jackson fills both levels from JSON, and ignoreUnknown makes it skip properties that
 * neither class declares instead of failing. Both classes implement Serializable, so a parsed
 * response can be written with Java serialization.
 */
package cn.com.jalmevan.activity.pointmarket;

import cn.com.jalmevan.activity.beans.BaseBean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true) public class ConvertRecordDetailListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null when the JSON has no data property, so callers must check it before reading the
     * order fields.
     */
    private ConvertRecordDetailBean data;

    public ConvertRecordDetailBean getData() {
        return data;
    }

    public void setData(ConvertRecordDetailBean data) {
        this.data = data;
    }

    /**
     * Jackson takes property names from these getters and setters, so getOrder_id and setOrder_id
     * bind the JSON key order_id; renaming an accessor changes the key it reads.
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public static class ConvertRecordDetailBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        private int order_id;

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        /**
         * Numeric status code from the server; nothing in this class gives meaning to its values.
         */
        private int order_status;

        public int getPoints_total() {
            return points_total;
        }

        public void setPoints_total(int points_total) {
            this.points_total = points_total;
        }

        /**
         * Total points for the order as sent by the server; it is stored as given and not
         * recomputed from buy_num.
         */
        private int points_total;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        private int buy_num;

        public String getTitle_image_path() {
            return title_image_path;
        }

        public void setTitle_image_path(String title_image_path) {
            this.title_image_path = title_image_path;
        }

        private String title_image_path;

        public String getPlace_to_get() {
            return place_to_get;
        }

        public void setPlace_to_get(String place_to_get) {
            this.place_to_get = place_to_get;
        }

        private String place_to_get;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        private String tel;

        public int getExchange_code() {
            return exchange_code;
        }

        public void setExchange_code(int exchange_code) {
            this.exchange_code = exchange_code;
        }

        /**
         * Held as an int, so the value must fit in 32 bits for Jackson to bind it.
         */
        private int exchange_code;
    }
}
