package cn.com.jalmevan.relation.model.main;

import java.io.Serializable;

/**
 * The organisation the user last left, and the message shown about it.
 */
public class LastQuitBean implements Serializable {
    /**
     * Null until set. The message is shown as it stands.
     */
    private String orgId;
    private String message;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
