/*
 * An order's id, pay price and pay way, all as text.
 */
package cn.com.jalmevan.usercenter.marketorder;

public interface IPayModel {

    String getOrderId();
    String getPayPrice();
    String getPayWay();
}
