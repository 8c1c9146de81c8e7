/*
 * Maps one order of the order-centre list from JSON through SerializedName. The getters are
 * read-only, and the only derived value is the payable text built from the points and the paid
 * amount. The goods lines are nested OrderGdsEntity objects.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单中心列表里的一张订单（各业务通用）：业务代码与名称、订单与支付状态、金额、商品，
 * 以及点开后的跳转（jump_type、jump_data）。
 */
public class OrderListBean {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("sys_code")
    private int sysCode;
    @SerializedName("sys_name")
    private String sysName;
    @SerializedName("sys_icon")
    private String sysIcon;
    @SerializedName("order_type")
    private int orderType;
    @SerializedName("status")
    private int status;
    @SerializedName("status_str")
    private String statusStr;
    @SerializedName("refund_status")
    private int refundStatus;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("shop_name")
    private String shopName;
    /**
     * A double, unlike shipAmount, which stays text; it is formatted only in
     * getIntegralAndPayAmount.
     */
    @SerializedName("pay_amount")
    private double payAmount;
    @SerializedName("ship_amount")
    private String shipAmount;
    /**
     * Has no getter of its own; only getIntegralAndPayAmount reads it.
     */
    @SerializedName("integral")
    private int integral;
    @SerializedName("integral_type")
    private int integralType;
    @SerializedName("total_buy_num")
    private int totalBuyNum;
    @SerializedName("reminder_button")
    private int reminderButton;
    @SerializedName("service_tel")
    private String serviceTel;
    @SerializedName("about_out_dinner_desc")
    private String aboutOutDinnerDesc;
    /**
     * jumpType and jumpData are kept as strings and only handed out; this class does not act on
     * them.
     */
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("jump_data")
    private String jumpData;
    /**
     * A missing "order_gds" leaves this null rather than an empty list, so callers must check
     * before iterating.
     */
    @SerializedName("order_gds")
    private List<OrderGdsEntity> orderGds;

    public String getOrderId() {
        return orderId;
    }

    public int getSysCode() {
        return sysCode;
    }

    public String getSysName() {
        return sysName;
    }

    public String getSysIcon() {
        return sysIcon;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    /** 下单时间，毫秒数的文字。 */
    public String getCreateTime() {
        return createTime;
    }

    public String getShopName() {
        return shopName;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getShipAmount() {
        return shipAmount;
    }

    public int getIntegralType() {
        return integralType;
    }

    /** 应付：有积分时为 "积分+¥金额"，否则为 "¥金额"。 */
    public String getIntegralAndPayAmount() {
        // Two decimals with Locale.CHINA's decimal point: payAmount 12.5 gives "¥12.50", and 3.456
        // rounds to "¥3.46".
        String amount = "¥" + String.format(java.util.Locale.CHINA, "%.2f", payAmount);
        // Example: integral 100 and payAmount 12.5 give "100积分+¥12.50"; integral 0 or below gives
        // just "¥12.50".
        return integral > 0 ? integral + "积分+" + amount : amount;
    }

    public int getTotalBuyNum() {
        return totalBuyNum;
    }

    public int getReminderButton() {
        return reminderButton;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public String getAboutOutDinnerDesc() {
        return aboutOutDinnerDesc;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpData() {
        return jumpData;
    }

    public List<OrderGdsEntity> getOrderGds() {
        return orderGds;
    }

    /** 订单里的一件商品。 */
    public static class OrderGdsEntity {
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        /**
         * The count of one goods line; the order's totalBuyNum is a separate value from the server
         * and is not summed here.
         */
        @SerializedName("buy_num")
        private int buyNum;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getBuyNum() {
            return buyNum;
        }
    }
}
