/*
 * List bean that also reads a lastQueryId from the JSON; as a boxed Long, it stays null when the
 * key is absent.
 */
package cn.com.jalmevan.server.bean;

import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.model.SpecialDataListener;

import com.google.gson.annotations.SerializedName;

public class StarGrabOrderListBean extends BaseListJavaBean<StarGraborderBean> implements SpecialDataListener{

    @SerializedName("lastQueryId")
    private Long lastQueryId;
    @Override
    public Long getLastQueryId() {
        return lastQueryId;
    }
}
