/*
 * Adds, on top of every WalletBillBean key, an orderDetailList of BillRecordListBean entries read
 * from the orderDetailList key. The list is null when that key is absent.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import cn.com.jalmevan.anlaiyepay.model.BillRecordListBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 钱包-账单详情-每一个item
 */
public class WalletBillDetailBean extends WalletBillBean {

    @SerializedName("orderDetailList")
    private List<BillRecordListBean> orderDetailList;

    public List<BillRecordListBean> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<BillRecordListBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

}
