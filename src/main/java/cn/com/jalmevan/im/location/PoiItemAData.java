/*
 * List data type binding BaseJavaListData to AMap PoiItem entries, with no members of its own.
 */
package cn.com.jalmevan.im.location;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

import com.amap.api.services.core.PoiItem;

public class PoiItemAData extends BaseJavaListData<BaseListJavaBean<PoiItem>, PoiItem> {
}
