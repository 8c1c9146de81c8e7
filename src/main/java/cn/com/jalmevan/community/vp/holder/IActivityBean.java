/*
 * Exposes the ActivityInfoBean carried by an item.
 */
package cn.com.jalmevan.community.vp.holder;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;

public interface IActivityBean {
    ActivityInfoBean getActivityInfoBean();
}
