/*
 * Binds the shared list bean base to SearchOtherBean elements and adds no members.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.BaseListJavaBean;

public class SearchOtherListBean extends BaseListJavaBean<SearchOtherBean> {
}
