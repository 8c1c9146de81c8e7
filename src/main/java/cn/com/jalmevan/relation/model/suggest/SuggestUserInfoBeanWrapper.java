/*
 * Binds BaseJavaListData to a BaseListJavaBean of SuggestUserInfoBean items, adding no members.
 */
package cn.com.jalmevan.relation.model.suggest;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class SuggestUserInfoBeanWrapper extends BaseJavaListData<BaseListJavaBean<SuggestUserInfoBean>, SuggestUserInfoBean> {
}
