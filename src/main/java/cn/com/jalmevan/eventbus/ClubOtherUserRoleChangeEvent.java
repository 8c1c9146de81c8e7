package cn.com.jalmevan.eventbus;

/**
 * Posted when another member's role in a club changes, so screens showing it reload.
 */
public class ClubOtherUserRoleChangeEvent {
}
