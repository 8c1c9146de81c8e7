/*
 * View callbacks for order actions keyed by order id. Payment instead passes the trade number, the
 * final amount and the available pay ways, and after-sale also passes a URL.
 */
package cn.com.jalmevan.brand.viewinterface;

import cn.com.jalmevan.model.brand.BrandPayWayBean;

import java.util.List;

public interface IBrandOrderView {
    //取消订单
    void cancelOrder(int id);

    void completeOrder(int id);

    // 查看物流
    void showLogisticsInfo(int id);

    // 付款
    void getPayWayList(String outTradeNo, String finalAmountPrice, List<BrandPayWayBean> payWayList);

    // 评价
    void commentOrder(int id);

    // 删除
    void deleteOrder(int id);

    // 申请售后
    void openAfterSaleH5(int id, String url);

}
