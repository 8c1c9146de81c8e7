/*
 * Maps a server answer whose "data" key holds an array of goods records: Jackson fills the outer
 * list through setData and builds one GoodsBean per array element. Both levels skip unknown keys,
 * so extra server fields do not break parsing. GoodsBean also carries the xUtils @Id mark, which
 * lets the same objects be stored as database rows keyed by goods_id. Prices, sales volume and
 * stock status arrive as Strings, while the cart flag and goodsCount are primitives that default
 * to false and 0 when absent.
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
public class GoodsListBean implements Serializable {
    /**
     * Null when the answer has no "data" key, while an empty JSON array gives an empty list, so
     * callers must handle both cases before reading items.
     */
    private ArrayList<GoodsBean> data;

    public ArrayList<GoodsBean> getData() {
        return data;
    }

    public void setData(ArrayList<GoodsBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so Jackson can create it without an outer instance; it relies on its implicit
     * no-argument constructor for that.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GoodsBean implements Serializable {
        private String category_id;
        private int goodsCount;
        /**
         * Primary key for xUtils storage, so two records with the same goods_id map to one row; as
         * a String, the key compares by exact text.
         */
        @Id
        private String goods_id;
        private String info_basic_id;
        private String intro;
        private boolean is_shopping_car;
        private String offline_price;
        private String price;
        private String price_unit;
        private String sales_vol;
        private String stock_status;
        /**
         * Filled from a JSON array of strings; a null or missing key leaves it null rather than
         * empty, unlike sys_tags_icon, which is a single String.
         */
        private List<String> sys_tags;
        private String sys_tags_icon;
        private String title;
        private String title_image_path;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        /**
         * Jackson drops "is" from this getter and lowercases the next capital, giving
         * "is_shopping_car", which matches both the setter's property name and the JSON key.
         */
        public boolean isIs_shopping_car() {
            return is_shopping_car;
        }

        public void setIs_shopping_car(boolean is_shopping_car) {
            this.is_shopping_car = is_shopping_car;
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

        public List<String> getSys_tags() {
            return sys_tags;
        }

        public void setSys_tags(List<String> sys_tags) {
            this.sys_tags = sys_tags;
        }

        public String getSys_tags_icon() {
            return sys_tags_icon;
        }

        public void setSys_tags_icon(String sys_tags_icon) {
            this.sys_tags_icon = sys_tags_icon;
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

}
