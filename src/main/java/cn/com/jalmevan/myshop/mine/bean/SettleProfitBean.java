/*
 * Gson-mapped commission record whose getters turn raw fields into display text: an order id with
 * a label prefix, a status label, an amount with a yuan sign and a formatted time.
 */
package cn.com.jalmevan.myshop.mine.bean;

import cn.zalbetix.base.common.utils.constant.TimeUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class SettleProfitBean {

    @SerializedName("orderId")
    private String orderId;
    /**
     * 状态，101 - 未结算 201 - 已结算 301 - 退款
     */
    @SerializedName("status")
    private int status;
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("createTime")
    private long createTime;

    public String getOrderId() {
        return orderId;
    }

    public String getShowOrderId() {
        return "佣金单号：" + orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns a label even though the setter takes an int: 201 gives "已结算", and any code outside
     * 101, 201 and 301, such as 0, gives an empty string.
     */
    public String getStatus() {
        String showStatus = "";

        switch (status) {
            case 101:
                showStatus = "未结算";
                break;
            case 201:
                showStatus = "已结算";
                break;
            case 301:
                showStatus = "退款";
                break;
            default:
                break;
        }

        return showStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * amount must be non-null here; toPlainString avoids exponent notation, so 1E+2 is shown as
     * "¥100".
     */
    public String getAmount() {
        return "¥" + amount.toPlainString();
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * createTime is taken as epoch milliseconds and formatted with a pattern that uses Chinese
     * year, month and day markers.
     */
    public String getCreateTime() {
        return TimeUtils.millis2String(createTime, "yyyy年MM月dd日 HH:mm:ss");
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
