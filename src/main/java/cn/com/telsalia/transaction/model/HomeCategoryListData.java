/*
 * Fixes BasePhpListData's element type to HomeCategoryBean for decoding.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.model.BasePhpListData;

public class HomeCategoryListData extends BasePhpListData<HomeCategoryBean> {
}
