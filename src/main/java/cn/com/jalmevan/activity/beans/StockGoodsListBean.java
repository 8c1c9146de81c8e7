/*
 * Maps a server answer whose "data" array lists order records into StockGoodsBean items, each with
 * an amount, a creation time, an int order_id and a ready-made status text.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockGoodsListBean implements Serializable {
    /**
     * Null when "data" is missing and empty for an empty array.
     */
    private ArrayList<StockGoodsBean> data;

    public ArrayList<StockGoodsBean> getData() {
        return data;
    }

    public void setData(ArrayList<StockGoodsBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StockGoodsBean implements Serializable {
        private String amount;
        private String create_time;
        /**
         * An int, so a missing key reads as 0.
         */
        private int order_id;
        /**
         * Display text from the server with no status code beside it, so logic can only compare
         * this text.
         */
        private String status_text;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

    }

}
