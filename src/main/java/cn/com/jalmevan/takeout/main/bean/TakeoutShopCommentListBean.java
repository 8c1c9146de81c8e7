/*
 * A list bean of TakeoutShopCommentBean items, built on BaseListJavaBean, that adds four float
 * shop scores for quality, taste, packing and delivery. Each score is a plain field with its own
 * getter and setter and starts at 0.0 until it is set.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.BaseListJavaBean;

public class TakeoutShopCommentListBean extends BaseListJavaBean<TakeoutShopCommentBean> {

    private float shopQualityScore;
    private float shopTasteScore;
    private float shopPackScore;

    public float getShopQualityScore() {
        return shopQualityScore;
    }

    public void setShopQualityScore(float shopQualityScore) {
        this.shopQualityScore = shopQualityScore;
    }

    public float getShopTasteScore() {
        return shopTasteScore;
    }

    public void setShopTasteScore(float shopTasteScore) {
        this.shopTasteScore = shopTasteScore;
    }

    public float getShopPackScore() {
        return shopPackScore;
    }

    public void setShopPackScore(float shopPackScore) {
        this.shopPackScore = shopPackScore;
    }

    public float getShopDeliveryScore() {
        return shopDeliveryScore;
    }

    public void setShopDeliveryScore(float shopDeliveryScore) {
        this.shopDeliveryScore = shopDeliveryScore;
    }

    /**
     * Declared after its accessors, but it is an ordinary field like the other three scores.
     */
    private float shopDeliveryScore;
}
