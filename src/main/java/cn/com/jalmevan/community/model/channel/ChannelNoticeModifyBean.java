/*
 * Holds only the replacement text for a notice and no identifier of the notice it changes, so it
 * is plain serializable data with no behavior.
 */
package cn.com.jalmevan.community.model.channel;

import java.io.Serializable;

/**
 * The changed text of a notice.
 */
public class ChannelNoticeModifyBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
