/*
 * Receives the Getui SDK's callbacks as an intent service, and only the client-id callback does
 * anything. When the SDK hands over a non-empty client id, that id is forwarded to
 * PushRegisterUtils for registration together with a channel code. Every other callback is left
 * empty, so messages, notifications, command results and online-state changes are ignored here.
 */
package cn.com.jalmevan.getui;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.bdpush.PushRegisterUtils;
import cn.com.jalmevan.utils.LogUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GetuiIntentService extends GTIntentService {


    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.e("intentSer", "onReceiveClientId -> clientid = " + clientid);

        // A null or empty client id is skipped, so a registration request is never sent without an
        // id.
        if (!TextUtils.isEmpty(clientid)) {
            // 2 marks the Getui push channel
            PushRegisterUtils.reqRegisterFromBaiduReciecer(clientid, 2);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
