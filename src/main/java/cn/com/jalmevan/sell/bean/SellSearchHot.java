package cn.com.jalmevan.sell.bean;

import java.io.Serializable;

/**
 * A hot tag of the second-hand market (goods tags when publishing, search words).
 */
public class SellSearchHot implements Serializable {
    /**
     * Text, so compare ids with equals, not ==.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
