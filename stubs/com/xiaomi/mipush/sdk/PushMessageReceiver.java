// Stand-in for the Xiaomi push SDK: the app's receiver, declared in the manifest for the actions
// com.xiaomi.mipush.RECEIVE_MESSAGE and com.xiaomi.mipush.MESSAGE_ARRIVED. It unpacks what
// MiPushClient broadcasts and calls the matching callback.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(MiPushClient.EXTRA_COMMAND)) {
            MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra(MiPushClient.EXTRA_COMMAND),
                    intent.getStringArrayListExtra(MiPushClient.EXTRA_ARGUMENTS),
                    intent.getLongExtra(MiPushClient.EXTRA_RESULT_CODE, ErrorCode.SUCCESS));
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
            return;
        }
        MiPushMessage message = new MiPushMessage();
        message.setMessageId(intent.getStringExtra(MiPushClient.EXTRA_MESSAGE_ID));
        message.setContent(intent.getStringExtra(MiPushClient.EXTRA_CONTENT));
        message.setTitle(intent.getStringExtra(MiPushClient.EXTRA_TITLE));
        message.setDescription(intent.getStringExtra(MiPushClient.EXTRA_DESCRIPTION));
        message.setPassThrough(intent.getIntExtra(MiPushClient.EXTRA_PASS_THROUGH, 0));
        if (MiPushClient.ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (message.getPassThrough() == 1) {
            onReceivePassThroughMessage(context, message);
        } else {
            onNotificationMessageClicked(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /**
     * This stub never calls it, whereas the SDK calls it when the app lacks permissions that the
     * push service needs.
     */
    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
