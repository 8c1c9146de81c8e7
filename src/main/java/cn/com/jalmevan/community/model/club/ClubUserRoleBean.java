package cn.com.jalmevan.community.model.club;

import java.io.Serializable;

/**
 * The viewer's role in a club (0 none; the club's roles above).
 */
public class ClubUserRoleBean implements Serializable {
    /**
     * An unset bean reads role 0, which means no role.
     */
    private int role;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
