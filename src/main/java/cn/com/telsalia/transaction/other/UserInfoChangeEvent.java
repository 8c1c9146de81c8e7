package cn.com.telsalia.transaction.other;

/**
 * 用户信息变更事件
 */
public class UserInfoChangeEvent {
}
