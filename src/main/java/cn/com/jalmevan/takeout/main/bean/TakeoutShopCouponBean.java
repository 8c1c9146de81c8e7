/*
 * Holds one shop coupon read through Gson: code, description, name, amount condition, BigDecimal
 * amount and status. getCouponAmountStr turns the amount into display text without trailing zeros.
 * cstType has no annotation, so Gson maps it by its field name.
 */
package cn.com.jalmevan.takeout.main.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class TakeoutShopCouponBean implements Serializable {
    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("couponDes")
    private String couponDes;
    @SerializedName("couponName")
    private String couponName;
    /**
     * Kept as the string the server sends; nothing here parses it into a number.
     */
    @SerializedName("amountCondition")
    private String amountCondition;
    @SerializedName("couponAmount")
    private BigDecimal couponAmount;
    @SerializedName("status")
    private int status;

    private int cstType;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getAmountCondition() {
        return amountCondition;
    }

    public void setAmountCondition(String amountCondition) {
        this.amountCondition = amountCondition;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    /**
     * Returns "" for a null amount. Otherwise it strips trailing zeros and prints without an
     * exponent: 10.50 becomes "10.5", and 100.00 becomes "100", because toPlainString undoes the
     * 1E+2 form that stripTrailingZeros leaves.
     */
    public String getCouponAmountStr() {
        if (couponAmount == null) {
            return "";
        }
        return couponAmount.stripTrailingZeros().toPlainString();
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCstType() {
        return cstType;
    }

    public void setCstType(int cstType) {
        this.cstType = cstType;
    }
}
