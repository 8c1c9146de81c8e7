/*
 * Pairs a title string with a content string, both stored as given. content is not parsed, so any
 * formatting in it passes through untouched.
 */
package cn.com.jalmevan.model.seckill;

import java.io.Serializable;

public class SeckillHelp implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
