/*
 * Adds goods id, name and image to the count-and-price model.
 */
package cn.com.jalmevan.dao;

public interface IShopOrderModle extends IShopCalculteModle {
	String getGooodsId();

	String getGoodsName();

	String getGoodsImage();
}
