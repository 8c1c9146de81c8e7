package cn.com.jalmevan.eventbus;

/**
 * Posted when the user's own role in a club changes.
 */
public class ClubUserRoleChangeEvent {
    private int role;

    /**
     * The role has no setter and stays fixed once posted.
     */
    public ClubUserRoleChangeEvent(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }
}
