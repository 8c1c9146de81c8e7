/*
 * Holds one set of order statistics read by Gson, with each JSON key matching its field name.
 * Every value, counts and money included, is kept as a String, so callers must parse it before
 * doing arithmetic or comparisons.
 */
package cn.com.jalmevan.server.bean;

import com.google.gson.annotations.SerializedName;

public class OrderCountBean {

    @SerializedName("deliveryId")
    private String deliveryId;
    /**
     * Kept exactly as received; nothing here parses or checks the date format.
     */
    @SerializedName("lastStatisticsDate")
    private String lastStatisticsDate;
    /**
     * Gson's String handling also accepts a JSON number here, so a value of 12 arrives as "12",
     * and an absent key leaves the field null.
     */
    @SerializedName("conveyNum")
    private String conveyNum;
    @SerializedName("serviceNum")
    private String serviceNum;
    @SerializedName("takingNum")
    private String takingNum;
    @SerializedName("deliveringNum")
    private String deliveringNum;
    /**
     * Income and orderTotalPrice stay as text, so no rounding or conversion happens in this class.
     */
    @SerializedName("income")
    private String income;

    @SerializedName("orderTotalPrice")
    private String orderTotalPrice;


    public String getTakingNum() {
        return takingNum;
    }

    public void setTakingNum(String takingNum) {
        this.takingNum = takingNum;
    }

    public String getDeliveringNum() {
        return deliveringNum;
    }

    public void setDeliveringNum(String deliveringNum) {
        this.deliveringNum = deliveringNum;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getConveyNum() {
        return conveyNum;
    }

    public void setConveyNum(String conveyNum) {
        this.conveyNum = conveyNum;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public String getLastStatisticsDate() {
        return lastStatisticsDate;
    }

    public void setLastStatisticsDate(String lastStatisticsDate) {
        this.lastStatisticsDate = lastStatisticsDate;
    }
}
