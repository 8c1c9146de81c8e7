package cn.com.jalmevan.dao;

/**
 * 订单计算模型
 */
public interface IShopCalculteModle {
	/**
	 * 获取商品数量
	 */
	int getCnt();

	/**
	 * 商品价格
	 */
	double getDoublePrice();
}
