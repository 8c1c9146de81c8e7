package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 我管理的兴趣车列表
 */

public class SchoolFormManagerListData extends BaseJavaListData<BaseListJavaBean<SchoolFormManagerBean>,
        SchoolFormManagerBean> {
}
