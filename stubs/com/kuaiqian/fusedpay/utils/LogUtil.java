// Stand-in for the Kuaiqian fused pay SDK's logger: writes to the Android log.
package com.kuaiqian.fusedpay.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String message) {
        Log.i("FusedPay", String.valueOf(message));
    }
}
