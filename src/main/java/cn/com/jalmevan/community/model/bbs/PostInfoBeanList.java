/*
 * A BaseListJavaBean typed to PostInfoBean items, with no added members.
 */
package cn.com.jalmevan.community.model.bbs;

import cn.com.jalmevan.model.BaseListJavaBean;

public class PostInfoBeanList extends BaseListJavaBean<PostInfoBean> {
}
