/*
 * Summarises one brand order with its shop, order code and id, amounts, status, evaluation state,
 * goods as BrandOrderGoodsBean entries, and shipping company and code. All fields are plain values
 * set and read without checks.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;
import java.util.List;

public class BrandOrderBean implements Serializable {
    /**
     * amount and settlementAmount are separate strings; nothing here derives one from the other or
     * checks that they agree.
     */
    private String amount;
    private String shopName;
    private String orderCode;
    private String settlementAmount;
    /**
     * status and evaluationState are ints whose values this class does not define; an unset one
     * reads as zero, which looks the same as a real zero.
     */
    private int status;
    private int evaluationState;
    private String orderId;
    /**
     * The setter stores the given list and the getter returns it without copying, so the caller's
     * list is shared and may be null or empty.
     */
    private List<BrandOrderGoodsBean> userOrderDetail;
    private String shopId;
    /**
     * Shipping company and code stay null until set, so code that shows tracking data must check
     * both.
     */
    private String shippingCompany;
    private String shippingCode;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(String settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<BrandOrderGoodsBean> getUserOrderDetail() {
        return userOrderDetail;
    }

    public void setUserOrderDetail(List<BrandOrderGoodsBean> userOrderDetail) {
        this.userOrderDetail = userOrderDetail;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
