package cn.com.jalmevan;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import cn.com.jalmevan.myshop.MyShopApp;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;
import cn.zalbetix.base.middle.MiddleApplication;

/**
 * The application that the manifest names. It starts the in-app mall's libraries (MyShopApp, which
 * starts the middle and common libraries), then the app's own helpers (JalmevanApp; the work on
 * the user's data waits there for the user's agreement to the privacy rules), then the purchasing
 * app, which is reached by name. WorkManager is set up first, as the work library's start-up
 * provider does in the merged manifest of the Android build.
 */
public class JalmevanApplication extends MiddleApplication {

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so the libraries started below find WorkManager already set
        // up. WorkManager.initialize throws if it is called a second time in the process.
        WorkManager.initialize(this, new Configuration.Builder().build());
        // MiddleApplication's own start-up completes before the three inits that follow.
        super.onCreate();
        MyShopApp.init(this);
        JalmevanApp.init(this);
        YijinjingInvokeJumpUtils.initApp(this);
    }
}
