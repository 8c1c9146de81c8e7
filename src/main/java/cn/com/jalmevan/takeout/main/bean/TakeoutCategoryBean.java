/*
 * Holds one takeout category: a numeric id, its display name and an icon address, each set and
 * returned unchanged.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutCategoryBean implements Serializable {
    /**
     * An int, so an id that was never set reads as 0 rather than null.
     */
    private int id;
    private String categoryName;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
