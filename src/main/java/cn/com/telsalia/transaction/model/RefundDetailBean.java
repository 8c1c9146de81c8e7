/*
 * Holds a refund's detail, mapped from JSON by Gson through the @SerializedName keys. It adds two
 * derived views: a masked mobile number and the cancel-status list in reverse order.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RefundDetailBean implements Serializable {
    /**
     *
     * 手机
     * */
    @SerializedName("mobile")
    private String mobile;

    /**
     *
     *  订单ID
     * */
    @SerializedName("orderId")
    private String orderId;

    /**
     *
     *  退款总金额
     * */
    @SerializedName("payAmount")
    private String payAmount;

    /**
     *  支付方式
     * */
    @SerializedName("payWay")
    private int payWay;

    /**
     * List of CancelStatusBean entries kept in the order Gson read them;
     * getCancelStatusListReverse offers the opposite order.
     */
    @SerializedName("cancelStatusList")
    private List<CancelStatusBean> cancelStatusList;

    /**
     * Replaces characters 3 to 6 of the mobile with four asterisks: "12345678901" becomes
     * "123****8901". Values that NoNullUtils deems empty, or that have 7 or fewer characters, are
     * returned unchanged.
     */
    public String getMobileSecret()
    {
        if(NoNullUtils.isEmpty(mobile) || mobile.length() <=7){
            return mobile;
        }
        return mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length());
    }

    public List<CancelStatusBean> getCancelStatusList() {
        return  cancelStatusList;
    }
    /**
     * Builds a new list in reverse, so [A, B, C] gives [C, B, A], and leaves cancelStatusList
     * untouched. A null or empty list is returned as the same reference rather than a copy.
     */
    public List<CancelStatusBean> getCancelStatusListReverse() {
        if(NoNullUtils.isEmptyOrNull(cancelStatusList)){
            return cancelStatusList;
        }
        List<CancelStatusBean> lst = new ArrayList<>();
        for (int i = cancelStatusList.size() - 1; i >= 0; i--) {
            lst.add(cancelStatusList.get(i));
        }
        return lst;
    }

    public void setCancelStatusList(List<CancelStatusBean> cancelStatusList) {
        this.cancelStatusList = cancelStatusList;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }
}
