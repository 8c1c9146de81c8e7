/*
 * Maps a server answer whose "data" key holds a single goods detail object, not an array, into
 * PoolGoodsDetailBean. That detail carries its own "images" array, which Jackson turns into
 * PoolGoodsImageBean items that each hold one image_path. Both nested classes are static and skip
 * unknown keys, so extra fields at any level do not stop parsing.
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
public class PoolGoodsDetailListBean implements Serializable {
    /**
     * Null when the answer lacks "data", so every chain of calls through getData needs a null
     * check first.
     */
    private PoolGoodsDetailListBean.PoolGoodsDetailBean data;

    public PoolGoodsDetailListBean.PoolGoodsDetailBean getData() {
        return data;
    }

    public void setData(PoolGoodsDetailListBean.PoolGoodsDetailBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PoolGoodsDetailBean implements Serializable {
        private String goods_id;
        private String goods_name;
        private String image_detail;
        private String image_path;
        /**
         * Null when the JSON has no "images" key and empty for an empty array; image_path above is
         * a separate single path.
         */
        private ArrayList<PoolGoodsImageBean> images;
        private String item_name;
        private String param;
        /**
         * A float, so Jackson reads a numeric price here and values such as 0.1 are held only
         * approximately.
         */
        private float price;
        /**
         * Kept as a String here, while PoolGoodsBean keeps stock as an int, so comparing the two
         * needs parsing.
         */
        private String stock;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getImage_detail() {
            return image_detail;
        }

        public void setImage_detail(String image_detail) {
            this.image_detail = image_detail;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public ArrayList<PoolGoodsImageBean> getImages() {
            return images;
        }

        public void setImages(ArrayList<PoolGoodsImageBean> images) {
            this.images = images;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

    }

    /**
     * Wraps one image path for each element of the "images" array.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PoolGoodsImageBean implements Serializable {
        private String image_path;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

    }

}
