/*
 * Server answer of the price recalculation, read by Gson from the SerializedName keys; every
 * amount stays as the server's string, and no arithmetic is done here.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate;

import com.google.gson.annotations.SerializedName;

/**
 * 重新计算后的价格：商品金额、活动加价、优惠券抵扣、实付与所用优惠券。
 */
public class CalculateBean {
    @SerializedName("amount")
    private String amount;
    @SerializedName("act_pay_amount")
    private String act_pay_amount;
    @SerializedName("deduct")
    private String deduct;
    @SerializedName("realpay")
    private String realpay;
    @SerializedName("user_coupon_id")
    private String userCouponId;

    public String getAmount() {
        return amount;
    }

    public String getAct_pay_amount() {
        return act_pay_amount;
    }

    public String getDeduct() {
        return deduct;
    }

    public String getRealpay() {
        return realpay;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    /**
     * Lists all five fields for logging; a field the server left out shows as null inside its
     * quotes.
     */
    @Override
    public String toString() {
        return "CalculateBean{amount='" + amount + "', act_pay_amount='" + act_pay_amount + "', deduct='"
                + deduct + "', realpay='" + realpay + "', userCouponId='" + userCouponId + "'}";
    }
}
