/*
 * Holds one comment record that Jackson fills from server JSON through its getters and setters, so
 * each JSON key must match a property name such as "auther" or "commentId". Unknown keys are
 * skipped because of ignoreUnknown. A key missing from the JSON leaves a String field null and an
 * int field 0.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GameCommentBean implements Serializable {
    private String auther;
    private int commentId;
    private String content;
    /**
     * Stays 0 when the JSON has no star key, so 0 cannot be told apart from an absent value.
     */
    private int star;
    private String time;
    private String title;

    public String getAuther() {
        return auther;
    }

    public void setAuther(String auther) {
        this.auther = auther;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
