/*
 * Binds the shared list-response base types to LanguageInfoBean, giving a concrete type for
 * language list data.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class LanguageInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<LanguageInfoBean>, LanguageInfoBean> {
}
