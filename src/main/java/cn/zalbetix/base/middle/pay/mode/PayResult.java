package cn.zalbetix.base.middle.pay.mode;

/**
 * The Alipay app's answer, "resultStatus={9000};memo={...};result={...}", read by the SDK's own
 * PayResult; getResult gives the status code (9000 paid, 6001 cancelled, ...), "" when it holds none.
 */
public class PayResult {

    private final com.alipay.android.msp.PayResult payResult;

    public PayResult(String payMsg) {
        payResult = new com.alipay.android.msp.PayResult(payMsg);
    }

    public String getResult() {
        // A null status becomes "", so callers can compare it without a null check.
        String status = payResult.getResultStatus();
        return status == null ? "" : status;
    }
}
