/*
 * Specializes BasePhpListData to hold ShopGiftRecordBean entries and adds no members.
 */
package cn.com.jalmevan.takeout.shop.model;

import cn.com.jalmevan.model.BasePhpListData;

public class ShopGiftRecordListData extends BasePhpListData<ShopGiftRecordBean> {
}
