/*
 * Serializable record of one exchanged gift with getters and setters; all fields start null, or 0
 * for num.
 */
package cn.com.jalmevan.im.imgift.model;

import java.io.Serializable;

/**
 * A gift the user exchanged: what, how many and when.
 */
public class GiftExchangeBean implements Serializable {
    private String id;
    private String name;
    private String cover;
    /**
     * int, so a missing value reads as 0, not null.
     */
    private int num;
    /**
     * Kept as the text received; nothing here parses it.
     */
    private String createdAt;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
