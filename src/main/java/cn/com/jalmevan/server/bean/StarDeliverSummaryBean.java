/*
 * Holds a delivery summary read by Gson: a total amount as text, several order counts as ints, and
 * a list of BusinessBean entries. Each entry pairs a data string with a description, a unit and an
 * int type. Fields hold whatever the JSON supplied, and the class computes nothing itself.
 */
package cn.com.jalmevan.server.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StarDeliverSummaryBean {

    /**
     * Kept as a String, so the caller shows or parses the amount; an absent key leaves it null.
     */
    @SerializedName("totalAmount")
    private String totalAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }


    public int getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(int totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public int getDeliveryOrderNum() {
        return deliveryOrderNum;
    }

    public void setDeliveryOrderNum(int deliveryOrderNum) {
        this.deliveryOrderNum = deliveryOrderNum;
    }

    public int getAvgDeliveryTime() {
        return avgDeliveryTime;
    }

    public void setAvgDeliveryTime(int avgDeliveryTime) {
        this.avgDeliveryTime = avgDeliveryTime;
    }

    public int getOvertimeOrderCount() {
        return overtimeOrderCount;
    }

    public void setOvertimeOrderCount(int overtimeOrderCount) {
        this.overtimeOrderCount = overtimeOrderCount;
    }

    public int getNeedDealOrderCount() {
        return needDealOrderCount;
    }

    public void setNeedDealOrderCount(int needDealOrderCount) {
        this.needDealOrderCount = needDealOrderCount;
    }

    /**
     * Int counts stay 0 when their key is absent, so a missing value and a real zero look the
     * same.
     */
    @SerializedName("totalOrderNum")
    private int totalOrderNum;
    @SerializedName("deliveryOrderNum")
    private int deliveryOrderNum;
    @SerializedName("avgDeliveryTime")
    private int avgDeliveryTime;
    @SerializedName("overtimeOrderCount")
    private int overtimeOrderCount;
    @SerializedName("needDealOrderCount")
    private int needDealOrderCount;
    /**
     * Unlike the lazy getters in OrderByBuildData, getBeans returns null when the JSON has no
     * beans key.
     */
    @SerializedName("beans")
    private List<BusinessBean> beans;



    public List<BusinessBean> getBeans() {
        return beans;
    }

    public void setBeans(List<BusinessBean> beans) {
        this.beans = beans;
    }



    public class BusinessBean {

        private String data;
        private String desc;
        private String unit;
        private int type;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
