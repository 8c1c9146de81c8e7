package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BasePhpListData;

/**
 * 帖子列表
 */

public class PostLoveListData extends BasePhpListData<PostLoveBean> {
}
