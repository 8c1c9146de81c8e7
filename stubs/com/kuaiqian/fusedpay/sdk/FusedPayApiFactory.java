// Stand-in for the Kuaiqian fused pay SDK: no pay platform is reached. pay returns to the
// request's callback activity (its callbackSchemeId names the class) the way the SDK does, and
// handleIntent there hands the outcome to the app's IFusedPayEventHandler. The outcome is status
// "-2" (cancelled, empty message) unless a test called setNextResult first (e.g. "0" or "100" =
// paid); that setting is used by one payment only.
package com.kuaiqian.fusedpay.sdk;

import android.content.Context;
import android.content.Intent;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;

public final class FusedPayApiFactory {
    private static final String EXTRA_STATUS = "fusedpaystub.status";
    private static final String EXTRA_MESSAGE = "fusedpaystub.message";

    private static String nextStatus;
    private static String nextMessage;
    private static FusedPayRequest lastRequest;

    private FusedPayApiFactory() {
    }

    public static synchronized void setNextResult(String status, String message) {
        nextStatus = status;
        nextMessage = message;
    }

    public static synchronized FusedPayRequest getLastRequest() {
        return lastRequest;
    }

    public static IFusedPayApi createPayApi(final Context context) {
        return new IFusedPayApi() {
            @Override
            public void pay(FusedPayRequest request) {
                String status;
                String message;
                synchronized (FusedPayApiFactory.class) {
                    lastRequest = request;
                    status = nextStatus != null ? nextStatus : "-2";
                    message = nextStatus != null ? nextMessage : "";
                    nextStatus = null;
                    nextMessage = null;
                }
                if (request.getCallbackSchemeId() == null) {
                    return;
                }
                context.startActivity(new Intent().setClassName(context, request.getCallbackSchemeId())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(EXTRA_STATUS, status).putExtra(EXTRA_MESSAGE, message));
            }

            @Override
            public boolean handleIntent(Intent intent, IFusedPayEventHandler handler) {
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_STATUS)) {
                    return false;
                }
                handler.onResponse(new FusedPayResult(intent.getStringExtra(EXTRA_STATUS), intent.getStringExtra(EXTRA_MESSAGE)));
                return true;
            }
        };
    }
}
