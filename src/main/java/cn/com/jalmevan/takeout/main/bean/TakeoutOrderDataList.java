/*
 * Fixes the type parameters of BaseJavaListData so that its list holds TakeOutOrderListBean items;
 * it declares nothing else.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class TakeoutOrderDataList extends BaseJavaListData<BaseListJavaBean<TakeOutOrderListBean>, TakeOutOrderListBean> {
}
