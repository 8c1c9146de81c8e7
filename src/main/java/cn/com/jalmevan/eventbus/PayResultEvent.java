package cn.com.jalmevan.eventbus;

public class PayResultEvent {
}
