/*
 * List container type binding BaseListJavaBean to ReviewResultBean elements; it adds no members.
 */
package cn.com.jalmevan.relation.model.reviewResult;

import cn.com.jalmevan.model.BaseListJavaBean;

public class ReviewResultBean2 extends BaseListJavaBean<ReviewResultBean> {
}
