/*
 * Defines the order status codes shared by the order beans, and the accessors that an order list
 * item must supply. AfterSaleDetailBean.getOrderStatusStr switches on these constants.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.math.BigDecimal;

public interface IBaseMyOrderBean {

    //全部
    public static final int TYPE_ALL = 0;
    //待付款
    public static final int TYPE_TO_BE_PAID = 1001;
    //待发货
    public static final int TYPE_TO_BE_SENT = 2001;
    //待收货
    public static final int TYPE_TO_BE_RECEIVED = 3001;
    //已取消
    public static final int TYPE_CANCEL = 4001;
    //已退款
    public static final int TYPE_REFUND = 5001;
    //已完成
    public static final int TYPE_FINISH = 6001;

    String getBaseOrderId();

    int getBaseOrderStatus();

    BigDecimal getPrice();

    boolean showLogistics();

    boolean showFinish();
}
