/*
 * Holds one delivery fee statistics result: order count, total delivery fee, working hours, hourly
 * figures and a list of per-entry calculation rows. It has no logic. Each getter returns the field
 * exactly as last set, so unset fields read as null and calculateType reads as 0. Totals are kept
 * as String, while rates and counts use BigDecimal.
 */
package cn.com.jalmevan.saas.model;

import java.math.BigDecimal;
import java.util.List;

public class ShopDeliveryFeeBean {

    private String deliveryCount;
    private String totalDeliveryFee;

    public String getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(String deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    public String getTotalDeliveryFee() {
        return totalDeliveryFee;
    }

    public void setTotalDeliveryFee(String totalDeliveryFee) {
        this.totalDeliveryFee = totalDeliveryFee;
    }

    private String totalWorkingHours;
    /**
     * The getter hands back this same list, so changes a caller makes to it show up here too.
     */
    private List<DeliveryCalculateBean> calculateList;

    public BigDecimal getOriginHourFee() {
        return originHourFee;
    }

    public void setOriginHourFee(BigDecimal originHourFee) {
        this.originHourFee = originHourFee;
    }

    /**
     * BigDecimal keeps decimal amounts such as 0.1 exact, which a double cannot.
     */
    private BigDecimal originHourFee;


    public String getTotalWorkingHours() {
        return totalWorkingHours;
    }

    public void setTotalWorkingHours(String totalWorkingHours) {
        this.totalWorkingHours = totalWorkingHours;
    }

    public List<DeliveryCalculateBean> getCalculateList() {
        return calculateList;
    }

    public void setCalculateList(List<DeliveryCalculateBean> calculateList) {
        this.calculateList = calculateList;
    }

    public String getTotalHourFee() {
        return totalHourFee;
    }

    public void setTotalHourFee(String totalHourFee) {
        this.totalHourFee = totalHourFee;
    }

    public String getTotalDeliveryNumFee() {
        return totalDeliveryNumFee;
    }

    public void setTotalDeliveryNumFee(String totalDeliveryNumFee) {
        this.totalDeliveryNumFee = totalDeliveryNumFee;
    }

    private String totalHourFee;
    private String totalDeliveryNumFee;

    /**
     * One row of calculateList. It is static, so it can be created without an outer
     * ShopDeliveryFeeBean.
     */
    public static class DeliveryCalculateBean {


        private String date;
        private String comment;

        public BigDecimal getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(BigDecimal deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public String getTotalDeliveryFee() {
            return totalDeliveryFee;
        }

        public void setTotalDeliveryFee(String totalDeliveryFee) {
            this.totalDeliveryFee = totalDeliveryFee;
        }

        /**
         * A row carries both a BigDecimal deliveryFee and a String totalDeliveryFee. Nothing here
         * links the two, so each must be set on its own.
         */
        private BigDecimal deliveryFee;
        private String totalDeliveryFee;

        public int getCalculateType() {
            return calculateType;
        }

        public void setCalculateType(int calculateType) {
            this.calculateType = calculateType;
        }

        /**
         * A primitive int, so an unset type reads as 0; the values it takes are not defined in
         * this class.
         */
        private int calculateType;

        public BigDecimal getCount() {
            return count;
        }

        public void setCount(BigDecimal count) {
            this.count = count;
        }

        /**
         * Held as a BigDecimal, so it can carry fractional quantities as well as whole ones.
         */
        private BigDecimal count;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
