/*
 * Binds the generic list-data base to RewardUserBean items wrapped in BaseListJavaBean.
 */
package cn.com.jalmevan.takeout.westman.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class RewardUserListData extends BaseJavaListData<BaseListJavaBean<RewardUserBean>,RewardUserBean> {
}
