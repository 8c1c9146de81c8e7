/*
 * Callbacks for order actions: after-sale, receipt confirmation, and showing payment methods.
 */
package cn.com.jalmevan.alybuy.marketorder.order;

import cn.com.jalmevan.model.user.PayWayBean;

import java.util.List;

public interface MarketOrderView {

    //确认收货-申请售后
    void afterSale();

    //普通确认收货
    void confirmOrder();

    //支付
    void pay(List<PayWayBean> list);


}
