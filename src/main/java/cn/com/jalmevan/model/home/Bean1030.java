/*
 * Carries one topic id as a string, with a getter and setter.
 */
package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class Bean1030 implements Serializable {
    private String topicId;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
