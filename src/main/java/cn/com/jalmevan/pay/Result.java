package cn.com.jalmevan.pay;

import android.text.TextUtils;

/**
 * Alipay's answer to PayTask.pay, "resultStatus={9000};memo={...};result={...}". getResult gives
 * its status code ("9000" paid, "6001" cancelled, ...), "" when it holds none.
 */
public class Result {
    private String resultStatus = "";

    public Result(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResult() {
        return resultStatus;
    }
}
