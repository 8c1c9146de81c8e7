/*
 * Holds one order's income summary for the income list: order id, settle status, expected amount,
 * goods count and goods list. The status constants name the settle codes, and getStatusStr turns
 * them into labels. OrderIncomeListAdapter reads the display strings and the goods list.
 */
package cn.com.jalmevan.myshop.vip.bean;

import java.math.BigDecimal;
import java.util.List;

public class OrderIncomeBean {

    //STATUS_NOT_SETTLE未结算 STATUS_HAS_SETTLE 已结算  STATUS_REFUND 已退款
    public static final int STATUS_ALL = 0;
    /**
     * These values match the settle codes decoded by MemberOrderDetailBean.getSettleStatusStr.
     */
    public static final int STATUS_NOT_SETTLE = 101;
    public static final int STATUS_HAS_SETTLE = 201;
    public static final int STATUS_REFUND = 301;


    private String orderId;
    private int status;
    private BigDecimal expectAmount;
    private int goodsNum;
    private List<MemberGoodsBean> goodsList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Each if returns at once; 101, 201 and 301 map to their labels, and STATUS_ALL (0) or any
     * other value gives "".
     */
    public String getStatusStr() {
        if (status == STATUS_NOT_SETTLE) {
            return "未结算";
        }
        if (status == STATUS_HAS_SETTLE) {
            return "已结算";
        }
        if (status == STATUS_REFUND) {
            return "已退款";
        }
        return "";
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BigDecimal getExpectAmount() {
        return expectAmount;
    }

    /**
     * A null amount gives "", unlike MemberJavaBean.getSettledProfitStr, which gives "0"; a value
     * of 12.50 stays "12.50" because the scale is kept.
     */
    public String getExpectAmountStr() {
        return expectAmount != null ? expectAmount.toPlainString() : "";
    }

    public void setExpectAmount(BigDecimal expectAmount) {
        this.expectAmount = expectAmount;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * May be null; OrderIncomeListAdapter passes it straight to the nested image adapter.
     */
    public List<MemberGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MemberGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
