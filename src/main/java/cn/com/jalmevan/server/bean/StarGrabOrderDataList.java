/*
 * Java-style list data of StarGraborderBean that exposes the wrapped StarGrabOrderListBean's last
 * query id, or null when getData returns null.
 */
package cn.com.jalmevan.server.bean;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.SpecialDataListener;

public class StarGrabOrderDataList extends BaseJavaListData<StarGrabOrderListBean, StarGraborderBean> implements SpecialDataListener {
    @Override
    public Long getLastQueryId() {
        if (getData() != null)
            return getData().getLastQueryId();
        return null;
    }
}
