/*
 * Keeps the IM socket alive by sending a heartbeat frame on a repeating alarm. startHeartBeat
 * registers a receiver for a private broadcast action and schedules an AlarmManager alarm that
 * fires that broadcast. Each delivery sends an operation-2 frame through ImSocketManager, and its
 * reply, failure or timeout updates that manager. reset and onMsgServerDisconn cancel the alarm
 * through the same cached PendingIntent. setContext must be called first, because every path reads
 * the shared context.
 */
package cn.com.jalmevan.im.imservie.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import cn.com.jalmevan.im.imservie.IProtoTypes;
import cn.com.jalmevan.im.imservie.ISocketStatus;
import cn.com.jalmevan.im.imservie.ImParamUtils;
import cn.com.jalmevan.im.imservie.Protol;
import cn.com.jalmevan.im.imservie.SocketSendListener;
import cn.com.jalmevan.utils.LogUtils;

import java.util.Random;

public class ImHeartBeatManager implements ISocketStatus, IProtoTypes {
    private static ImHeartBeatManager instance;
    private ImHeartBeatManager() {
    }

    private Context context;

    public static ImHeartBeatManager getInstance() {
        if (instance == null) {
            synchronized (ImHeartBeatManager.class) {
                if (instance == null) {
                    instance = new ImHeartBeatManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The PendingIntent is built once and reused, so cancelHeartbeatTimer can match and cancel the
     * same alarm later. FLAG_IMMUTABLE is added only above API 30.
     */
    private void scheduleHeartbeat(int radomTime) {
        if (pendingIntent == null) {
            Intent intent = new Intent(ACTION_SENDING_HEARTBEAT);
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, Build.VERSION.SDK_INT > 30 ? PendingIntent.FLAG_IMMUTABLE : 0);
            if (pendingIntent == null) {
                LogUtils.w("heartbeat#scheduleHeartbeat#pi is null");
                return;
            }
        }

        AlarmManager alarmManager = (AlarmManager) context. getSystemService(Context.ALARM_SERVICE);
        // The random value is used both as the first delay and as the repeat period. RTC_WAKEUP
        // with inexact repeating wakes the device but lets the system batch firings.
        alarmManager. setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + radomTime, radomTime, pendingIntent);
    }

    public void onMsgServerDisconn() {
        LogUtils.e(ImParamUtils.DEBUG, "heartbeat#onChannelDisconn");
        cancelHeartbeatTimer();
    }

    private PendingIntent pendingIntent;
    private final String ACTION_SENDING_HEARTBEAT = "cn.com.jalmevan.imheartbeatmanager";


    public void reset() {
        try {
            // Both steps share one try, so if unregistering throws, as Android does for a receiver
            // that is not registered, cancelling is skipped and only the error is logged.
            context.unregisterReceiver(imReceiver);
            cancelHeartbeatTimer();
            LogUtils.d("heartbeat#reset stop");
        } catch (Exception e) {
            LogUtils.e(ImParamUtils.DEBUG, "heartbeat#reset error:%s", e.getCause());
        }
    }

    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.w("heartbeat#im#receive action:%s", action);
            if (action.equals(ACTION_SENDING_HEARTBEAT)) {
                sendHeartBeatPacket();
            }
        }
    };

    public void sendHeartBeatPacket() {
        final String lockTag = "teamtalk_heartBeat_wakelock";
        PowerManager pm = (PowerManager) context.getSystemService(context.POWER_SERVICE);
        PowerManager.WakeLock wlHeartBeat = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, lockTag);
        // The partial wake lock keeps the CPU on while send is called, and finally releases it
        // even if send throws.
        wlHeartBeat.acquire();
        try {
            ImSocketManager.getInstance().send(null, 2, new SocketSendListener() {
                @Override
                public void onSuccess(Object object) {
                    if (object != null && object instanceof Protol) {
                        // A reply with operation 3 sets status 7, and a null or different reply
                        // leaves the status unchanged. A failure or a timeout is treated as a
                        // server disconnect.
                        if (((Protol) object).getOp() == 3) {
                            ImSocketManager.getInstance().setStatus(7);
                        }
                    }
                }

                @Override
                public void onFaild() {
                    ImSocketManager.getInstance().onMsgServerDisconn();
                }

                @Override
                public void onTimeout() {
                    ImSocketManager.getInstance().onMsgServerDisconn();
                }
            });
        } finally {
            wlHeartBeat.release();
        }
    }

    private void cancelHeartbeatTimer() {
        LogUtils.w("heartbeat#cancelHeartbeatTimer");
        // Without a PendingIntent this manager never scheduled an alarm, so there is nothing to
        // cancel.
        if (pendingIntent == null) {
            LogUtils.w("heartbeat#pi is null");
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public void startHeartBeat() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SENDING_HEARTBEAT);
        context.registerReceiver(imReceiver, filter);
        int radomTime = getRadomTime();
        scheduleHeartbeat(radomTime);
    }

    public int getRadomTime() {
        Random random = new Random();
        // nextInt(60000) gives 0 to 59999, so the result is 240000 to 299999 ms. For example,
        // 240000 + 30000 = 270000, about four and a half minutes.
        return (random.nextInt(60 * 1000)) + 4 * 60 * 1000;
    }
}
