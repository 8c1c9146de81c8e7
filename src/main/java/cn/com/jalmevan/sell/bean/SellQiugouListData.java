/*
 * Binds BasePhpListData to SellBuyGoods items, adding no members or overrides.
 */
package cn.com.jalmevan.sell.bean;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.model.SellBuyGoods;

public class SellQiugouListData extends BasePhpListData<SellBuyGoods>{

}
