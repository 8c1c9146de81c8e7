// Stand-in for the JPush SDK: nothing connects to a push server. init broadcasts a registration
// id made from this device (the same on every start) with ACTION_REGISTRATION_ID, as JPush does,
// to the app's receivers declared for it in the manifest. Notifications and messages reach the app
// only when a test hands one to deliver(), which broadcasts it the same way; none arrive while the
// push is stopped. Alias and tags are kept and reported as set.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Set;

public final class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static boolean stopped;
    private static String alias;
    private static Set<String> tags;

    private JPushInterface() {
    }

    public static void init(Context context) {
        stopped = false;
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, registrationId(context)));
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /**
     * Empty here. In JPush, this and onPause feed its usage statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        answer(callback);
    }

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = newTags;
        answer(callback);
    }

    /** The alias and tags last set. */
    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }

    /** Test seam: broadcasts a push (e.g. ACTION_NOTIFICATION_RECEIVED with EXTRA_EXTRA) to the app's receivers. */
    public static void deliver(Context context, String action, Bundle extras) {
        if (stopped) {
            return;
        }
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtras(extras));
    }

    private static void answer(final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        final String answeredAlias = alias;
        final Set<String> answeredTags = tags;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, answeredAlias, answeredTags);
            }
        });
    }

    private static String registrationId(Context context) {
        try {
            String seed = context.getPackageName() + "|" + Build.FINGERPRINT + "|"
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest)).substring(0, 19);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
