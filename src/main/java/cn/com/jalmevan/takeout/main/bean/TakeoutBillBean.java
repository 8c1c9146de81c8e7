/*
 * Holds one bill record for display: amount, remark, withdraw time and status, all as strings.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutBillBean implements Serializable {
    /**
     * Amount and status are held as ready text, so the class does no number or status conversion.
     * Changing how they look means changing the strings that are set.
     */
    private String amountStr;
    private String remark;
    private String withdrawTime;
    private String statusStr;

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public void setWithdrawTime(String withdrawTime) {
        this.withdrawTime = withdrawTime;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
