/*
 * Four strings describing one record, with plain getters and setters and no logic.
 */
package cn.com.jalmevan.relation.model.reviewResult;

import java.io.Serializable;

/**
 * One entry of the verification record list.
 */
public class ReviewResultBean implements Serializable {
    private String name;
    private String description;
    private String icon;
    /**
     * Kept as the text given; nothing here parses or orders by it, so any sorting is up to the
     * reader.
     */
    private String createdAt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
