package cn.com.jalmevan.point.event;

//用户完成签到事件
public class UserSignPointSuccessEvent {
}
