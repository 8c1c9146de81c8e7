package cn.com.jalmevan.ayc.data;

import cn.com.jalmevan.ayc.model.ActivityInfo;
import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * Typed list holder for paged ActivityInfo results; adds no members of its own.
 */
public class AycActivityData extends BaseJavaListData<BaseListJavaBean<ActivityInfo>, ActivityInfo> {
}
