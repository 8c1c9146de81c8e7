package cn.com.jalmevan.bdpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.jalmevan.utils.LogUtils;

/**
 * Hears "notification_cancelled", the delete intent of the push and IM notifications
 * (BDPushHelper, ImBroadcastReceiver): the user swiped one away, and nothing further is owed.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The null check keeps logging from throwing; the action is only logged.
        LogUtils.e("push", "notification cancelled: " + (intent == null ? null : intent.getAction()));
    }
}
