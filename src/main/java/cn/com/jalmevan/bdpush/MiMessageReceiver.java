/*
 * Receives Xiaomi push callbacks. Pass-through messages and arrived notification messages both
 * hand their content string to BDPushHelper.onReceivePushMsgs, which decides whether to post a
 * local notification. A successful register command stores the registration id in mRegId, and
 * onReceiveRegisterResult also passes it to PushRegisterUtils unless the device runs EMUI. When
 * the SDK reports missing permissions, the receiver opens PermissionActivity with the permission
 * list.
 */
package cn.com.jalmevan.bdpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.com.jalmevan.main.PermissionActivity;
import cn.com.jalmevan.utils.LogUtils;
import cn.zalbetix.base.common.utils.device.DeviceUtils;

import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiMessageReceiver extends PushMessageReceiver {
    private String TAG = this.getClass().getSimpleName();
    private String mRegId;
    private String mStartTime;
    private String mEndTime;
    private String mAlias;
    private String mTopic;
    private String mAccount;

    @Override
    public void onReceivePassThroughMessage(Context context,
                                            MiPushMessage message) {
        LogUtils.d(TAG, "onReceivePassThroughMessage is called. "
                + message.toString());

        LogUtils.d("MiMessageReceiver",
                "IM__\u900f\u4f20\u6d88\u606f message=\"" + message
                        + "\" customContentString=" + message.getContent());


        // The content is the JSON payload BDPushHelper expects. The two-argument overload passes
        // isForceNotify false, so it is shown only while the app is in the background.
        String customContentString = message.getContent();

        BDPushHelper.onReceivePushMsgs(context, customContentString);

    }

    @Override
    public void onNotificationMessageClicked(Context context,
                                             MiPushMessage message) {
        LogUtils.d(TAG, "onNotificationMessageClicked is called. "
                + message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context,
                                             MiPushMessage message) {
        LogUtils.d(TAG, "onNotificationMessageArrived is called. "
                + message.toString());
        String customContentStr = message.getContent();
        // Arrived notification messages take the same route, so both paths obey the same
        // background and switch filters.
        BDPushHelper.onReceivePushMsgs(context, customContentStr);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.d(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A missing or short argument list yields null rather than an exception; for example, one
        // argument sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
                .get(1) : null);

        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                // Only a successful register command updates mRegId; other commands and failures
                // leave it unchanged.
                mRegId = cmdArg1;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context,
                                        MiPushCommandMessage message) {
        LogUtils.d(TAG, "onReceiveRegisterResult is called. "
                + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                // The id is reported with a second argument of 0, except on EMUI devices, where it
                // is not reported here.
                if (!DeviceUtils.isEMUI()) {
                    PushRegisterUtils.reqRegisterFromBaiduReciecer(mRegId, 0);
                }
            }
        }

    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        LogUtils.d(TAG, "onRequirePermissions is called. need permission"
                + arrayToString(permissions));
        // Runtime permissions exist only from API 23 and apply only to apps targeting it, so both
        // checks gate the permission screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                Intent intent = new Intent().putExtra("permissions", permissions)
                        .setComponent(
                                new ComponentName(context.getPackageName(),
                                        PermissionActivity.class
                                                .getCanonicalName()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }
        }
    }

    private static String getSimpleDate() {
        // hh is the 12-hour clock, and the pattern has no AM/PM marker.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    /**
     * Builds a space-separated string with a leading space, e.g. {"a","b"} gives " a b ", and an
     * empty array gives " ".
     */
    public String arrayToString(String[] permissions) {
        String str = " ";
        for (int i = 0, len = permissions.length; i < len; i++) {
            str += permissions[i] + " ";
        }
        return str;
    }

}
