/*
 * Adds nothing to PreviewGoodsBean; it gives wrongGoodsList its own element type.
 */
package cn.com.jalmevan.myshop.order.bean;

public class PreviewResultGoodsBean extends PreviewGoodsBean {
}
