package cn.com.jalmevan.ayc.model.user;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class UserWorkInfo implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
