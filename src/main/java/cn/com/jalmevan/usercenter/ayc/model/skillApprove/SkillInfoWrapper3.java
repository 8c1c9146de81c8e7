/*
 * Fixes BaseJavaListData's generics to SkillInfoBean, giving skill lists a concrete type.
 */
package cn.com.jalmevan.usercenter.ayc.model.skillApprove;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class SkillInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<SkillInfoBean>, SkillInfoBean> {
}
