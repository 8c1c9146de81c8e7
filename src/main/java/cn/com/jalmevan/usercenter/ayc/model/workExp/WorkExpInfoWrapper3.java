package cn.com.jalmevan.usercenter.ayc.model.workExp;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * Typed list wrapper whose items are WorkExpInfoBean.
 */
public class WorkExpInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<WorkExpInfoBean>, WorkExpInfoBean>{}
