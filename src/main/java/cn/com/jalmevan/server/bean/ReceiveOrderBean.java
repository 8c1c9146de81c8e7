/*
 * Gson fills the fields from the keys named in @SerializedName; anything missing stays null or 0.
 * check is transient, so Gson skips it and every parsed bean starts unchecked.
 * CollectOrderListMutiFragment sets check from the row and check-all boxes, and collect reads it
 * to choose which beans to send. collect sends getCode, while the row only shows orderCode.
 */
package cn.com.jalmevan.server.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order that a collector takes from its shop and puts at the pickup place (collectOrderList);
 * check is the row's own selection, never sent.
 */
public class ReceiveOrderBean {
    /**
     * The value collect puts in its request for each checked order.
     */
    @SerializedName("code")
    private String code;
    /**
     * Only displayed, after the order-number prefix.
     */
    @SerializedName("orderCode")
    private String orderCode;
    @SerializedName("orderShortNum")
    private int orderShortNum;
    @SerializedName("shopId")
    private int shopId;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("snatchGroupName")
    private String snatchGroupName;
    @SerializedName("deliveryTime")
    private String deliveryTime;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("customerTel")
    private String customerTel;
    @SerializedName("customerAddress")
    private String customerAddress;
    @SerializedName("upstairsDeliveryStr")
    private String upstairsDeliveryStr;
    @SerializedName("orderIsBook")
    private int orderIsBook;
    @SerializedName("refundStatusStr")
    private String refundStatusStr;
    @SerializedName("shopCookedStr")
    private String shopCookedStr;
    @SerializedName("orderComment")
    private String orderComment;
    /**
     * overTime is kept as text, while elapsedTime is a long that reads as 0 when absent.
     */
    @SerializedName("overTime")
    private String overTime;
    @SerializedName("elapsedTime")
    private long elapsedTime;
    /**
     * Handed as is to the row's flow adapter; it is null when the key is missing.
     */
    @SerializedName("goodsList")
    private List<String> goodsList;
    /**
     * Never parsed or serialized, so it only exists on the device and resets to false on every
     * reload.
     */
    private transient boolean check;

    public String getCode() {
        return code;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderShortNum() {
        return orderShortNum;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSnatchGroupName() {
        return snatchGroupName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getUpstairsDeliveryStr() {
        return upstairsDeliveryStr;
    }

    public int getOrderIsBook() {
        return orderIsBook;
    }

    public String getRefundStatusStr() {
        return refundStatusStr;
    }

    public String getShopCookedStr() {
        return shopCookedStr;
    }

    public String getOrderComment() {
        return orderComment;
    }

    public String getOverTime() {
        return overTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public List<String> getGoodsList() {
        return goodsList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
