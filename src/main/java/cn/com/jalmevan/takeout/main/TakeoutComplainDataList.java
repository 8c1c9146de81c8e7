/*
 * Binds the generic list-data base class to complaint list items, adding no members.
 */
package cn.com.jalmevan.takeout.main;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutComplainListBean;

public class TakeoutComplainDataList extends BaseJavaListData<BaseListJavaBean<TakeoutComplainListBean>, TakeoutComplainListBean> {

}
