package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import java.io.Serializable;

/**
 * Holds one string field, fenQiList, as a serializable value with a plain getter and setter.
 */
public class FenQiListBean implements Serializable {

    private String fenQiList;

    public String getFenQiList() {
        return fenQiList;
    }

    public void setFenQiList(String fenQiList) {
        this.fenQiList = fenQiList;
    }
}
