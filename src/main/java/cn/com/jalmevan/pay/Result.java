package cn.com.jalmevan.pay;

import com.alipay.android.msp.PayResult;

/**
 * Alipay's answer to PayTask.pay, "resultStatus={9000};memo={...};result={...}", read by the SDK's
 * own PayResult. getResult gives its status code ("9000" paid, "6001" cancelled, ...), "" when it
 * holds none.
 */
public class Result {
    private final PayResult payResult;

    public Result(String raw) {
        payResult = new PayResult(raw);
    }

    public String getResult() {
        String status = payResult.getResultStatus();
        // A missing status becomes "", so callers can compare with equals without a null check.
        return status == null ? "" : status;
    }
}
