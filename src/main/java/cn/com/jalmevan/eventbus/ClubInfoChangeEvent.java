package cn.com.jalmevan.eventbus;

/**
 * Posted when a club's info changes, so screens showing it reload.
 */
public class ClubInfoChangeEvent {
}
