package cn.com.jalmevan.newdb.shopcart;

import cn.com.jalmevan.dao.IShopCartModle;

/**
 * 新的购物车接口
 */
public interface IShopCartBean extends IShopCartModle {
}
