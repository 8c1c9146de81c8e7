/*
 * List data type binding BaseJavaListData to Tencent Poi entries, with no members of its own.
 */
package cn.com.jalmevan.im.location;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

import com.tencent.lbssearch.httpresponse.Poi;

public class PoiItemData extends BaseJavaListData<BaseListJavaBean<Poi>, Poi> {
}
