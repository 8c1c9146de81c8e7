package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.BasePhpListData;

/**
 * Function: 店铺列表
 */

public class TakeoutShopListData extends BasePhpListData<TakeoutShopBean> {
}
