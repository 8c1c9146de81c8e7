/*
 * Fixes BaseListBean's element type to BrandCategoryBean for decoding.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.retrofit.wrapper.BaseListBean;

public class BrandCategoryListData extends BaseListBean<BrandCategoryBean> {
}
