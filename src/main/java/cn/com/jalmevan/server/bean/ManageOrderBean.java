/*
 * Gson fills the fields from the keys named in @SerializedName, which match the field names as
 * written, adress and deliveryedTime included. Renaming a field therefore still parses while its
 * annotation keeps the key, but the annotated key itself must not change. Each phone field has a
 * separate ...Encryption field next to it, and both are just strings here. Only cstIsExpand can
 * change after parsing.
 */
package cn.com.jalmevan.server.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An order as the school manager's order lists show it; cstIsExpand is the row's own state.
 */
public class ManageOrderBean {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderStr")
    private String orderStr;
    @SerializedName("consigneeTel")
    private String consigneeTel;
    @SerializedName("consigneeTelEncryption")
    private String consigneeTelEncryption;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("shopMpEncryption")
    private String shopMpEncryption;
    @SerializedName("goodsName")
    private String goodsName;
    @SerializedName("amountStr")
    private String amountStr;
    /**
     * The key must match the reply exactly as written, or the address stays null.
     */
    @SerializedName("adress")
    private String adress;
    @SerializedName("statusDescription")
    private String statusDescription;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("deliveryedTime")
    private String deliveryedTime;
    @SerializedName("actualDeliveredTime")
    private String actualDeliveredTime;
    @SerializedName("deliveryMan")
    private String deliveryMan;
    @SerializedName("deliverymanTel")
    private String deliverymanTel;
    @SerializedName("deliverymanTelEncryption")
    private String deliverymanTelEncryption;

    /**
     * Has no annotation, so Gson looks for a key named exactly complaintId.
     */
    private String complaintId;
    /**
     * Transient, so Gson neither reads nor writes it. Each parsed bean starts collapsed (false),
     * and a reload drops any expanded state.
     */
    private transient boolean cstIsExpand;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public String getConsigneeTelEncryption() {
        return consigneeTelEncryption;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopMpEncryption() {
        return shopMpEncryption;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getAdress() {
        return adress;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryedTime() {
        return deliveryedTime;
    }

    public String getActualDeliveredTime() {
        return actualDeliveredTime;
    }

    public String getDeliveryMan() {
        return deliveryMan;
    }

    public String getDeliverymanTel() {
        return deliverymanTel;
    }

    public String getDeliverymanTelEncryption() {
        return deliverymanTelEncryption;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public boolean isCstIsExpand() {
        return cstIsExpand;
    }

    /**
     * The only setter on this bean; the row's expand state is kept on the data object, so it is
     * not lost when a view holder is reused.
     */
    public void setCstIsExpand(boolean cstIsExpand) {
        this.cstIsExpand = cstIsExpand;
    }
}
