// Stand-in for the UnionPay SDK: there is no UnionPay control here. startPay / startSEPay answer
// the calling Activity the way the control does, through its onActivityResult with request code
// 10 and the extra "pay_result": "cancel", unless a test called setNextResult first ("success",
// "fail" or "cancel"); that setting is used by one payment only. The answer is delivered on the
// main looper; a caller that is no Activity gets none. getSEPayInfo reports that the phone has no
// maker wallet (onError).
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public final class UPPayAssistEx {
    private static String nextResult;
    private static String lastTn;

    private UPPayAssistEx() {
    }

    public static synchronized void setNextResult(String payResult) {
        nextResult = payResult;
    }

    /** The transaction number of the last payment started. */
    public static synchronized String getLastTn() {
        return lastTn;
    }

    public static String startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return answer(context, tn);
    }

    public static String startSEPay(Context context, String spId, String sysProvider, String tn, String mode, String seType) {
        return answer(context, tn);
    }

    public static void getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError("", "", "01", "no wallet on this phone");
            }
        });
    }

    private static String answer(final Context context, String tn) {
        final String result;
        synchronized (UPPayAssistEx.class) {
            lastTn = tn;
            result = nextResult != null ? nextResult : "cancel";
            nextResult = null;
        }
        if (!(context instanceof Activity)) {
            return "-1";
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverResult((Activity) context, 10, Activity.RESULT_OK, new Intent().putExtra("pay_result", result));
            }
        });
        return "0";
    }

    /** Calls the Activity's own onActivityResult, as the platform does when a started screen ends. */
    static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
