/*
 * Serializable holder for one list of TakeoutTagBean entries, returned as stored, including null.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.List;

public class TakeoutHomeBall4Bean implements Serializable {

    private List<TakeoutTagBean> list;

    public List<TakeoutTagBean> getList() {
        return list;
    }

    public void setList(List<TakeoutTagBean> list) {
        this.list = list;
    }
}
