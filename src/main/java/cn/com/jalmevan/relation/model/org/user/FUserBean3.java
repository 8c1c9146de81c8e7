/*
 * Binds BaseJavaListData to the FUserBean2 list wrapper and FUserBean items, adding nothing.
 */
package cn.com.jalmevan.relation.model.org.user;

import cn.com.jalmevan.model.BaseJavaListData;

public class FUserBean3 extends BaseJavaListData<FUserBean2, FUserBean> {

}
