/*
 * Same shape as the other person list types, with TakeoutPersonPhpBean as the item type; it
 * declares no members.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutPersonPhpBean;

public class TakeoutPersonPhpListData extends BaseJavaListData<BaseListJavaBean<TakeoutPersonPhpBean>,TakeoutPersonPhpBean> {
}
