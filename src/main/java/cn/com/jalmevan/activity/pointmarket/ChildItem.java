/*
 * Holds a title and its content text, filled by Jackson from the JSON keys "title" and "content"
 * through the setters; other keys are ignored and missing ones leave null.
 */
package cn.com.jalmevan.activity.pointmarket;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChildItem implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
