package cn.com.jalmevan.eventbus;

public class ClubInfoChangeEvent {
}
