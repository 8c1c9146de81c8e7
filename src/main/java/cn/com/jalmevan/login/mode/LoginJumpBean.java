package cn.com.jalmevan.login.mode;

import java.io.Serializable;

/**
 * A server jump (code, data, title) held back until the user has logged in, then run; isPush
 * tells a jump that came from a push message.
 */
public class LoginJumpBean implements Serializable {
    private String type;
    private String data;
    private String title;
    private boolean isPush;

    public LoginJumpBean(String type, String data, String title) {
        this.type = type;
        this.data = data;
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPush() {
        return isPush;
    }
}
