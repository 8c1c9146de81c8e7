/*
 * Holds a single avatar address as a string with a getter and setter.
 */
package cn.com.jalmevan.model.moombox;

import java.io.Serializable;

public class LaudedList implements Serializable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
