/*
 * Describes one product of a shop: its first image, name, real and market price, a discount type
 * and the goods id, each with a plain getter and setter.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class ShopProductBean implements Serializable {
    private String goodsFirstImage;
    private String name;
    private String realPrice;
    /**
     * discountType is an int and reads 0 when never set; its other values are not defined here.
     */
    private int discountType;
    /**
     * Both prices are strings, so comparing marketPrice with realPrice needs parsing first.
     */
    private String marketPrice;
    private String goodId;

    public String getGoodsFirstImage() {
        return goodsFirstImage;
    }

    public void setGoodsFirstImage(String goodsFirstImage) {
        this.goodsFirstImage = goodsFirstImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
