package cn.com.jalmevan.usercenter.model.follow;

import java.io.Serializable;
import java.util.Map;

/**
 * The answer to a follow or unfollow: the relation now to each user named (user id to relation).
 */
public class FollowResult implements Serializable {
    /**
     * Null when the JSON has no relation; check before reading.
     */
    private Map<String, String> relation;

    public Map<String, String> getRelation() {
        return relation;
    }
}
