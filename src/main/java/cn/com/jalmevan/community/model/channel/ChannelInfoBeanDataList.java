/*
 * Specializes the generic list-data base for channel entries and adds no members.
 */
package cn.com.jalmevan.community.model.channel;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ChannelInfoBeanDataList extends BaseJavaListData<BaseListJavaBean<ChannelInfoBean>, ChannelInfoBean> {
}
