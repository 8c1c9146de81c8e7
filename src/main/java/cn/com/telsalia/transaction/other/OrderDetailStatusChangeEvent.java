package cn.com.telsalia.transaction.other;

/**
 * 订单详情 状态变更事件
 */
public class OrderDetailStatusChangeEvent {
}
