/*
 * Getters for one ordered goods item; all are strings except the activity flag.
 */
package cn.com.jalmevan.dao;

public interface IOrderGoods {
	public String getGoodsSaleId();

	public boolean isActivityGoods();

	public String getGoodsItemName();

	public String getGoodsItemNum();

	public String getGoodsItemPrice();

	public String getGoodsItemPic();
}
