package cn.com.jalmevan.im.immodel;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class GroupAdminChangeMessage implements Serializable {
    /**
     * admin is text as received, kept apart from the message text in content.
     */
    private String admin;
    private String content;

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
