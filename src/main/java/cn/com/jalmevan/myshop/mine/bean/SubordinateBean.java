package cn.com.jalmevan.myshop.mine.bean;

import java.io.Serializable;

/**
 * A user the shop keeper invited.
 */
public class SubordinateBean implements Serializable {

    /**
     * Only the avatar is kept; it is null until filled.
     */
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
