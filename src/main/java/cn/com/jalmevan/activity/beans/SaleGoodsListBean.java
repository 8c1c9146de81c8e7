/*
 * Maps a server answer whose "data" array lists goods on sale. Each element becomes a
 * SaleGoodsBean with an int id, a float price and an int stock, and unknown keys are skipped at
 * both levels.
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
public class SaleGoodsListBean implements Serializable {
    /**
     * Null when "data" is missing and empty for an empty array.
     */
    private ArrayList<SaleGoodsBean> data;

    public ArrayList<SaleGoodsBean> getData() {
        return data;
    }

    public void setData(ArrayList<SaleGoodsBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SaleGoodsBean implements Serializable {
        /**
         * An int here, whereas other goods records keep goods_id as a String; a missing key reads
         * as 0.
         */
        private int goods_id;
        private String image_path;
        private String item_name;
        /**
         * Float, so 0.1 is stored as about 0.100000001, and totals built from it should be rounded
         * for display.
         */
        private float price;
        private String sales_hit;
        /**
         * A missing key reads as 0, the same value as stock that is actually empty.
         */
        private int stock;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getSales_hit() {
            return sales_hit;
        }

        public void setSales_hit(String sales_hit) {
            this.sales_hit = sales_hit;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

    }

}
