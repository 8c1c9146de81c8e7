/*
 * List container type binding BaseListJavaBean to FUserBean elements; it adds no members.
 */
package cn.com.jalmevan.relation.model.org.user;

import cn.com.jalmevan.model.BaseListJavaBean;

public class FUserBean2 extends BaseListJavaBean<FUserBean> {

}
