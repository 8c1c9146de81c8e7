/*
 * Exposes only getters, with no setters or constructor, so every value comes from deserialization,
 * and a key missing from the data leaves its field null or 0. Amounts, fees, date and time are all
 * held as text as received. The codes are text as well; only the short order number is a number.
 */
package cn.com.jalmevan.server.bean;

/**
 * A delivery order as its detail page shows it: the order, where it is picked up and delivered,
 * the customer, the amounts and the delivery time.
 */
public class AllOrderDetailBean {
    private String code;
    private String orderCode;
    /**
     * An int, so a missing short number reads as 0, while a missing code or order code reads as
     * null.
     */
    private int orderShortNum;
    private String sysName;
    private String orderStatusName;
    private String shopName;
    private String shopTel;
    private String pickUpPlace;
    private String customerName;
    private String customerTel;
    private String orderAmount;
    private String deliveryFee;
    private String deliveryFeeWord;
    /**
     * Date and time are separate strings, so showing both means joining them.
     */
    private String deliveryDate;
    private String deliveryTime;
    private String orderComment;

    public String getCode() {
        return code;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderShortNum() {
        return orderShortNum;
    }

    public String getSysName() {
        return sysName;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopTel() {
        return shopTel;
    }

    public String getPickUpPlace() {
        return pickUpPlace;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getDeliveryFeeWord() {
        return deliveryFeeWord;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getOrderComment() {
        return orderComment;
    }
}
