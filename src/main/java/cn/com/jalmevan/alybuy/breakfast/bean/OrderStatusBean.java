package cn.com.jalmevan.alybuy.breakfast.bean;

/**
 * 早餐订单的状态进度；一条进度为 StatusBean（状态行的 ViewHolder 以它为类型）。
 */
public class OrderStatusBean {

    /**
     * Has no fields; it only serves as the type of the status-row holders.
     */
    public static class StatusBean {
    }
}
