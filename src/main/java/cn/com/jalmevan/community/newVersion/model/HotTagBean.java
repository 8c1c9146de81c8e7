package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A topic tag offered when publishing; select marks the ones the user picked.
 */
public class HotTagBean implements Serializable {
    private long storedTagId;
    private String name;
    private boolean select;

    public long getStoredTagId() {
        return storedTagId;
    }

    public void setStoredTagId(long storedTagId) {
        this.storedTagId = storedTagId;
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
