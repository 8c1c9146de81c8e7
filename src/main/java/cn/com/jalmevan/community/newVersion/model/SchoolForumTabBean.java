package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A tab of the school forum: a category with the text shown when it has no posts.
 */
public class SchoolForumTabBean implements Serializable {
    private int id;
    private String name;
    private String defaultDescription;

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

    public String getDefaultDescription() {
        return defaultDescription;
    }

    public void setDefaultDescription(String defaultDescription) {
        this.defaultDescription = defaultDescription;
    }
}
