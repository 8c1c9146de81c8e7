/*
 * Callback that hands back the Tencent Poi of a picked search result.
 */
package cn.com.jalmevan.im.location;

import com.tencent.lbssearch.httpresponse.Poi;

/**
 * <p>Description:腾讯地图采用此接口监听 </p>
 */
public interface OnClickSearchItemListener {
    void onClickSearchItem(Poi item);
}
