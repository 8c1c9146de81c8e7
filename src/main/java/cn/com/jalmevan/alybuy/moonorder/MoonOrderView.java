/*
 * Two callbacks a view implements: confirmOrder with no input, and payOrder receiving the list of
 * PayWayBean payment options.
 */
package cn.com.jalmevan.alybuy.moonorder;

import cn.com.jalmevan.model.user.PayWayBean;

import java.util.List;

public interface MoonOrderView {


    void confirmOrder();

    void payOrder(List<PayWayBean> payWayList);

}
