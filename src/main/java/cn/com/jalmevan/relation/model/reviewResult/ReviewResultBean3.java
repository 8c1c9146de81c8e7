/*
 * Binds BaseJavaListData to the ReviewResultBean2 wrapper and ReviewResultBean items, adding
 * nothing.
 */
package cn.com.jalmevan.relation.model.reviewResult;

import cn.com.jalmevan.model.BaseJavaListData;

public class ReviewResultBean3 extends BaseJavaListData<ReviewResultBean2,ReviewResultBean> {

}
