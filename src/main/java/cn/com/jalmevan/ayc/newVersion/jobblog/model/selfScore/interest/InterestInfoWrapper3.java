/*
 * Binds the shared list-response base types to InterestInfoBean, giving a concrete type for
 * interest list data.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class InterestInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<InterestInfoBean>,InterestInfoBean> {
}
