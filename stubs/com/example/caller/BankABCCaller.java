// Stand-in for the Agricultural Bank of China pay caller: there is no bank app here, so
// isBankABCAvaiable answers false unless a test calls setInstalled(true). With it "installed",
// startBankABC returns to the named activity the way the bank app does, with the extra
// "from_bankabc_param" set to the response a test gave with setNextResponse (used once); without
// one the extra is absent, which the app reads as not paid.
package com.example.caller;

import android.content.Context;
import android.content.Intent;

public final class BankABCCaller {
    private static boolean installed;
    private static String nextResponse;

    private BankABCCaller() {
    }

    public static void setInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** e.g. "STT=0000&Msg=ok" for a paid order. */
    public static void setNextResponse(String response) {
        nextResponse = response;
    }

    public static boolean isBankABCAvaiable(Context context) {
        return installed;
    }

    public static void startBankABC(Context context, String packageName, String className, String method, String tokenId) {
        if (!installed) {
            return;
        }
        Intent back = new Intent().setClassName(packageName, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (nextResponse != null) {
            back.putExtra("from_bankabc_param", nextResponse);
        }
        nextResponse = null;
        context.startActivity(back);
    }
}
