// Stand-in for the Xiaomi push SDK: nothing connects to a push server. registerPush answers at
// once with a register command result carrying a regId made from this device (the same on every
// start), broadcast to the app's PushMessageReceiver like the SDK does. Messages reach the app
// only when a test hands one to deliver(): a pass-through message (passThrough 1) or an arrived
// notification.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    static final String EXTRA_COMMAND = "mipushstub.command";
    static final String EXTRA_ARGUMENTS = "mipushstub.arguments";
    static final String EXTRA_RESULT_CODE = "mipushstub.resultCode";
    static final String EXTRA_MESSAGE_ID = "mipushstub.messageId";
    static final String EXTRA_CONTENT = "mipushstub.content";
    static final String EXTRA_TITLE = "mipushstub.title";
    static final String EXTRA_DESCRIPTION = "mipushstub.description";
    static final String EXTRA_PASS_THROUGH = "mipushstub.passThrough";

    private MiPushClient() {
    }

    /**
     * appKey is ignored here, while the real client registers both appId and appKey with the
     * Xiaomi push server.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add(regId(context));
        Logger.log("register " + appId + " -> " + arguments.get(0));
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_COMMAND, COMMAND_REGISTER).putStringArrayListExtra(EXTRA_ARGUMENTS, arguments)
                .putExtra(EXTRA_RESULT_CODE, ErrorCode.SUCCESS));
    }

    /** Test seam: hands a message to the app's receiver as a push would. */
    public static void deliver(Context context, MiPushMessage message) {
        String action = message.getPassThrough() == 1 ? ACTION_RECEIVE_MESSAGE : ACTION_MESSAGE_ARRIVED;
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE_ID, message.getMessageId()).putExtra(EXTRA_CONTENT, message.getContent())
                .putExtra(EXTRA_TITLE, message.getTitle()).putExtra(EXTRA_DESCRIPTION, message.getDescription())
                .putExtra(EXTRA_PASS_THROUGH, message.getPassThrough()));
    }

    private static String regId(Context context) {
        try {
            String seed = context.getPackageName() + "|" + Build.FINGERPRINT + "|"
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
