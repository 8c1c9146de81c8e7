/*
 * Callbacks a list row uses to report an order action, a row tap or a shop-area tap, each by
 * position.
 */
package cn.com.jalmevan.brand.viewinterface;

public interface BrandOrderItemActionListener{

    //订单操作
    void actionOrder(int position, int type);

    //订单
    void clickItem(int position);

    //商家
    void clickShopLayout(int position);
}
