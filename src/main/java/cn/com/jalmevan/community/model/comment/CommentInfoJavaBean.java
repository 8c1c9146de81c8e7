/*
 * Concrete list bean of CommentInfoBean, used as the latest-ten-comments result type.
 */
package cn.com.jalmevan.community.model.comment;

import cn.com.jalmevan.model.BaseListJavaBean;

public class CommentInfoJavaBean extends BaseListJavaBean<CommentInfoBean> {

}
