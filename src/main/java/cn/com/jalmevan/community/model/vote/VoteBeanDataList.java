/*
 * Fixes the generic parameters of BaseJavaListData to vote entries, with
 * BaseListJavaBean<VoteInfoBean> as the list type.
 */
package cn.com.jalmevan.community.model.vote;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class VoteBeanDataList extends BaseJavaListData<BaseListJavaBean<VoteInfoBean>,VoteInfoBean> {
}
