/*
 * Holds the full view of one brand order: status, evaluation state, receiver, shop, amounts,
 * coupon price, manjian discounts, shipping data, goods and a list of history steps. Its fields
 * overlap with BrandOrderBean, but the two classes share no code, so a field added to one does not
 * appear in the other. Every nested type must be Serializable for the whole object to serialize.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;
import java.util.List;

public class BrandOrderDetailBean implements Serializable {
    /**
     * status and evaluationState are ints with no values defined here; unset, both read as zero.
     */
    private int status;
    private int evaluationState;
    private String receiveUsername;
    /**
     * The phone field is receiveTelphone here, while BrandCreateOrderBean calls it
     * receiveUserMobile, so copying between the two classes needs the names mapped by hand.
     */
    private String receiveTelphone;
    private String receiveAddress;
    private String shopName;
    /**
     * settlementAmount, couponPrice and amount are all strings, and nothing here relates them to
     * each other or parses them.
     */
    private String settlementAmount;
    private String orderCode;
    private String shippingRemark;
    private List<BrandOrderGoodsBean> userOrderDetail;
    /**
     * flowList keeps the order it was given. time is a string, so sorting by it is correct only if
     * its format sorts the same way as the times it stands for.
     */
    private List<FlowBean> flowList;
    private String couponPrice;
    /**
     * manjianList holds BrandDiscountMan entries and may be null or empty.
     */
    private List<BrandDiscountMan> manjianList;
    private String shippingCompany;
    private String shippingCode;
    private String shopId;
    private String amount;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEvaluationState() {
        return evaluationState;
    }

    public void setEvaluationState(int evaluationState) {
        this.evaluationState = evaluationState;
    }

    public String getReceiveUsername() {
        return receiveUsername;
    }

    public void setReceiveUsername(String receiveUsername) {
        this.receiveUsername = receiveUsername;
    }

    public String getReceiveTelphone() {
        return receiveTelphone;
    }

    public void setReceiveTelphone(String receiveTelphone) {
        this.receiveTelphone = receiveTelphone;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(String settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getShippingRemark() {
        return shippingRemark;
    }

    public void setShippingRemark(String shippingRemark) {
        this.shippingRemark = shippingRemark;
    }

    public List<BrandOrderGoodsBean> getUserOrderDetail() {
        return userOrderDetail;
    }

    public void setUserOrderDetail(List<BrandOrderGoodsBean> userOrderDetail) {
        this.userOrderDetail = userOrderDetail;
    }

    public List<FlowBean> getFlowList() {
        return flowList;
    }

    public void setFlowList(List<FlowBean> flowList) {
        this.flowList = flowList;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public List<BrandDiscountMan> getManjianList() {
        return manjianList;
    }

    public void setManjianList(List<BrandDiscountMan> manjianList) {
        this.manjianList = manjianList;
    }

    public String getShippingCompany() {
        return shippingCompany;
    }

    public void setShippingCompany(String shippingCompany) {
        this.shippingCompany = shippingCompany;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /** One step of the order's history (made, paid, shipped, ...), with its time. */
    public static class FlowBean implements Serializable {
        /**
         * name and time have no setters, so code outside this class can only read them; time stays
         * a string, not a parsed date.
         */
        private String name;
        private String time;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }
    }
}
