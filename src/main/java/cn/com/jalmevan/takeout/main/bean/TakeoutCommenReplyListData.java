/*
 * Binds the shared paged list base to TakeoutCommentReplyBean elements and adds no members.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class TakeoutCommenReplyListData  extends BaseJavaListData<BaseListJavaBean<TakeoutCommentReplyBean>, TakeoutCommentReplyBean> {
}
