package cn.com.jalmevan.relation.model.org;

import java.io.Serializable;

/**
 * The warning shown before leaving an organisation.
 */
public class OrgExitHintResultBean implements Serializable {
    /**
     * The warning text, shown as the server sends it.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
