/*
 * Fixes BaseJavaListData's two type parameters to LanguageInfoBean and a BaseListJavaBean of it,
 * adding no members.
 */
package cn.com.jalmevan.usercenter.ayc.model.selfScore.language;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class LanguageInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<LanguageInfoBean>, LanguageInfoBean> {
}
