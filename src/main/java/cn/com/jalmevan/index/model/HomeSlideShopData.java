/*
 * Fixes BasePhpListData's item type to HomeSlideMerchantBean and adds nothing else.
 */
package cn.com.jalmevan.index.model;

import cn.com.jalmevan.model.BasePhpListData;

public class HomeSlideShopData extends BasePhpListData<HomeSlideMerchantBean> {

}
