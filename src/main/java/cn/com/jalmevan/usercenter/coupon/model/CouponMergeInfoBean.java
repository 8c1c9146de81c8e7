/*
 * Holds one summary of coupons as plain fields with getters and setters and no logic; the count is
 * an int, while the amount and the count's text stay strings.
 */
package cn.com.jalmevan.usercenter.coupon.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class CouponMergeInfoBean implements Serializable {
    private String title;
    private String tips;
    /**
     * A primitive, so a count that was never set reads 0, never null.
     */
    private int num;
    private String numDesc;
    /**
     * Kept as text, so callers get it as it arrived, with no rounding or currency sign added here.
     */
    private String amount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNumDesc() {
        return numDesc;
    }

    public void setNumDesc(String numDesc) {
        this.numDesc = numDesc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
