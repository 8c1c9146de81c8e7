/*
 * Ties the shared list-response base types to TakeoutCommentDetailBean for parsing paged
 * comment-detail lists.
 */
package cn.com.jalmevan.takeout.main;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentDetailBean;

public class TakeoutCommentDetailDataList extends BaseJavaListData<BaseListJavaBean<TakeoutCommentDetailBean>, TakeoutCommentDetailBean> {
}
