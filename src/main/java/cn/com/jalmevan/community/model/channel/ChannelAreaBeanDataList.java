/*
 * Fixes the generic list-data base to ChannelAreaBean items held in a BaseListJavaBean wrapper.
 */
package cn.com.jalmevan.community.model.channel;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ChannelAreaBeanDataList extends BaseJavaListData<BaseListJavaBean<ChannelAreaBean>, ChannelAreaBean> {
}
