/*
 * Holds one after-sale request's detail as parsed by Gson, plus getters that turn raw codes, times
 * and amounts into display text. Gson binds fields directly, so the text-producing getters, such
 * as getRefundAmount returning a String while the field is a BigDecimal, do not affect parsing.
 * Order status text comes from the codes in IBaseMyOrderBean.
 */
package cn.com.jalmevan.myshop.order.bean;

import cn.zalbetix.base.common.utils.constant.TimeUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

//获取售后申请单详情
public class AfterSaleDetailBean {


    @SerializedName(value = "afterSaleId")
    private int afterSaleId;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("brandId")
    private int brandId;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("showCancel")
    private int showCancel;
    @SerializedName("goodsList")
    private List<MyOrderGoodsBean> goodsList;
    @SerializedName("auditInfoList")
    private List<AuditInfoListBean> auditInfoList;
    @SerializedName("brandIcon")
    private String brandIcon;
    private int refundStatus;
    private String returnLogisticsMan;
    private String returnLogisticsTel;
    private String returnLogisticsAddr;
    private BigDecimal refundAmount;
    @SerializedName("orderStatus")
    private int orderStatus;


    public int getRefundStatus() {
        return refundStatus;
    }

    /**
     * Maps the refund code to its label: 1, 2 and 3 each get fixed text, and any other value,
     * including the default 0, gives an empty string.
     */
    public String getRefundStatusStr() {
        switch (refundStatus) {
            case 1:
                return "退款中";
            case 2:
                return "售后关闭";
            case 3:
                return "已退款";
        }
        return "";
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * Returns display text rather than the number: a refundAmount of 12.50 gives "¥12.50", since
     * BigDecimal's string form keeps the scale.
     */
    public String getRefundAmount() {
        return "¥" + refundAmount;
    }

    /**
     * There is no getter for the raw millis; this prefixes a label to whatever
     * TimeUtils.millis2String makes of createTime.
     */
    public String getCreateTime() {
        return "申请时间：" + TimeUtils.millis2String(createTime);
    }

    /**
     * Joins the return contact's name and phone with two spaces for one display line, e.g. name A
     * and phone 123 give "A  123".
     */
    public String getNameTel() {
        return returnLogisticsMan + "  " + returnLogisticsTel;
    }

    public String getReturnLogisticsMan() {
        return returnLogisticsMan;
    }

    public void setReturnLogisticsMan(String returnLogisticsMan) {
        this.returnLogisticsMan = returnLogisticsMan;
    }

    public String getReturnLogisticsTel() {
        return returnLogisticsTel;
    }

    public void setReturnLogisticsTel(String returnLogisticsTel) {
        this.returnLogisticsTel = returnLogisticsTel;
    }

    public String getReturnLogisticsAddr() {
        return returnLogisticsAddr;
    }

    public void setReturnLogisticsAddr(String returnLogisticsAddr) {
        this.returnLogisticsAddr = returnLogisticsAddr;
    }

    public int getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(int afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    /**
     * Prefixes the after-sale number label to orderId; getOrderId returns the bare value.
     */
    public String getShowOrderId() {
        return "售后单号：" + orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getShowCancel() {
        return showCancel;
    }

    public void setShowCancel(int showCancel) {
        this.showCancel = showCancel;
    }

    public List<MyOrderGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MyOrderGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<AuditInfoListBean> getAuditInfoList() {
        return auditInfoList;
    }

    public void setAuditInfoList(List<AuditInfoListBean> auditInfoList) {
        this.auditInfoList = auditInfoList;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }

    /**
     * Only the six status codes from IBaseMyOrderBean get a label; TYPE_ALL (0), the unset
     * default, and any unknown code fall through to an empty string.
     */
    public String getOrderStatusStr() {
        switch (orderStatus) {
            case IBaseMyOrderBean.TYPE_TO_BE_PAID:
                return "待付款";
            case IBaseMyOrderBean.TYPE_TO_BE_SENT:
                return "待发货";
            case IBaseMyOrderBean.TYPE_TO_BE_RECEIVED:
                return "待收货";
            case IBaseMyOrderBean.TYPE_CANCEL:
                return "已取消";
            case IBaseMyOrderBean.TYPE_REFUND:
                return "已退款";
            case IBaseMyOrderBean.TYPE_FINISH:
                return "已完成";
        }
        return "";
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }


}
