package cn.com.jalmevan.anlaiyepay.main.event;

/**
 * A pay code payment went through: by the order it paid (orderCode, when the user paid a scanned
 * merchant code) or by the user's own pay code that was scanned (qrCode).
 */
public class JalmevanPaySuccessEvent {
    /**
     * Both values are stored exactly as passed. Nothing here requires either one to be set.
     */
    private final String orderCode;
    private final String qrCode;

    public JalmevanPaySuccessEvent(String orderCode, String qrCode) {
        this.orderCode = orderCode;
        this.qrCode = qrCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getQrCode() {
        return qrCode;
    }
}
