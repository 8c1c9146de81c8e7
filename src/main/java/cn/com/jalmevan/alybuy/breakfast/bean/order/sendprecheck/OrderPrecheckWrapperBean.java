/*
 * Wraps the daily pre-check entries and an optional coupon id into one request, used to check
 * goods and coupon use before an order is placed. `deviceId` is captured from
 * `Constant.getDeviceId()` when the object is built. The constructors fill the list, the coupon
 * and optionally the delivery type, while `payway` is set separately.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck;

import cn.com.jalmevan.env.Constant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <pre>
 *     desc   : 预 检 商品与 优惠券是否要用
 * </pre>
 */
public class OrderPrecheckWrapperBean {
    /**
     * No constructor sets this field, so it is sent as 0 unless `setPayway` is called.
     */
    private int payway;
    @SerializedName("device_id")
    private String deviceId = Constant.getDeviceId();

    public OrderPrecheckWrapperBean(){}
    public OrderPrecheckWrapperBean(List<DailyPreCheckBean> check_list, String coupon_id) {
        this.check_list = check_list;
        this.coupon_id = coupon_id;
    }

    /**
     * Same as the two-argument form, but also sets the delivery type. The shorter constructor
     * leaves that field null.
     */
    public OrderPrecheckWrapperBean(List<DailyPreCheckBean> check_list, String coupon_id, Integer deliveryType) {
        this.check_list = check_list;
        this.coupon_id = coupon_id;
        this.deliveryType = deliveryType;
    }

    /**
     * Unannotated, so Gson uses the keys `check_list` and `coupon_id` as written.
     */
    private List<DailyPreCheckBean>check_list;
    private String coupon_id;
    @SerializedName("delivery_type")
    private Integer deliveryType;


    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public List<DailyPreCheckBean> getCheck_list() {
        return check_list;
    }

    public void setCheck_list(List<DailyPreCheckBean> check_list) {
        this.check_list = check_list;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }
}
