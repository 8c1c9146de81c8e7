/*
 * Binds BaseJavaListData to EduExpInfoBean items wrapped in BaseListJavaBean, and adds no members
 * of its own.
 */
package cn.com.jalmevan.usercenter.ayc.model.eduExp;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class EduExpInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<EduExpInfoBean>, EduExpInfoBean> {
}
