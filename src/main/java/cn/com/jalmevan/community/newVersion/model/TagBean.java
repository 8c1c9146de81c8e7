package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A label of a new post (labelsVO); its fields come with the community screens that fill it.
 */
public class TagBean implements Serializable {
    private long storedTagId;
    private String name;

    public TagBean(long storedTagId, String name) {
        this.storedTagId = storedTagId;
        this.name = name;
    }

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
}
