package cn.zalbetix.base.common.activity;

import android.app.Application;

import cn.zalbetix.base.common.utils.Utils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Application-wide state of the library; init is called once from the host application's
 * onCreate (through MiddleApplication.init).
 */
public class CommonApplication extends Application {

    private static Application instance;

    public static void init(Application application) {
        // getInstance returns null until init has run.
        instance = application;
        Utils.init(application);
        // This must run before any FRouter.build, since Card goes through ARouter.getInstance() at
        // once.
        ARouter.init(application);
    }

    public static Application getInstance() {
        return instance;
    }
}
