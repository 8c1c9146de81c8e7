/*
 * Starts IM login through WorkManager. goWork gives the Application context to the heartbeat,
 * login, reconnect and socket managers on first use, then enqueues a one-shot ImWorker tagged
 * imworker. goStop cancels all work under that tag. Login starts when a worker is constructed, and
 * doWork logs in again only if the socket reports disconnected while the user is logged in.
 */
package cn.com.jalmevan.im.imservie;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imservie.manager.ImHeartBeatManager;
import cn.com.jalmevan.im.imservie.manager.ImLoginManager;
import cn.com.jalmevan.im.imservie.manager.ImReConnectManager;
import cn.com.jalmevan.im.imservie.manager.ImSocketManager;

public class ImWorker extends Worker {

    private static boolean isInit;

    public static void goWork(Context context) {
        // init sets isInit only when the context is non-null, so a null context leaves it false
        // and the next call tries again.
        if (!isInit) {
            init(context);
        }

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ImWorker.class)
                .addTag("imworker")
                .build();

        WorkManager.getInstance()
                .enqueue(request);
    }

    public static void goStop() {
        WorkManager.getInstance()
                .cancelAllWorkByTag("imworker");
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // The Application context is used so that the long-lived singleton managers do not hold on
        // to an Activity.
        context = context.getApplicationContext();
        ImHeartBeatManager.getInstance().setContext(context);
        ImLoginManager.getInstance().setContext(context);
        ImReConnectManager.getInstance().setContext(context);
        ImSocketManager.getInstance().setContext(context);

        isInit = true;
    }

    private boolean isLogined = false;

    public ImWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        login();
    }

    @NonNull
    @Override
    public Result doWork() {
        if (ImSocketManager.getInstance().isDisConnect() && Constant.isLogin) {
            login();
        }
        return Result.success();
    }

    public void login() {
        ImLoginManager.getInstance().login();
        isLogined = true;
    }

    /**
     * Resets the heartbeat, socket and reconnect managers in that order; the login manager is not
     * touched here.
     */
    public void loginOut() {
        ImHeartBeatManager.getInstance().reset();
        ImSocketManager.getInstance().reset();
        ImReConnectManager.getInstance().reset();

        isLogined = false;
    }
}
