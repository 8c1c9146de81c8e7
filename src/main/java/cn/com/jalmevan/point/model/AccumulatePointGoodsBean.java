/*
 * Holds one market item as received, and being Serializable it can be put whole into an Intent or
 * Bundle. Only id, couponId, goodsName and type can be changed through setters; the other fields
 * are read-only to callers.
 */
package cn.com.jalmevan.point.model;

import java.io.Serializable;

/**
 * A goods or coupon of the points market: price in points and money, stock (num), whether the
 * user's points reach it (isChange 1) and how it is redeemed (redeemType 0 with points, 1 at the
 * original price).
 */
public class AccumulatePointGoodsBean implements Serializable {
    private String id;
    private String couponId;
    private String goodsName;
    private int type;
    private String gdCode;
    private String goodsPic;
    private String goodsDesc;
    /**
     * The money amounts (goodsPrice, amount, scoreAndPrice) are kept as strings, so they show as
     * sent; parse them before doing any arithmetic.
     */
    private String goodsPrice;
    private String description;
    private String amount;
    /**
     * score is the points price as an int, unlike the string money fields.
     */
    private int score;
    private String scoreAndPrice;
    /**
     * num is the stock as a number and numStr is a separate text form; nothing in this class ties
     * the two together.
     */
    private int num;
    private String numStr;
    private int isChange;
    private int redeemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGdCode() {
        return gdCode;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public int getScore() {
        return score;
    }

    public String getScoreAndPrice() {
        return scoreAndPrice;
    }

    public int getNum() {
        return num;
    }

    public String getNumStr() {
        return numStr;
    }

    public int getIsChange() {
        return isChange;
    }

    public int getRedeemType() {
        return redeemType;
    }
}
