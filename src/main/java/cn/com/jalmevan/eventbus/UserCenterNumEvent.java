package cn.com.jalmevan.eventbus;

public class UserCenterNumEvent {
}
