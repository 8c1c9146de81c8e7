/*
 * Names the paged list-response type for comments, pairing BaseJavaListData with CommentInfoBean
 * pages.
 */
package cn.com.jalmevan.community.model.comment;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class CommentInfoBeanDataList extends BaseJavaListData<BaseListJavaBean<CommentInfoBean>, CommentInfoBean> {


}
