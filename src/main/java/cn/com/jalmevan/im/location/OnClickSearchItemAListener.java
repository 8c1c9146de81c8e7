/*
 * Callback that hands back the AMap PoiItem of a picked search result.
 */
package cn.com.jalmevan.im.location;

import com.amap.api.services.core.PoiItem;

/**
 * <p>Description:高德采用此接口监听 </p>
 */
public interface OnClickSearchItemAListener {
    void onClickSearchItem(PoiItem item);
}
