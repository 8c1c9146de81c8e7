package cn.com.jalmevan.eventbus;

/**
 * Posted when a club's members change, so screens showing it reload.
 */
public class ClubMemberChangeEvent {
}
