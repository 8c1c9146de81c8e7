package cn.com.jalmevan.ayc.model.user;

import java.io.Serializable;

/**
 * The role a user has in the mentor module (1 student, 2 mentor), as the server answers it and as
 * the welcome page sends the user's choice.
 */
public class AycUserRoleInfo implements Serializable {
    private int role;

    /**
     * Leaves role at 0, which is neither student (1) nor mentor (2).
     */
    public AycUserRoleInfo() {
    }

    public AycUserRoleInfo(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }
}
