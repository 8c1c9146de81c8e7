package cn.zalbetix.base.middle.pay.mode;

/**
 * RxBus event: the order was paid, so pages showing it reload.
 */
public class PayCallBackEvent {

    /**
     * Lets a page tell which order was paid.
     */
    private final String orderId;

    public PayCallBackEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
