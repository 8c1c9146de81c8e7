package cn.com.jalmevan.community.model.club;

import java.io.Serializable;

/**
 * Whether the viewer is a member of a club, with his role.
 */
public class CheckBean implements Serializable {
    /**
     * An unset bean reads as not a member, with role 0.
     */
    private boolean check;
    private int role;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
