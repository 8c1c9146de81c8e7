/*
 * Serializable holder of three strings with getters and setters and no logic; each field is null
 * until set.
 */
package cn.com.jalmevan.im.immodel;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class GroupNameChangeMessage implements Serializable {
    private String userId;
    private String name;
    private String content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
