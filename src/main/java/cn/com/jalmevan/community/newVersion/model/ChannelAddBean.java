/*
 * Serializable request data for creating a channel: name, description, avatar address, an int
 * type, a numeric class type id and a list of class id strings. All of it is plain storage with
 * getters and setters.
 */
package cn.com.jalmevan.community.newVersion.model;

import java.util.List;
import java.io.Serializable;

/**
 * A request body of the community channels and creator applications; its fields come with the
 * community screens that fill it.
 */
public class ChannelAddBean implements Serializable {
    private String name;
    private String desc;
    private String avatar;
    /**
     * type and classTypeId are primitives, so an unset value reads as 0 rather than null.
     */
    private int type;
    private long classTypeId;
    /**
     * The list is stored and returned by reference, not copied, and stays null until set.
     */
    private List<String> classId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public List<String> getClassId() {
        return classId;
    }

    public void setClassId(List<String> classId) {
        this.classId = classId;
    }
}
