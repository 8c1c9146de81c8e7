// Stand-in for the Alipay SDK: there is no Alipay here. pay answers at once with the SDK's result
// string, "resultStatus={6001};memo={...};result={}" (cancelled by the user), unless a test called
// setNextResult first (e.g. "9000" = paid); that setting is used by one payment only. The order
// string last handed to pay is kept (getLastOrderInfo).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextStatus;
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** The resultStatus of the next payment: "9000" paid, "8000" pending, "4000" failed, "6001" cancelled. */
    public static synchronized void setNextResult(String resultStatus) {
        nextStatus = resultStatus;
    }

    public static synchronized String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * showLoading is ignored, whereas the Alipay SDK shows a loading dialog before its payment
     * screen.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            status = nextStatus != null ? nextStatus : "6001";
            nextStatus = null;
        }
        String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "用户取消" : "支付未完成";
        String result = "9000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
