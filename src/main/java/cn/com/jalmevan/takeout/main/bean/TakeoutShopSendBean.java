/*
 * Carries a shop's delivery flag and phone number as Gson reads them from the JSON keys
 * isShopDelivery and shopTel, with no checks on either value.
 */
package cn.com.jalmevan.takeout.main.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Function: 商家商品配送状态
 *
 */

public class TakeoutShopSendBean {
    @SerializedName("isShopDelivery")
    private boolean isShopDelivery;
    @SerializedName("shopTel")
    private String shopTel;

    public boolean isIsShopDelivery() {
        return isShopDelivery;
    }

    public void setIsShopDelivery(boolean isShopDelivery) {
        this.isShopDelivery = isShopDelivery;
    }

    public String getShopTel() {
        return shopTel;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }
}
