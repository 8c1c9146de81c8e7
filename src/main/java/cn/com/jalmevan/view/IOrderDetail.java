/*
 * Contract for the four display strings an order goods row shows.
 */
package cn.com.jalmevan.view;

/**
 * Describe: 订单详情接口.
 */

public interface IOrderDetail {

    String getOrderGoodsImg();

    String getOrderGoodsName();

    String getOrderGoodsPrice();

    String getOrderGoodsNum();
}
