/*
 * Collects one after-sale application: the order id, a reason text, a quantity for each sub-order
 * as AftersaleGoodsBean entries, and optional picture URLs. The setters return this, so a request
 * can be built in one chained expression. AfterSaleDS.getBfAfterSaleApply then hands the finished
 * bean to the parameter builder.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.aftersale;

import java.util.List;

public class AftersaleApplyBean {
    private List<String> aftersale_pic_urls;
    private String reason;
    private List<AftersaleGoodsBean> list;
    private String orderId;

    public AftersaleApplyBean() {

    }

    /**
     * This constructor leaves aftersale_pic_urls null, so when pictures are attached, chain
     * setAftersale_pic_urls after it.
     */
    public AftersaleApplyBean(String reason, List<AftersaleGoodsBean> list, String orderId) {
        this.reason = reason;
        this.list = list;
        this.orderId = orderId;
    }

    public List<String> getAftersale_pic_urls() {
        return aftersale_pic_urls;
    }

    public AftersaleApplyBean setAftersale_pic_urls(List<String> aftersale_pic_urls) {
        this.aftersale_pic_urls = aftersale_pic_urls;
        return this;
    }

    public String getReason() {
        return reason;
    }

    public AftersaleApplyBean setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public List<AftersaleGoodsBean> getList() {
        return list;
    }

    public AftersaleApplyBean setList(List<AftersaleGoodsBean> list) {
        this.list = list;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public AftersaleApplyBean setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
