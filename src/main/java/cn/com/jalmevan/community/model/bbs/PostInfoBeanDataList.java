/*
 * Binds BaseJavaListData to a BaseListJavaBean of PostInfoBean and declares no members.
 */
package cn.com.jalmevan.community.model.bbs;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class PostInfoBeanDataList extends BaseJavaListData<BaseListJavaBean<PostInfoBean>, PostInfoBean> {

}
