/*
 * Gathers what rating one order involves. It holds the shop's name and image and the delivery
 * person's id, name and image. It also holds a list of DeliveryEstimateInfo templates and the
 * goods to rate as OrderGoodsMarkBean items. Every member stores or returns a field as given, so
 * both lists and all strings are null until set.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutCommentBean implements Serializable {
    private String shopName;
    private String shopImage;
    private String deliveryId;
    private String deliveryName;
    private String deliveryImage;
    /**
     * Templates for a bad delivery rating, typed as DeliveryEstimateInfo. The setters for both
     * lists keep the given list objects, not copies.
     */
    private List<DeliveryEstimateInfo> badDeliveryTemplateList;
    /**
     * Each element's goodsScore is an int that defaults to 0, so goods that have not been scored
     * read as 0.
     */
    private List<OrderGoodsMarkBean> goodsList;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryImage() {
        return deliveryImage;
    }

    public void setDeliveryImage(String deliveryImage) {
        this.deliveryImage = deliveryImage;
    }

    public List<DeliveryEstimateInfo> getBadDeliveryTemplateList() {
        return badDeliveryTemplateList;
    }

    public void setBadDeliveryTemplateList(List<DeliveryEstimateInfo> badDeliveryTemplateList) {
        this.badDeliveryTemplateList = badDeliveryTemplateList;
    }

    public List<OrderGoodsMarkBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderGoodsMarkBean> goodsList) {
        this.goodsList = goodsList;
    }
}
