/*
 * Adds name, price, unit, sold-count and image getters for grid goods to the shop-cart button
 * contract.
 */
package cn.com.jalmevan.dao;

import cn.com.jalmevan.widget.button.IShopCartButton;

/**
 * 网格形商品抽象类
 */
public interface IGridGoodsDataSource extends IShopCartButton{
	String getGoodsName();
	/**
	 * 价格
	 */
	String getPrice();
	/**
	 * 销量
	 */
	String getSoldCount();
	
	String getPriceUnit();
	
	/**
	 * 图片地址
	 */
	String getImage();
	
}
