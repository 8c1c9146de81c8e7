package cn.com.jalmevan.community.model.channel;

import java.io.Serializable;

/**
 * A new notice of a channel or club; holder_ref_id names it ("channel_" + id).
 */
public class ChannelNoticeAddBean implements Serializable {
    /**
     * The caller builds this id. For channel 12, it is "channel_12".
     */
    private String holder_ref_id;
    private String content;

    public String getHolder_ref_id() {
        return holder_ref_id;
    }

    public void setHolder_ref_id(String holder_ref_id) {
        this.holder_ref_id = holder_ref_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
