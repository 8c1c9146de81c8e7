/*
 * Gson model of one wallet bill row, holding the raw response fields plus derived display strings.
 * getAmountChange and getCreateTimeStr build their text on the first call and keep it in a field,
 * so later calls return that same string. The amount is converted from cents through
 * ConvertMoneyUtils, and the time is formatted by one static SimpleDateFormat shared by all
 * instances.
 */
package cn.com.jalmevan.model.wallet;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;

/**
 * 订单流水
 */
public class WalletBillDetail {

    //  账单（流水）列表元素
    @SerializedName("amount")
    private int amount;//交易金额，单位分
    private String amountChange;//带正负的金额，单位元

    @SerializedName("buss_type")
    private int bussType;//业务类型，1:阿里云短信 2.订单完成 3.阿里云oss

    @SerializedName("create_time")
    private long createTime;//交易时间
    /**
     * Cache filled by getCreateTimeStr, in the same way amountChange is filled.
     */
    private String createTimeStr;

    @SerializedName("flow")
    private int flow;//本次交易转账操作，操作为本用户流出或流入该用户，0:流出、1:流入

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("remark")
    private String remark;
    @SerializedName("status")
    private int status;
    @SerializedName("subject")
    private String subject;
    @SerializedName("to_type")
    private int toType;//对方类型，对方类型，0:网关通道、1:银行通道、2:个人（提现）、3:个人类型（转账）
    @SerializedName("trans_type")
    private int transType;//交易类型，0:交易、1:转账、2:充值、3:提现

    private String taxRemark;//税务备注模式一通知解释的备注信息
    private String notifyReason;//通知解释弹窗的解释信息
    private String failDescription;//失败原因

    /**
     * The pattern shows only month-day and hour:minute, with no year, in the device's default time
     * zone.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

    public void setSubject(String subject) {
        this.subject=subject;
    }

    public void setRemark(String remark) {
        this.remark=remark;
    }
    public void setOrderId(String orderId) {
        this.orderId=orderId;
    }

    public void setToType(int toType) {
        this.toType=toType;
    }

    public void setStatus(int status) {
        this.status=status;
    }

    public void setAmount(int amount) {
        this.amount=amount;
    }

    public void setTransType(int transType) {
        this.transType=transType;
    }

    public void setBussType(int bussType) {
        this.bussType=bussType;
    }

    public void setFlow(int flow) {
        this.flow=flow;
    }

    public void setCreateTime(long createTime) {
        this.createTime=createTime;
    }
    public String getSubject() {
        return subject;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getToType() {
        return toType;
    }

    public int getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    public int getTransType() {
        return transType;
    }

    public int getBussType() {
        return bussType;
    }

    public int getFlow() {
        return flow;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAmountChange() {
        if (TextUtils.isEmpty(amountChange)) {
            // The sign follows flow: 1 gives "+" and any other value gives "-", so amount 2550
            // with flow 1 becomes "+25.50". Once the string is cached, later setAmount or setFlow
            // calls do not change it.
            amountChange = (flow == 1 ? "+" : "-") + ConvertMoneyUtils.convertString(amount);
        }
        return amountChange;
    }

    public String getCreateTimeStr() {
        if (TextUtils.isEmpty(createTimeStr)) {
            // SimpleDateFormat treats the long as milliseconds since the epoch. The result is
            // cached, so a later setCreateTime does not change it.
            createTimeStr = sdf.format(createTime);
        }
        return createTimeStr;
    }

    public String getTaxRemark() {
        return taxRemark;
    }

    public void setTaxRemark(String taxRemark) {
        this.taxRemark = taxRemark;
    }

    public String getNotifyReason() {
        return notifyReason;
    }

    public void setNotifyReason(String notifyReason) {
        this.notifyReason = notifyReason;
    }

    public String getFailDescription() {
        return failDescription;
    }

    public void setFailDescription(String failDescription) {
        this.failDescription = failDescription;
    }
}
