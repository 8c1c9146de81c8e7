package cn.com.jalmevan.eventbus;

/**
 * Posted when the user follows or unfollows a club, so screens showing it reload.
 */
public class ClubFollowChangeEvent {
}
