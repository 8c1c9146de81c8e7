package cn.com.jalmevan.point.model;

import java.io.Serializable;

/**
 * A goods or coupon of the points market, with the members that its callers in the build use.
 */
public class AccumulatePointGoodsBean implements Serializable {
    private String id;
    private String couponId;
    private String goodsName;
    private int type;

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
}
