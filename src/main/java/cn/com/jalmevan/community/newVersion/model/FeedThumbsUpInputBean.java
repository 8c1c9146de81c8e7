package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A like: of a post (type 1) or a comment (type 2), by the target's id.
 */
public class FeedThumbsUpInputBean implements Serializable {
    private int type;
    private long targetId;

    /**
     * type and targetId are fixed at construction; the class has no accessors.
     */
    public FeedThumbsUpInputBean(int type, long targetId) {
        this.type = type;
        this.targetId = targetId;
    }
}
