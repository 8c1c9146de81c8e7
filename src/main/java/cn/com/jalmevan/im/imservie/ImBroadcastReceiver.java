package cn.com.jalmevan.im.imservie;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.com.jalmevan.R;
import cn.com.jalmevan.Router;
import cn.com.jalmevan.bdpush.NotificationBroadcastReceiver;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.home.NotificationHelper;
import cn.com.jalmevan.im.imevent.ImNoticeEvent;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.utils.BadgeUtils;
import cn.com.jalmevan.server.PlayVoiceManager;
import cn.com.jalmevan.server.StarOrderCenterFragment;
import cn.com.jalmevan.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The builder, intents and pending intents are static and rebuilt on every notification, so calls
 * from different threads would overwrite each other's state.
 */
public class ImBroadcastReceiver extends BroadcastReceiver implements Key, ImMsgTypes {
    private static Intent messageIntent;
    private static Intent cancleIntent;
    private static PendingIntent messagePendingIntent;
    private static NotificationCompat.Builder messageNotification;
    private static NotificationCompat.BigTextStyle bitTextStyle;
    private static PendingIntent canclePendingIntnent;


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The payload arrives under the "key-bean" extra; the event is posted even when that
            // extra is missing.
            MsgDialogBean msgBean = intent.getParcelableExtra("key-bean");
            EventBus.getDefault().post(new ImNoticeEvent("新消息"));
            onNotifications(context, msgBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onNotifications(Context context, MsgDialogBean msgBean) {
        if (msgBean == null) {
            return;
        }

        if (isNotify(msgBean, context)) {

            messageNotification = new NotificationCompat.Builder(context, NotificationHelper
                    .CHANNEL_ONE_ID);

            //点击消息
            messageIntent = getIntent(context, msgBean);

            // This must run before the builder is filled, because it sets the pending intents that
            // are read into it.
            onPushOthersTerminals(context);

            String title = context.getString(R.string.app_name);

            if (!TextUtils.isEmpty(msgBean.getName())) {
                title = msgBean.getName();
            }

            String content = msgBean.getNotifyContent();
            // The count is prefixed only when more than one message is unread; otherwise it is
            // forced to 1 for the badge. For example, 3 unread gives "[3条]hello".
            int count = ImDBManager.getInstance().getUnreadCountByDidUid(msgBean.getDid());
            if (count > 1) {
                content = String.format("[%d条]", count) + content;
            } else {
                count = 1;
            }

            // The prefix counts toward the 30-character limit. A 40-char text is cut to its first
            // 30 chars plus "...".
            if (content != null && content.length() > 30) {
                content = content.substring(0, 30) + "...";
            }

            bitTextStyle = new NotificationCompat.BigTextStyle();
            bitTextStyle.bigText(content);

            // This build result is discarded; the notification actually posted comes from the
            // build on the next line.
            messageNotification
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.drawable.aly_app_logo)
                    .setContentIntent(messagePendingIntent)
                    .setDeleteIntent(canclePendingIntnent)
                    .setAutoCancel(true)
                    .setTicker(content)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                    .setStyle(bitTextStyle)
                    .build();

            Notification notification = messageNotification.build();

            BadgeUtils.sendBadgeNotification(context, 0, notification, msgBean.getNotificationId(), count);
            // Chat type 41 is also gated by the deliver switch in isNotify.
            if (msgBean.getChatType() == MSG_DELIVER_REQ && StarOrderCenterFragment.isNewOrderNotificationOpen()) {
                PlayVoiceManager.INSTANCE.playNewOrderHintVoice();
            }
        }
    }

    private static void onPushOthersTerminals(Context context) {
        if (messageIntent != null) {
            // On API 31 and above, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added there.
            messagePendingIntent = PendingIntent.getActivity(context, 0, messageIntent, Build.VERSION.SDK_INT <= 30 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        if (cancleIntent == null) {
            cancleIntent = new Intent(context, NotificationBroadcastReceiver.class);
            cancleIntent.setAction("notification_cancelled");
        }

        // FLAG_ONE_SHOT lets the delete broadcast fire only once per pending intent.
        canclePendingIntnent = PendingIntent.getBroadcast(context, 0, cancleIntent, Build.VERSION.SDK_INT <= 30 ? PendingIntent.FLAG_ONE_SHOT : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Returns null when logged out; the click pending intent then keeps its previous value.
     */
    public static Intent getIntent(Context context, MsgDialogBean msgBean) {
        if (msgBean == null || !Constant.isLogin) {
            return null;
        }

        String did = msgBean.getRefId();
        Intent result = new Intent();
        Bundle bundle = new Bundle();

        // If the app is not running, or there is no ref id, the intent opens MainActivity;
        // otherwise it opens the chat screen for that ref id.
        if (!(AppUtils.isRunning())) {
            bundle.putInt("key-int", 3);
            bundle.putInt("key-id", 1);
            result.putExtras(bundle);
            result.setComponent(new ComponentName(Router.getPackageName()
                    , Router.getFullName("MainActivity")));
        } else if (TextUtils.isEmpty(did)) {
            bundle.putInt("key-int", 3);
            bundle.putInt("key-id", 1);
            result.putExtras(bundle);
            result.setComponent(new ComponentName(Router.getPackageName()
                    , Router.getFullName("MainActivity")));
        } else {
            bundle.putString("key-id", did);
            bundle.putString("key-string", msgBean.getBussType());
            bundle.putInt("key-int", msgBean.getChatType());
            result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            result.putExtras(bundle);
            result.setComponent(new ComponentName(Router.getPackageName()
                    , Router.getFullName("ImChatContentAcitvity")));
        }
        return result;
    }

    /**
     * Checks run in order and the first failing one suppresses the notification: support flag,
     * foreground chat, global switch, brand switch (bussType "106"), deliver switch (type 41),
     * per-dialog do-not-disturb.
     */
    public static boolean isNotify(MsgDialogBean msgBean, Context context) {
        if (msgBean == null) {
            return false;
        }

        if (!msgBean.isSupportNotiFy()) {
            return false;
        }

        if (!isBackground(context) && msgBean.isChatMsg()) {
            return false;
        }

        //设置里面按照类型判断通知
        if (!ImPermissionUtils.getImPushALL()) {
            return false;
        }

        if ("106".equals(msgBean.getBussType())) {
            if (!ImPermissionUtils.getImBrandSwitch()) {
                return false;
            }
        }

        if (msgBean.getChatType() == MSG_DELIVER_REQ) {
            if (!ImPermissionUtils.getDelieverSwitch()) {
                return false;
            }
        }

        //单独设置了消息免打扰
        if (ImDBManager.getInstance().isDisturb(msgBean.getDid())) {
            return false;
        }

        return true;
    }

    /**
     * An off screen counts as background. If this package's process is not found in the list, the
     * app is treated as foreground.
     */
    public static boolean isBackground(Context context) {
        if (!((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
            return true;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
