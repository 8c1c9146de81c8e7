/*
 * Fixes BaseJavaListData's two type parameters to InterestInfoBean and a BaseListJavaBean of it,
 * adding no members.
 */
package cn.com.jalmevan.usercenter.ayc.model.selfScore.interest;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class InterestInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<InterestInfoBean>, InterestInfoBean> {
}
