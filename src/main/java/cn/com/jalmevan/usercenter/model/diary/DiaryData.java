/*
 * Gives the shared list-data base class a concrete type whose items are PostInfoBean, wrapped in
 * BaseListJavaBean.
 */
package cn.com.jalmevan.usercenter.model.diary;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class DiaryData extends BaseJavaListData<BaseListJavaBean<PostInfoBean>,PostInfoBean> {
}
