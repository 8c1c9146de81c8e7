/*
 * Specializes BaseListJavaBean with ChannelInfoBean as its element type.
 */
package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BaseListJavaBean;

public class ChannelInfoListBean  extends BaseListJavaBean<ChannelInfoBean> {
}
