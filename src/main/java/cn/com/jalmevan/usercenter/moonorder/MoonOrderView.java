/*
 * Callbacks the helper fires after confirm or cancel succeeds, or pay ways load.
 */
package cn.com.jalmevan.usercenter.moonorder;

import cn.com.jalmevan.model.user.PayWayBean;

import java.util.List;

public interface MoonOrderView {
    void confirmOrder();

    void payOrder(List<PayWayBean> payWayBeans);
}
