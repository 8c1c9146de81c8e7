/*
 * Order id, pay price and pay way, all as strings.
 */
package cn.com.jalmevan.alybuy.marketorder;

/**
 * 展示待支付信息的接口
 */

public interface IPayModel {
    public String getOrderId();

    public String getPayPrice();

    public String getPayWay();
}
