/*
 * Pairs an id and a content string for one cancel reason. Both are kept as text, so ids compare by
 * string equality and not by numeric value.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class CancelReasonBean implements Serializable {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
