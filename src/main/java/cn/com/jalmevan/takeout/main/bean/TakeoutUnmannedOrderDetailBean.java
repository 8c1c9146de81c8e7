/*
 * Holds one order's detail as plain fields with getters and setters, and is Serializable. Only
 * isShowEstimated derives a value: it reads the int canEstimated as a yes/no flag.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutUnmannedOrderDetailBean implements Serializable {
    private String orderId;
    private String supplierName;
    private String supplierTel;
    private String trayNo;
    private String createTime;
    private String payTime;
    /**
     * payStatus and orderStatus are raw int codes; this class gives them no meaning and does not
     * check their range.
     */
    private int payStatus;
    private int orderStatus;
    /**
     * The amount is kept as the text it arrives in, so callers must parse it before doing any
     * arithmetic.
     */
    private String realPay;
    private String estimateId;
    /**
     * Only exactly 1 counts as true in isShowEstimated. The default 0 and any other value, such as
     * 2 or -1, read as false.
     */
    private int canEstimated;
    /**
     * This reuses the goods entity type of TakeoutOrderDetailBean, and stays null until set.
     */
    private List<TakeoutOrderDetailBean.GoodsListEntity> goodsList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierTel() {
        return supplierTel;
    }

    public void setSupplierTel(String supplierTel) {
        this.supplierTel = supplierTel;
    }

    public String getTrayNo() {
        return trayNo;
    }

    public void setTrayNo(String trayNo) {
        this.trayNo = trayNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public String getEstimateId() {
        return estimateId;
    }

    public void setEstimateId(String estimateId) {
        this.estimateId = estimateId;
    }

    /** Whether the order may still be reviewed. */
    public boolean isShowEstimated() {
        // A bean whose flag was never set keeps 0 and so returns false.
        return canEstimated == 1;
    }

    public int getCanEstimated() {
        return canEstimated;
    }

    public void setCanEstimated(int canEstimated) {
        this.canEstimated = canEstimated;
    }

    public List<TakeoutOrderDetailBean.GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<TakeoutOrderDetailBean.GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }
}
