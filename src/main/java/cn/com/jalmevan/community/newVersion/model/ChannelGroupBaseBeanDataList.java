/*
 * Fixes BaseJavaListData's two type arguments to a BaseListJavaBean of ChannelGroupBaseBean and to
 * ChannelGroupBaseBean itself.
 */
package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ChannelGroupBaseBeanDataList extends BaseJavaListData<BaseListJavaBean<ChannelGroupBaseBean>
        , ChannelGroupBaseBean> {
}
