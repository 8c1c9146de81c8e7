/*
 * Describes an activity by type, name and logo. It can nest more activities of the same type in
 * dataList, so one bean can form a tree of activities.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutActivityLiteBean implements Serializable {
    private int type;
    private String name;
    private String logo;
    /**
     * Each child is itself a TakeoutActivityLiteBean. Code that walks the tree must stop at a null
     * or empty dataList.
     */
    private List<TakeoutActivityLiteBean> dataList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<TakeoutActivityLiteBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<TakeoutActivityLiteBean> dataList) {
        this.dataList = dataList;
    }
}
