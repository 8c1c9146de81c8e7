/*
 * Binds the generic paged-list wrapper to ArticleBean so list responses hold article items.
 */
package cn.com.telsalia.article.model;

import cn.com.telsalia.retrofit.wrapper.BaseListBean;

public class ArticleListData extends BaseListBean<ArticleBean> {

}
