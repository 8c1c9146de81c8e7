package cn.zalbetix.base.middle.pay.mode;

import android.text.TextUtils;

/**
 * The Alipay app's answer, "resultStatus={9000};memo={...};result={...}"; getResult gives the
 * status code (9000 paid, 6001 cancelled, ...).
 */
public class PayResult {

    private String resultStatus = "";

    public PayResult(String payMsg) {
        if (TextUtils.isEmpty(payMsg)) {
            return;
        }
        for (String part : payMsg.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part);
            }
        }
    }

    private static String value(String part) {
        int start = part.indexOf('{');
        int end = part.lastIndexOf('}');
        return start >= 0 && end > start ? part.substring(start + 1, end) : "";
    }

    public String getResult() {
        return resultStatus;
    }
}
