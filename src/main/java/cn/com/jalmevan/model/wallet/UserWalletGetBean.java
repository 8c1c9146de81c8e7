/*
 * Gson model of the wallet info response, with amounts held as int cents. Extra methods turn those
 * amounts into display strings through ConvertMoneyUtils. Sums such as the total and the part not
 * yet credited are worked out on each call from the stored fields and are never stored.
 * getWithdrawFailListStr flattens the nested FailBean list into one text with a bullet on each
 * line.
 */
package cn.com.jalmevan.model.wallet;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户钱包信息接口的返回实体类
 */
public class UserWalletGetBean {
    @SerializedName("wallet_id")
    private int walletId;
    @SerializedName("wallet_type")
    private int walletType;// 是钱包类型 1C端 2B端
    @SerializedName("status")
    private int status;
    @SerializedName("receiving")
    private int receiving;//收入中金额
    @SerializedName("paying")
    private int paying;// 交账中金额
    @SerializedName("payable")
    private int payable;//待结算金额
    @SerializedName("withdrawable")
    private int withdrawable;// 可提现，可体现金额 钱包类型为B端是没有收入中和待结算金额
    @SerializedName("cumulative_monthly")
    private int cumulativeMonthly;//累计可提现金额（含本月）
    @SerializedName("cumulative_tax_monthly")
    private int cumulativeTaxMonthly;//累计可抵免-返税金额（含本月）
    private String alertMsg;
    private String failDescription;

    /**
     * Gson fills this from the withdrawFailList key; it stays null when the response has no such
     * key.
     */
    private List<FailBean> withdrawFailList;//最近的提现失败记录

    public void setWithdrawFailList(List<FailBean> withdrawFailList) {
        this.withdrawFailList = withdrawFailList;
    }

    public void setFailDescription(String failDescription) {
        this.failDescription = failDescription;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReceiving(int receiving) {
        this.receiving = receiving;
    }

    public void setPaying(int paying) {
        this.paying = paying;
    }

    public void setWithdrawable(int withdrawable) {
        this.withdrawable = withdrawable;
    }

    public void setPayable(int payable) {
        this.payable = payable;
    }

    public int getWalletId() {
        return walletId;
    }

    public int getWalletType() {
        return walletType;
    }

    public int getStatus() {
        return status;
    }

    public int getReceiving() {
        return receiving;
    }

    public int getPaying() {
        return paying;
    }

    public int getWithdrawable() {
        return withdrawable;
    }

    public int getPayable() {
        return payable;
    }

    public int getCumulativeMonthly() {
        return cumulativeMonthly;
    }

    public void setCumulativeMonthly(int cumulativeMonthly) {
        this.cumulativeMonthly = cumulativeMonthly;
    }

    public int getCumulativeTaxMonthly() {
        return cumulativeTaxMonthly;
    }

    public void setCumulativeTaxMonthly(int cumulativeTaxMonthly) {
        this.cumulativeTaxMonthly = cumulativeTaxMonthly;
    }

    //------------------------------------下面为扩展方法，非接口返回--------------------------------//

    public String getTotalString() {
        // Adds all four cent amounts before converting: receiving 100, paying 50, withdrawable
        // 1000 and payable 0 give 1150, shown as "11.50".
        return ConvertMoneyUtils.convertString(receiving + paying + withdrawable + payable);
    }

    public String getWeiRuzhangString() {
        // Counts only receiving plus paying, so 100 and 50 are shown as "1.50".
        return ConvertMoneyUtils.convertString(receiving + paying);
    }

    /**
     * Uses withdrawable alone: 2599 is shown as "25.99".
     */
    public String getWalletMoney() {
        //默认单位分，这里转为元展示
        return ConvertMoneyUtils.convertString(withdrawable);
    }

    public String getCumulativeMonthlyStr() {
        //默认单位分，这里转为元展示
        return ConvertMoneyUtils.convertString(cumulativeMonthly);
    }

    public List<FailBean> getWithdrawFailList() {
        return withdrawFailList;
    }

    /**
     * Returns "" when NoNullUtils.isEmptyOrNull is true for the list. Otherwise each non-null
     * entry adds a bullet followed by its fullReason.
     */
    public String getWithdrawFailListStr() {
        StringBuilder builder = new StringBuilder();
        if (!NoNullUtils.isEmptyOrNull(withdrawFailList)) {
            for (int i = 0; i < withdrawFailList.size(); i++) {
                FailBean failBean = withdrawFailList.get(i);
                if (failBean != null) {
                    // A newline goes only before the second and later entries, so reasons "A" and
                    // "B" give "•A\n•B" with no trailing newline. Null entries are skipped and
                    // leave no blank line.
                    if (builder.length() != 0) {
                        builder.append("\n");
                    }
                    builder.append("•");
                    builder.append(failBean.getFullReason());
                }
            }
        }
        return builder.toString();
    }

    public String getFailDescription() {
        return failDescription;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    /**
     * Non-static inner class for one recent withdrawal failure; the outer class uses only its
     * fullReason, when building the joined text.
     */
    public class FailBean {

        private String time;
        private String amount;
        private String reason;
        private String fullReason;
        private String failDescription;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getFullReason() {
            return fullReason;
        }

        public void setFullReason(String fullReason) {
            this.fullReason = fullReason;
        }

        public String getFailDescription() {
            return failDescription;
        }

        public void setFailDescription(String failDescription) {
            this.failDescription = failDescription;
        }
    }
}
