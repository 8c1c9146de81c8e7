/*
 * Wraps one background string, stored and returned unchanged with no checking of any kind.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class BgImageBean implements Serializable {
    private String background;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
