package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A category of the school forum (love wall, lost and found, ...) offered when publishing.
 */
public class SchoolCategoryBean implements Serializable {
    private int id;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
