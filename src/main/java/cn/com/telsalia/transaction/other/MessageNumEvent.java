package cn.com.telsalia.transaction.other;

/**
 * 消息角标数目更新事件
 */
public class MessageNumEvent {
}
