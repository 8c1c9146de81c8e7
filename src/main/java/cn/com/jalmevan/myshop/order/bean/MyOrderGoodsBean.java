/*
 * Serializable goods line of an order: goods code, a long sku code, name, picture, specification
 * text, quantity, BigDecimal sale price, a points-and-pay text with its type, and refund data. All
 * fields are read-only. refundId and refundStatus are primitives, so a line with no refund reads 0
 * for both.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One goods line of an order.
 */
public class MyOrderGoodsBean implements Serializable {

    private String gdCode;
    private long skuCode;
    private String goodsName;
    private String goodsPic;
    private String specification;
    private int buyNum;
    private BigDecimal salePrice;
    private String integralAndPayAmount;
    private int integralType;
    private boolean canRefund;
    private long refundId;
    private int refundStatus;

    public String getGdCode() {
        return gdCode;
    }

    public long getSkuCode() {
        return skuCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getSpecification() {
        return specification;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public String getIntegralAndPayAmount() {
        return integralAndPayAmount;
    }

    public int getIntegralType() {
        return integralType;
    }

    /**
     * Returned as stored; refund eligibility is not computed from refundStatus or refundId.
     */
    public boolean getCanRefund() {
        return canRefund;
    }

    public long getRefundId() {
        return refundId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }
}
