/*
 * Request body for the price recalculation, written by Gson under the SerializedName keys; all
 * values are set once, in the constructor.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 下单页重新计算价格的请求：所选优惠券、预检得到的金额与配送费、打包费，以及每天所选的赠品。
 */
public class CalculateReqBean implements Serializable {
    /**
     * This is the only field with a setter, because
     * BreakfastRequestParamsUtils.getBfOrderCaculatePrice replaces an empty id with -1 before
     * sending.
     */
    @SerializedName("user_coupon_id")
    private String userCouponId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("delivery_fee")
    private String deliveryFee;
    @SerializedName("packing_fee")
    private String packingFee;
    /**
     * One entry per day of chosen gifts; the list is kept as passed in.
     */
    @SerializedName("gift_list")
    private List<DailyGiftActGoods> giftList;

    public CalculateReqBean(String userCouponId, String amount, String deliveryFee, String packingFee,
            List<DailyGiftActGoods> giftList) {
        this.userCouponId = userCouponId;
        this.amount = amount;
        this.deliveryFee = deliveryFee;
        this.packingFee = packingFee;
        this.giftList = giftList;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }
}
