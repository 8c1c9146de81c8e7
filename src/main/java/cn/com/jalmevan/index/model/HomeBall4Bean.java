/*
 * Serializable wrapper around one list of HomeBallBean entries; the list is null until set.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;
import java.util.List;

public class HomeBall4Bean implements Serializable {
    private List<HomeBallBean> list;

    public List<HomeBallBean> getList() {
        return list;
    }

    public void setList(List<HomeBallBean> list) {
        this.list = list;
    }
}
