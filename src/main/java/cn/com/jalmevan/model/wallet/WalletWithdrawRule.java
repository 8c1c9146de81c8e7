/*
 * Carries the withdrawal rules for the wallet: long minAmount and maxAmount limits, tip and
 * message texts, and tax remark and rule texts with their page links. Every field is null or 0
 * until set.
 */
package cn.com.jalmevan.model.wallet;

import java.io.Serializable;

public class WalletWithdrawRule implements Serializable {
    private String taxRemarkUrl;
    /**
     * Both limits default to 0 when unset, and no code here keeps minAmount at or below maxAmount.
     */
    private long maxAmount;
    private long minAmount;
    private String tip;
    private String message;
    private String taxRemark;
    private String taxRule;
    private String taxRuleDetail;
    private String taxRuleH5Url;

    public String getTaxRemarkUrl() {
        return taxRemarkUrl;
    }

    public void setTaxRemarkUrl(String taxRemarkUrl) {
        this.taxRemarkUrl = taxRemarkUrl;
    }

    public long getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(long maxAmount) {
        this.maxAmount = maxAmount;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(long minAmount) {
        this.minAmount = minAmount;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTaxRemark() {
        return taxRemark;
    }

    public void setTaxRemark(String taxRemark) {
        this.taxRemark = taxRemark;
    }

    public String getTaxRule() {
        return taxRule;
    }

    public void setTaxRule(String taxRule) {
        this.taxRule = taxRule;
    }

    public String getTaxRuleDetail() {
        return taxRuleDetail;
    }

    public void setTaxRuleDetail(String taxRuleDetail) {
        this.taxRuleDetail = taxRuleDetail;
    }

    public String getTaxRuleH5Url() {
        return taxRuleH5Url;
    }

    public void setTaxRuleH5Url(String taxRuleH5Url) {
        this.taxRuleH5Url = taxRuleH5Url;
    }
}
