/*
 * Fixes BasePhpListData's item type to HomeTakeoutShopBean; declares nothing else.
 */
package cn.com.jalmevan.index.model;

import cn.com.jalmevan.model.BasePhpListData;

public class HomeTakeoutShopListData extends BasePhpListData<HomeTakeoutShopBean> {

}
