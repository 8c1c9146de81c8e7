/*
 * Holds a goods detail response in the shape Jackson maps it. The outer object carries one data
 * object, whose fields hold the goods' texts, prices, stock status, tags and a list of image
 * entries, each with a single large-image path. Every level ignores JSON properties it has no
 * field for, so extra keys from the server do not fail parsing. Every level is Serializable, so a
 * parsed detail can travel whole through Java serialization.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.lidroid.xutils.db.annotation.Id;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDetailListBean implements Serializable {
    /**
     * Null until it is set or until the JSON carries a data property. The getter hands back the
     * held reference, so a caller that edits the returned bean edits this one.
     */
    private GoodsDetailBean data;

    public GoodsDetailBean getData() {
        return data;
    }

    public void setData(GoodsDetailBean data) {
        this.data = data;
    }

    /**
     * Nested and static, so Jackson and Java serialization can create it without an enclosing
     * instance; unknown keys are skipped here as well.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GoodsDetailBean implements Serializable {
        private String category_id;
        private String content;
        private String format;
        @Id
        private String goods_id;
        /**
         * Declared as the concrete ArrayList, a Serializable type. The field stays null when the
         * JSON has no images property.
         */
        private ArrayList<GoodsImageBean> images;
        private String info_basic_id;
        private String intro;
        private String item_number;
        /**
         * Every price here, the sales volume and the stock status are kept as the server's text
         * and are not parsed. A caller doing arithmetic must parse them itself and allow for null
         * or non-numeric text.
         */
        private String offline_price;
        private String price;
        private String price_unit;
        private String sales_vol;
        private String stock_status;
        /**
         * Unlike images, this is declared as the List interface, so the runtime list Jackson or a
         * setter supplies decides what gets serialized.
         */
        private List<String> tags;
        private String title;
        private String title_image_path;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public ArrayList<GoodsImageBean> getImages() {
            return images;
        }

        public void setImages(ArrayList<GoodsImageBean> images) {
            this.images = images;
        }

        public String getInfo_basic_id() {
            return info_basic_id;
        }

        public void setInfo_basic_id(String info_basic_id) {
            this.info_basic_id = info_basic_id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getItem_number() {
            return item_number;
        }

        public void setItem_number(String item_number) {
            this.item_number = item_number;
        }

        public String getOffline_price() {
            return offline_price;
        }

        public void setOffline_price(String offline_price) {
            this.offline_price = offline_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public String getSales_vol() {
            return sales_vol;
        }

        public void setSales_vol(String sales_vol) {
            this.sales_vol = sales_vol;
        }

        public String getStock_status() {
            return stock_status;
        }

        public void setStock_status(String stock_status) {
            this.stock_status = stock_status;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_image_path() {
            return title_image_path;
        }

        public void setTitle_image_path(String title_image_path) {
            this.title_image_path = title_image_path;
        }

    }

    /**
     * One entry of the images list. Only the large path is mapped, and any other image keys are
     * dropped by ignoreUnknown.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GoodsImageBean implements Serializable {
        private String largepath;

        public String getLargepath() {
            return largepath;
        }

        public void setLargepath(String largepath) {
            this.largepath = largepath;
        }

    }

}
