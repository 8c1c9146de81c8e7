package cn.com.jalmevan.myshop;

import android.app.Application;
import android.text.TextUtils;

import cn.com.jalmevan.myshop.product.JZExoPlayer;
import cn.jzvd.JZVideoPlayer;
import cn.zalbetix.base.common.utils.app.AppUtils;
import cn.zalbetix.base.middle.MiddleApplication;
import cn.zalbetix.base.middle.init.InitUtils;
import cn.zalbetix.base.middle.init.MyShopConstant;

/**
 * Entry points the host application calls to set up this module.
 */
public class MyShopApp {

    /**
     * Base initialisation runs first; the name fallback reads the application only afterwards.
     */
    public static void init(Application application) {
        MiddleApplication.init(application);

        // Fills the version name with the app name only when nothing set it earlier; a value set
        // before this call is kept.
        if (TextUtils.isEmpty(MyShopConstant.versionName)) {
            MyShopConstant.versionName = AppUtils.getAppName(application);
        }
        // Video playback in JZVideoPlayer goes through the ExoPlayer-backed interface from here
        // on.
        JZVideoPlayer.setMediaInterface(new JZExoPlayer());
    }


    /**
     * Push setup is kept apart from init so the host chooses whether and when to register.
     */
    public static void initPush(Application application) {
        InitUtils.initMiPush(application);
    }
}
