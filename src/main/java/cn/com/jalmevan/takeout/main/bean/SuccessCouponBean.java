/*
 * Describes one coupon from a success response, mapped by Gson; the amount, finish time and
 * discount flag arrive as strings, while couponType is an int.
 */
package cn.com.jalmevan.takeout.main.bean;

import com.google.gson.annotations.SerializedName;

public class SuccessCouponBean {
    /**
     * Has no annotation, so Gson matches it by the field name itself.
     */
    private String name;
    @SerializedName("amount")
    private String amount;
    /**
     * Maps the key finished_at; the value stays a raw string and nothing here parses it as a date.
     */
    @SerializedName("finished_at")
    private String finishedAt;
    /**
     * 0不打折；1打折
     */
    @SerializedName("is_discount")
    private String isDiscount;
    /**
     * 2-新课价  3-限时减  5-订单减
     */
    @SerializedName("coupon_type")
    private int couponType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(String finishedAt) {
        this.finishedAt = finishedAt;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }
}
