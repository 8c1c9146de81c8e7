/*
 * Fixes BaseJavaListData's type arguments to a BaseListJavaBean of ChannelInfoBean and to
 * ChannelInfoBean itself.
 */
package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ChannelInfoBeanDataList extends BaseJavaListData<BaseListJavaBean<ChannelInfoBean>,ChannelInfoBean>{
}
