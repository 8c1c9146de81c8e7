/*
 * A BaseListJavaBean typed to ActivityTypeInfoBean items, adding no members.
 */
package cn.com.jalmevan.community.model.activities;

import cn.com.jalmevan.model.BaseListJavaBean;

public class ActivityTypeListData extends BaseListJavaBean<ActivityTypeInfoBean> {
}
