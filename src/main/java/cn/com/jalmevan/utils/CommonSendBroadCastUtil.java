package cn.com.jalmevan.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends the in-app broadcasts that CommonBroadCastReceive hears.
 */
public class CommonSendBroadCastUtil {

    /**
     * The payment-collected notice (jump code 8888) that the courier order screens listen for.
     */
    public static final String ACTION_COLLECTION = "com.jalmevan.alipay";

    public static void sendCollectionBroadCast(Context context, Intent intent) {
        if (context == null || intent == null) return;
        intent.setAction(ACTION_COLLECTION);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
