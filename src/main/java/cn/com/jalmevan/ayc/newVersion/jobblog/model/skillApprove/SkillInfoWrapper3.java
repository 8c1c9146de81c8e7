/*
 * Binds the shared list-response base types to SkillInfoBean for skill list data.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class SkillInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<SkillInfoBean>, SkillInfoBean> {

}
