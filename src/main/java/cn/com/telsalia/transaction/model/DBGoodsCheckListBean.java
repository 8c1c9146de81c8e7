/*
 * Wraps a list of per-partner DBGoodsCheckBean groups with no logic beyond its accessors.
 */
package cn.com.telsalia.transaction.model;

import java.util.List;

public class DBGoodsCheckListBean {
    private List<DBGoodsCheckBean> list;

    public List<DBGoodsCheckBean> getList() {
        return list;
    }

    public void setList(List<DBGoodsCheckBean> list) {
        this.list = list;
    }
}
