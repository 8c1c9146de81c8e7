package cn.com.jalmevan.eventbus;

public class TakeoutCartOnlineBuyAgainEvent {
}
