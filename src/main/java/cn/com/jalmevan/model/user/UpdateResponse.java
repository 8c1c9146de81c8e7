/*
 * Holds the update_version string from an update check, null until set.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
    private String update_version;

    public String getUpdate_version() {
        return update_version;
    }

    public void setUpdate_version(String update_version) {
        this.update_version = update_version;
    }
}
