/*
 * Callback a fragment implements so ExchangeHelper can report a confirmed exchange order.
 */
package cn.com.jalmevan.usercenter.pointmall.viewinterface;

public interface ExchangeView {
    void confirmOk();
}
