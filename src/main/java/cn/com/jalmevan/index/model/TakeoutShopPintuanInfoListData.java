/*
 * Fixes BasePhpListData's item type to TakeoutShopPintuanInfoBean; adds no members.
 */
package cn.com.jalmevan.index.model;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.takeout.shop.model.TakeoutShopPintuanInfoBean;

public class TakeoutShopPintuanInfoListData extends BasePhpListData<TakeoutShopPintuanInfoBean> {

}
