/*
 * Holds one goods record bound from JSON by Jackson's default setter matching, with every value
 * kept as text. The outer class carries no fields; only the nested data class receives values, and
 * JSON keys it has no setter for are skipped instead of failing the parse.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJRYGoodsContent implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        /**
         * Bound to the JSON key "_abstract", since Jackson takes the property name from
         * set_abstract. abstract is reserved in Java, so a key spelled plainly "abstract" is
         * ignored and never reaches this field.
         */
        private String _abstract;
        private String description;
        private String goods_name;
        private String imgs;
        private String is_shelf;
        /**
         * price is a String, so arithmetic on it needs parsing first, and it stays null when the
         * key is absent.
         */
        private String price;

        public String get_abstract() {
            return _abstract;
        }

        public void set_abstract(String _abstract) {
            this._abstract = _abstract;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getIs_shelf() {
            return is_shelf;
        }

        public void setIs_shelf(String is_shelf) {
            this.is_shelf = is_shelf;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }

}
