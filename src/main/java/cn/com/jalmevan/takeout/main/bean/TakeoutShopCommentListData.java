/*
 * Binds the shop comment list bean and its item type into BaseJavaListData, adding nothing.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.BaseJavaListData;

public class TakeoutShopCommentListData extends BaseJavaListData<TakeoutShopCommentListBean, TakeoutShopCommentBean> {
}
