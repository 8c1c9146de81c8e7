/*
 * Wraps one message string with a plain getter and setter; no text is checked or trimmed.
 */
package cn.com.jalmevan.relation.model.guide;

import java.io.Serializable;

/**
 * The guide's hint text.
 */
public class GuideHintResultBean implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
