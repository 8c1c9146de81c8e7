/*
 * Callbacks for a finished receipt confirmation and for the available pay ways.
 */
package cn.com.jalmevan.usercenter.marketorder.order;

import cn.com.jalmevan.model.user.PayWayBean;

import java.util.List;

public interface MarketOrderView {
    public void confirmOrder();
    public void pay(List<PayWayBean> payWayBeanList);
}
