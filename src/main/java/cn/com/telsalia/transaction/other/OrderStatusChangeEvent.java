package cn.com.telsalia.transaction.other;

/**
 *订单状态变更事件
 */
public class OrderStatusChangeEvent {
}
