package cn.com.jalmevan.anlaiyepay.main.event;

//密码有更新
public class JalmevanPasswordUpdateEvent {
}
