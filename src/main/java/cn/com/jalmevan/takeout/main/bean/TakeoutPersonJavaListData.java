/*
 * Fixes the type parameters of BaseJavaListData to TakeoutPersonJavaBean items wrapped in
 * BaseListJavaBean; it adds no members.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutPersonJavaBean;

public class TakeoutPersonJavaListData extends BaseJavaListData<BaseListJavaBean<TakeoutPersonJavaBean>,TakeoutPersonJavaBean> {
}
