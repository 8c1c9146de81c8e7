package cn.com.jalmevan.eventbus;

/**
 * Posted when something has been released in a club, so screens showing it reload.
 */
public class ClubReleaseSuccessEvent {
}
