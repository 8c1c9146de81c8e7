// Stand-in for the BestPay SDK: there is no BestPay app here. pay answers the calling Activity the
// way BestPay does, through its onActivityResult with request code 1000, result code
// RESULT_CANCELED and the extra "result", unless a test called setNextResult first (result code
// Activity.RESULT_OK = paid); that setting is used by one payment only. The answer is delivered on
// the main looper.
package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class PaymentTask {
    private static Integer nextResultCode;
    private static String nextResult;
    private final Activity activity;

    public PaymentTask(Activity activity) {
        this.activity = activity;
    }

    public static synchronized void setNextResult(int resultCode, String result) {
        nextResultCode = resultCode;
        nextResult = result;
    }

    public void pay(String orderInfo) {
        final int resultCode;
        final String result;
        synchronized (PaymentTask.class) {
            resultCode = nextResultCode != null ? nextResultCode : Activity.RESULT_CANCELED;
            result = nextResultCode != null ? nextResult : "cancel";
            nextResultCode = null;
            nextResult = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, 1000, resultCode, new Intent().putExtra("result", result));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
