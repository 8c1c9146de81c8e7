/*
 * Binds BaseJavaListData and BaseListJavaBean to TakeoutPersonZanBean items and adds no fields or
 * methods.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutPersonZanBean;

public class TakeoutPersonZanListData extends BaseJavaListData<BaseListJavaBean<TakeoutPersonZanBean>,TakeoutPersonZanBean> {
}
