/*
 * Keeps the IM connection alive as a started service. On creation it stores itself in a static
 * field, starts InnerService, gives the application context to the heartbeat, login, reconnect and
 * socket singletons, and logs in. Each later start request logs in again only when the socket
 * reports a disconnect and Constant.isLogin is set. Destruction resets the managers. InnerService
 * reaches back through the static instance and calls setForeground, which puts both services in
 * the foreground with the same notification id and then stops InnerService.
 */
package cn.com.jalmevan.im.imservie;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import androidx.annotation.Nullable;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imservie.manager.ImHeartBeatManager;
import cn.com.jalmevan.im.imservie.manager.ImLoginManager;
import cn.com.jalmevan.im.imservie.manager.ImReConnectManager;
import cn.com.jalmevan.im.imservie.manager.ImSocketManager;
import cn.com.jalmevan.utils.LogUtils;

public class ImService extends Service {
    /**
     * Written in onCreate and read by InnerService; it stays null until this service has been
     * created once.
     */
    private static ImService instance;

    private ImSocketManager imSocketManager = ImSocketManager.getInstance();

    private ImHeartBeatManager imHeartBeatManager = ImHeartBeatManager.getInstance();

    private ImLoginManager imLoginManager = ImLoginManager.getInstance();

    private ImReConnectManager imReConnectManager = ImReConnectManager.getInstance();

    /**
     * Set true by login() and false by loginOut(); it records which of the two ran last, not
     * whether the server accepted the login.
     */
    private boolean isLogined = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.e("Service______: onBind");
        // With no binder, clients can only start this service, not bind to it.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.e("Service______: onCreated");
        // The instance must be stored before startService, because InnerService.onStartCommand
        // runs later and calls getInstance() without a null check.
        this.instance = this;
        Intent intent = new Intent(this, InnerService.class);
        startService(intent);
        // The managers get the application context, not the service, and all four receive it
        // before login() is called at the end.
        imHeartBeatManager.setContext(getApplicationContext());
        imLoginManager.setContext(getApplicationContext());
        imReConnectManager.setContext(getApplicationContext());
        imSocketManager.setContext(getApplicationContext());
        login();
    }

    @Override
    public void onDestroy() {
        LogUtils.e("Service______: onDestroy");
        // Managers are reset before super.onDestroy so the connection is torn down while the
        // service still exists.
        loginOut();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.e("Service______: onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e("Service______: onStartCommand");
        // Logging in again only when disconnected avoids a second login over a live socket;
        // START_STICKY asks the system to recreate the service after it is killed.
        if (imSocketManager.isDisConnect() && Constant.isLogin) {
            login();
        }
        return START_STICKY;
    }

    public static ImService getInstance() {
        return instance;
    }


    public void loginOut() {
        // Heartbeat is stopped first, then the socket, then the reconnect manager.
        imHeartBeatManager.reset();
        imSocketManager.reset();
        imReConnectManager.reset();
        isLogined = false;
    }

    public void login() {
        // isLogined is set as soon as login() returns, before any server reply.
        ImLoginManager.getInstance().login();
        isLogined = true;
    }


    //防止service被系统杀死
    public void setForeground(Service context, Service getContext) {
        // A null outer service makes this a no-op, and InnerService is then not stopped.
        if (context != null) {
            // The same id is passed to every startForeground call here.
            int forePUshId = 1;
            // Both branches start the foreground; only API 18 and above also touch the inner
            // service.
            if (Build.VERSION.SDK_INT < 18) {
                context.startForeground(forePUshId, new Notification());
            } else {
                context.startForeground(forePUshId, buildForegroundNotification(context));
                if (getContext != null) {
                    getContext.startForeground(forePUshId, buildForegroundNotification(getContext));
                    getContext.stopSelf();
                }
            }
        }
    }

    /**
     * On API 26 and above it creates the low-importance "im_service" channel and builds a
     * notification on it with the app icon; below that it returns an empty Notification.
     */
    private static Notification buildForegroundNotification(Service context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("im_service", "IM", NotificationManager.IMPORTANCE_LOW));
            return new Notification.Builder(context, "im_service")
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .build();
        }
        return new Notification();
    }

    public static class InnerService extends Service {
        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Passes itself as the second service, so it enters the foreground with the shared id
            // and then stops itself.
            ImService.getInstance().setForeground(ImService.getInstance(), this);
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
