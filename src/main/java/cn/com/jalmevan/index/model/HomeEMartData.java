/*
 * Holds three description strings and a list of goods, each goods a nested bean with a code, an
 * image string and a sale price; every value sits behind a plain getter and setter.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeEMartData implements Serializable {
    private String descriptionTitle;
    private String descriptionSubTitle;
    private String descriptionContent;
    /**
     * The list is kept and returned as the same reference, not copied, and is null until set, so
     * it needs a null check before iterating.
     */
    private List<GoodsBean> goodsList;

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public String getDescriptionSubTitle() {
        return descriptionSubTitle;
    }

    public void setDescriptionSubTitle(String descriptionSubTitle) {
        this.descriptionSubTitle = descriptionSubTitle;
    }

    public String getDescriptionContent() {
        return descriptionContent;
    }

    public void setDescriptionContent(String descriptionContent) {
        this.descriptionContent = descriptionContent;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * GoodsBean is static and Serializable itself, so it needs no outer instance and can be
     * serialized with the outer bean, provided the list object holding it is serializable too.
     */
    public static class GoodsBean implements Serializable {
        /**
         * gdCode is a boxed Long, so it is null, not 0, when unset, and unboxing it then throws
         * NullPointerException.
         */
        private Long gdCode;
        private String images;
        private String salePrice;

        public Long getGdCode() {
            return gdCode;
        }

        public void setGdCode(Long gdCode) {
            this.gdCode = gdCode;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }
    }
}
