/*
 * Fixes BaseListBean's element type to ArticleBean so decoders see a concrete class.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.retrofit.wrapper.BaseListBean;

public class ArticleListData extends BaseListBean<ArticleBean> {
}
