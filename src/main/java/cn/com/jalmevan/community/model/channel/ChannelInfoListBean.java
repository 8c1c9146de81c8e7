/*
 * Specializes the generic list bean for channel entries, adding nothing.
 */
package cn.com.jalmevan.community.model.channel;

import cn.com.jalmevan.model.BaseListJavaBean;

public class ChannelInfoListBean extends BaseListJavaBean<ChannelInfoBean> {
}
