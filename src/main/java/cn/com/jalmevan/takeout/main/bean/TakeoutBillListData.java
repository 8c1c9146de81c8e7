/*
 * Binds the shared paged list base to TakeoutBillBean elements, with a list bean of the same
 * element type, and adds no members.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class TakeoutBillListData  extends BaseJavaListData<BaseListJavaBean<TakeoutBillBean>, TakeoutBillBean> {
}
