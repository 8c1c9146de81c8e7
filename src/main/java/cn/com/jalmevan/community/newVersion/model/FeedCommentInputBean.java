package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A comment: to whom it replies, the comment it answers and its text.
 */
public class FeedCommentInputBean implements Serializable {
    private String toUserId;
    private String replyId;
    private String content;

    /**
     * Built whole and never changed: the class has getters but no setters.
     */
    public FeedCommentInputBean(String toUserId, String replyId, String content) {
        this.toUserId = toUserId;
        this.replyId = replyId;
        this.content = content;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getContent() {
        return content;
    }
}
