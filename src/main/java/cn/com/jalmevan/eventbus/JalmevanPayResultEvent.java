package cn.com.jalmevan.eventbus;

/**
 * Tells the payment code screens that a payment arrived; qrCode names the code it was made with,
 * when known.
 */
public class JalmevanPayResultEvent {
    private String qrCode;

    /**
     * May be null; compare it null-safely before matching a code.
     */
    public String getQrCode() {
        return qrCode;
    }
}
