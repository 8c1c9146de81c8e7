/*
 * Holds the detail record of one member order: buyer identity, order id, timestamps, the various
 * amounts and the goods list. Two helper methods turn the integer settle and order status codes
 * into Chinese display labels, and any unlisted code gives an empty string. The remaining members
 * are plain accessors.
 */
package cn.com.jalmevan.myshop.vip.bean;

import java.math.BigDecimal;
import java.util.List;

public class MemberOrderDetailBean {

    /**
     * No SerializedName annotations are used, so name-based mapping relies on the field names
     * themselves.
     */
    private String userId;
    private String userName;
    /**
     * userIdentity and bindType are raw int codes that this class never interprets.
     */
    private int userIdentity;
    private int bindType;
    private String orderId;
    /**
     * The times are long values that default to 0 when absent; no conversion happens here.
     */
    private long createTime;
    private long finishTime;
    private BigDecimal goodsAmount; // 商品总价
    private BigDecimal commissionAmount;// 佣金总价
    private BigDecimal differenceAmount;// 阶梯价差
    private BigDecimal expectAmount;//预估结算收益
    private int settleStatus;//结算状态 101未结算 201已结算 301已退款
    private int orderStatus;//订单状态 1001待付款 2001待发货 3001待收货 4001已取消 5001已退款 6001已完成
    /**
     * orderSource is kept as a plain string.
     */
    private String orderSource;
    private long bindTime;
    private String userIcon;
    /**
     * Null when the list is absent; callers must check before iterating.
     */
    private List<MemberGoodsBean> goodsList;
    /**
     * Unlike the other amounts, the refund amount is a String, so it gets no BigDecimal arithmetic
     * or formatting.
     */
    private String refundAmount;//退款金额
    /**
     * The goods count is stored on its own and is not derived from goodsList.size().
     */
    private int goodsNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public List<MemberGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MemberGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public BigDecimal getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(BigDecimal goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public BigDecimal getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(BigDecimal commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public BigDecimal getDifferenceAmount() {
        return differenceAmount;
    }

    public void setDifferenceAmount(BigDecimal differenceAmount) {
        this.differenceAmount = differenceAmount;
    }

    public BigDecimal getExpectAmount() {
        return expectAmount;
    }

    public void setExpectAmount(BigDecimal expectAmount) {
        this.expectAmount = expectAmount;
    }

    public int getSettleStatus() {
        return settleStatus;
    }

    /**
     * Compares settleStatus against the three codes in turn; 201 gives "已结算", while 0 (unset) or
     * any other value gives "".
     */
    public String getSettleStatusStr() {
        if (settleStatus == 101) {
            return "未结算";
        } else if (settleStatus == 201) {
            return "已结算";
        } else if (settleStatus == 301) {
            return "已退款";
        }

        // An unknown code gives an empty label rather than null, so it can go straight into a
        // TextView.
        return "";
    }

    public void setSettleStatus(int settleStatus) {
        this.settleStatus = settleStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Checks the six order codes in ascending order; 3001 gives "待收货", and anything unlisted,
     * including the default 0, gives "".
     */
    public String getOrderStatusStr() {
        if (orderStatus == 1001) {
            return "待付款";
        } else if (orderStatus == 2001) {
            return "待发货";
        } else if (orderStatus == 3001) {
            return "待收货";
        } else if (orderStatus == 4001) {
            return "已取消";
        } else if (orderStatus == 5001) {
            return "已退款";
        } else if (orderStatus == 6001) {
            return "已完成";
        }

        return "";
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }
}
