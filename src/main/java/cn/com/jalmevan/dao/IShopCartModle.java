/*
 * Cart model adding id, type, category, checked state and a settable timestamp to the
 * count-and-price model.
 */
package cn.com.jalmevan.dao;

/**
 * 购物车抽象模型
 */
public interface IShopCartModle extends IShopCalculteModle {
	public static final String TYPE_MOOMBOX = "moombox";

	String getId();

	long getTime();

	String getType();

	String getCatergory();

	String getCatergoryName();

	Boolean getIsChecked();

	void setIsChecked(Boolean isChecked);

	void setTime(long time);
}
