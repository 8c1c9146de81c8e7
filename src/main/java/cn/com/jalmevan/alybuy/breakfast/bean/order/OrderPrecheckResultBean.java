/*
 * Carries the server's answer to an order pre-check: the goods result list, money totals, usable
 * and unusable coupons, payment methods, the delivery window, dates that cannot be booked, pickup
 * details, fees and gift activity results. Gson fills most fields through @SerializedName keys.
 * message and flag have no annotation, so they bind by their own names. PaywayListEntity adapts
 * each payment method to IPayWayModel, so payment-choice code reads it through that interface.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order;

import cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck.DailyPreCheckBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.model.BfCouponInfo;
import cn.com.jalmevan.model.IPayWayModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderPrecheckResultBean {
    @SerializedName("result")
    private List<DailyPreCheckBean> result;//商品列表
    @SerializedName("pay_time")
    private String payTime;

    /**
     * The amount, discount and realPay values are strings, so any sum or comparison must parse
     * them first. This class never computes them.
     */
    @SerializedName("amount")
    private String amount;//商品总金额

    @SerializedName("discount")
    private String discount;//优惠总金额


    @SerializedName("real_pay")
    private String realPay;//实付金额


    @SerializedName("user_coupon_id")
    private String userCouponId;//使用的用户优惠券ID


    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    @SerializedName("coupon_list")
    private List<BfCouponInfo> couponList;//优惠券列表


    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    @SerializedName("payway_list")
    private List<PaywayListEntity> paywayList;//支付方式


    @SerializedName("delivery_end_time")
    private String deliveryEndTime;//配送结束时间

    @SerializedName("delivery_start_time")
    private String deliveryStartTime;//配送开始时间

    /**
     * The unbookable dates stay as strings, in whatever format the server sends, and nothing here
     * parses them.
     */
    @SerializedName("invalid_date_list")
    private List<String> invalidDateList;//不可预约时间列表
    /**
     * With no annotation, this field is read from a key named exactly message.
     */
    private String message;//提示消息，例：企业早餐预约时间:大于等于下次配送时间-1天到下次配送时间

    /**
     * deliveryType and orderType are Integer rather than int, so an absent key leaves null.
     * Unboxing that null into an int throws NullPointerException, so null-check first.
     */
    @SerializedName("delivery_type")
    private Integer deliveryType;//配送方式
    @SerializedName("order_type")
    private Integer orderType;//订单类型

    @SerializedName("pick_up_address")
    private String pickUpAddress;//自提联系地址

    @SerializedName("pick_up_contactman_name")
    private String pickUpContactmanName;//自提联系人姓名

    @SerializedName("pick_up_contactman_tel")
    private String pickupcontactmanTel;//自提联系人电话

    @SerializedName("pick_up_discount")
    private String pickUpDiscount;//自提优惠


    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getPackingFee() {
        return packingFee;
    }

    public void setPackingFee(String packingFee) {
        this.packingFee = packingFee;
    }

    /**
     * These fields are declared below their accessors. Placement has no effect, because Java
     * fields are visible class-wide and Gson maps by key, not position.
     */
    @SerializedName("delivery_fee")
    private String deliveryFee;

    @SerializedName("packing_fee")
    private String packingFee;

    /**
     * flag binds by its own name. As a primitive int, it stays 0 when the key is absent, which
     * cannot be told apart from a sent 0.
     */
    private int flag;//是否可配送

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<String> getInvalidDateList() {
        return invalidDateList;
    }

    public void setInvalidDateList(List<String> invalidDateList) {
        this.invalidDateList = invalidDateList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<PaywayListEntity> getPaywayList() {
        return paywayList;
    }

    public void setPaywayList(List<PaywayListEntity> paywayList) {
        this.paywayList = paywayList;
    }

    public List<DailyPreCheckBean> getResult() {
        return result;
    }

    public void setResult(List<DailyPreCheckBean> result) {
        this.result = result;
    }

    /**
     * One payment method. The interface getters map paywayId, name and image onto pay type, pay
     * name and logo. image, isRecommend and recommendInfo have no annotation, so they bind by
     * their Java names.
     */
    public static class PaywayListEntity implements IPayWayModel {

        private String image;
        /**
         * isRecommend() is true only for exactly 1. For example, 1 gives true, while 0 or 2 gives
         * false.
         */
        private int isRecommend;
        private String recommendInfo;
        /**
         * payway_id : 2
         * name : 微信支付
         */

        @SerializedName("payway_id")
        private int paywayId;
        @SerializedName("name")
        private String name;
        /**
         * selected has no setter and no annotation, so it stays false unless the JSON carries a
         * selected key. isSeclect reports it.
         */
        private boolean selected;
        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }



        public int getPaywayId() {
            return paywayId;
        }

        public void setPaywayId(int paywayId) {
            this.paywayId = paywayId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int getPayType() {
            return paywayId;
        }

        @Override
        public String getPayName() {
            return name;
        }

        @Override
        public String getPayLogo() {
            return image;

        }

        @Override
        public String getRecommendInfo() {
            return recommendInfo;
        }

        @Override
        public boolean isRecommend() {
            return isRecommend == 1;
        }

        @Override
        public boolean isSeclect() {
            return selected;
        }

        @Override
        public int campusAuthType() {
            return 0;
        }

        @Override
        public String getMobilePayRecommendInfo() {
            return null;
        }
    }

    public String getDiscount() {
        return discount;
    }

    public String getRealPay() {
        return realPay;
    }

    public List<BfCouponInfo> getCouponList() {
        return couponList;
    }

    /**
     * The key mixes camel and snake case. It must match the response exactly, or Gson leaves the
     * list null.
     */
    @SerializedName("unAvailableCoupon_list")
    private List<UnavaliableCouponBean> unavaliableCouponBeanList;

    public List<UnavaliableCouponBean> getUnavaliableCouponBeanList() {
        return unavaliableCouponBeanList;
    }

    public OrderPrecheckResultBean setUnavaliableCouponBeanList(List<UnavaliableCouponBean> unavaliableCouponBeanList) {
        this.unavaliableCouponBeanList = unavaliableCouponBeanList;
        return this;
    }

    @SerializedName("nomeet_list")
    private List<String> nomeetList;

    public List<String> getNomeetList() {
        return nomeetList;
    }

    public void setNomeetList(List<String> nomeetList) {
        this.nomeetList = nomeetList;
    }

    public String getPickUpDiscount() {
        return pickUpDiscount;
    }

    public void setPickUpDiscount(String pickUpDiscount) {
        this.pickUpDiscount = pickUpDiscount;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getPickUpContactmanName() {
        return pickUpContactmanName;
    }

    public void setPickUpContactmanName(String pickUpContactmanName) {
        this.pickUpContactmanName = pickUpContactmanName;
    }

    public String getPickupcontactmanTel() {
        return pickupcontactmanTel;
    }

    public void setPickupcontactmanTel(String pickupcontactmanTel) {
        this.pickupcontactmanTel = pickupcontactmanTel;
    }


    /**
     * Unlike most setters here, setGiftActResult returns this.
     */
    @SerializedName("gift_act_result")
    private List<DailyGiftActivityInfoBean> giftActResult;
    /**
     * serviceFee is a separate fee string alongside deliveryFee and packingFee, and like them it
     * is never summed in this class.
     */
    @SerializedName("service_fee")
    private String serviceFee;

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public List<DailyGiftActivityInfoBean> getGiftActResult() {
        return giftActResult;
    }

    public OrderPrecheckResultBean setGiftActResult(List<DailyGiftActivityInfoBean> giftActResult) {
        this.giftActResult = giftActResult;
        return this;
    }
}
