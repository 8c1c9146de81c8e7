/*
 * Wraps a list of order status flow entries. The field is a concrete ArrayList, which is itself
 * serializable, so the wrapper can be serialized as long as every entry can be too.
 */
package cn.com.jalmevan.model.home;

import cn.com.jalmevan.takeout.main.bean.TakeoutOrderStatusFlowBean;

import java.io.Serializable;
import java.util.ArrayList;

public class StarProgressLogData implements Serializable {
    private ArrayList<TakeoutOrderStatusFlowBean> progressLogResultVOList;

    public ArrayList<TakeoutOrderStatusFlowBean> getProgressLogResultVOList() {
        return progressLogResultVOList;
    }

    public void setProgressLogResultVOList(ArrayList<TakeoutOrderStatusFlowBean> progressLogResultVOList) {
        this.progressLogResultVOList = progressLogResultVOList;
    }
}
