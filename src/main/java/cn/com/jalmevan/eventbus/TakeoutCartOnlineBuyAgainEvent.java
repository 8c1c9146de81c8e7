package cn.com.jalmevan.eventbus;

/**
 * Asks the takeout cart to add again the goods of an earlier order.
 */
public class TakeoutCartOnlineBuyAgainEvent {
    private String orderId;

    /**
     * The order id has no setter and is fixed at construction.
     */
    public TakeoutCartOnlineBuyAgainEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
