package cn.com.jalmevan;

import cn.com.jalmevan.myshop.MyShopApp;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;
import cn.zalbetix.base.middle.MiddleApplication;

/**
 * The application that the manifest names. It starts the in-app mall's libraries (MyShopApp, which
 * starts the middle and common libraries), then the app's own helpers (JalmevanApp; the work on
 * the user's data waits there for the user's agreement to the privacy rules), then the purchasing
 * app, which is reached by name.
 */
public class JalmevanApplication extends MiddleApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        MyShopApp.init(this);
        JalmevanApp.init(this);
        YijinjingInvokeJumpUtils.initApp(this);
    }
}
