/*
 * Binds the shared list-bean base type to ActivityInfoBean so list responses of activities can be
 * parsed as one typed class.
 */
package cn.com.jalmevan.usercenter.track.search.activity;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ActivityInfoBeanData extends BaseListJavaBean<ActivityInfoBean> {
}
