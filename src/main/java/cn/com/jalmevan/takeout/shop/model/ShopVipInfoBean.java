/*
 * Carries the texts of a shop's VIP offer as four strings with getters and setters and no logic; a
 * field that was never set stays null.
 */
package cn.com.jalmevan.takeout.shop.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class ShopVipInfoBean implements Serializable {
    private String vipName;
    private String vipDesc;
    private String vipBg;
    /**
     * The discount is a string, so it reaches the screen as worded and must be parsed before any
     * arithmetic.
     */
    private String discount;

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public String getVipBg() {
        return vipBg;
    }

    public void setVipBg(String vipBg) {
        this.vipBg = vipBg;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
