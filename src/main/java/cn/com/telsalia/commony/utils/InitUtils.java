/*
 * Runs application startup. initAll stores the debug flag, then configures networking, routing,
 * helper contexts, push and sharing. Next it records screen and version details into ConstantYJJ
 * and picks the base URL set (2 when debugging, 1 otherwise). Finally it restores login state and
 * starts the network-state service. The steps share static state in ConstantYJJ and
 * YijinjingCoreConstant. initUserInfo is public and can also be called alone to reload the
 * logged-in user from stored beans.
 */
package cn.com.telsalia.commony.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.telsalia.base.MyIntercept;
import cn.com.telsalia.commony.PurchaseApplication;
import cn.com.telsalia.commony.plugin.realm.RealmConfig;
import cn.com.telsalia.commony.share.ShareManager;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.env.ImgConfig;
import cn.com.telsalia.net.AppSettingUtils;
import cn.com.telsalia.net.ion.IonNetInterface;
import cn.com.telsalia.net.listener.NetworkStateService;
import cn.com.telsalia.net.okhttp.NetworkConfig;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.utils.AppUtils;
import cn.com.telsalia.utils.BitmapFileUtil;
import cn.com.telsalia.utils.DevUtils;
import cn.com.telsalia.utils.DisplayUtils;
import cn.com.telsalia.utils.InternalConfigUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.LogUtils;
import cn.com.telsalia.utils.NetworkUtils;
import cn.com.telsalia.utils.PreferencesUtils;
import cn.com.telsalia.utils.SharedPreferencesUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mob.MobSDK;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class InitUtils implements ITime {

    //小米推送
    public static final String MI_PUSH_APP_ID = "MI_PUSH_APP_ID_PLACEHOLDER";
    /**
     * MiPush app id and key, handed to registerPush only in the main process.
     */
    public static final String MI_PUSH_APP_KEY = "MI_PUSH_APP_KEY_PLACEHOLDER";

    //share sdk
    private static final String SHARE_APP_KEY = "SHARE_APP_KEY_PLACEHOLDER";
    /**
     * ShareSDK credentials passed to MobSDK.init at the end of initPlugin.
     */
    private static final String SHARE_APP_SECRET = "SHARE_APP_SECRET_PLACEHOLDER";


    /**
     * 初始化数据
     */
    public static void initAll(boolean isDebug) {
        // Stored before any other step so every later step runs with the flag already set.
        YijinjingCoreConstant.isDebug = isDebug;
        Application app = PurchaseApplication.getInstance();
        ConstantYJJ.initSDName(app);

        //设置日志开关
        LogUtils.setDebug(isDebug);

        //初始化各种插件
        initPlugin(app, isDebug);

        //初始化设备的相关参数
        initDeviceParams();

        //初始化请求地址
        BaseUrlAddressYJJ.setDebug(isDebug ? 2 : 1);

        //初始化相关数据
        initParams();
    }

    /** 初始化各种插件 */
    private static void initPlugin(Context app, boolean isDebug) {

        long allStartTime = System.currentTimeMillis();
        // A null application context skips all plugin setup, including helper contexts, MiPush and
        // MobSDK.
        if (app == null) {
            return;
        }

        // Ion and BaseNetSingleObserver each get a login-invalid hook that calls
        // LoginUtils.loginInvalid with the application instance, so an expired session takes the
        // same path whichever client reports it.
        IonNetInterface.get().start(app);
        //拦截器需要的信息
        IonNetInterface.get()
                .setInterceptNet(new MyIntercept());
        //登录失效时，只有Ion请求需要重写，其他的都集中处理过了
        IonNetInterface.get()
                .setOnLoginInvalidListener(new IonNetInterface
                        .OnLoginInvalidListener() {
                    @Override
                    public void onLoginInvalidListener() {
                        LoginUtils.loginInvalid(PurchaseApplication
                                .getInstance());
                    }
                });


        NetworkConfig.DEBUG = isDebug;
        BaseNetSingleObserver.setLoginInvalidListener(new BaseNetSingleObserver
                .LoginInvalidListener() {


            @Override
            public void onInvalid() {
                LoginUtils.loginInvalid(PurchaseApplication
                        .getInstance());
            }
        });


        // ARouter logging and debug mode are switched on only when isDebug is true.
        if(isDebug){
            ARouter.openLog();
            ARouter.openDebug();
        }


        /**一些帮助类工具的上下文配置初始化**/
        AppSettingUtils.setContext(app); //设置配置文件的context
        // Bitmap file folders are set up only when the stored rule flag reports it has been read;
        // otherwise BitmapFileUtil is not initialised here.
        if (AppSettingUtils.getHasReadRule()) { //初始化文件夹
            BitmapFileUtil.init(app);
        }
        AppUtils.setContxt(app);
        DevUtils.setContext(app);
        DisplayUtils.setContext(app);
        InternalConfigUtils.setContext(app);
        NetworkUtils.setContext(app);
        PreferencesUtils.setContext(app);
        SharedPreferencesUtils.setContext(app);
        LoadImgUtils.setContext(app);
        AlyToast.init(app);
        RealmConfig.init(app);

        // Registration is limited to the main process; see shouldInit.
        initMiPush(app);

        // 初始化分享sdk
        MobSDK.init(app, SHARE_APP_KEY, SHARE_APP_SECRET);

    }

    private static void initParams() {
        // beginTime covers only the service start and the user-info load; the elapsed milliseconds
        // go to the debug log before ShareManager is initialised.
        long beginTime = System.currentTimeMillis();
        Application context = PurchaseApplication.getInstance();
        //启动
        startNetWorkReceiver(context);
        initUserInfo();
        Log.d("PurchaseApp", "initParams:" + (System.currentTimeMillis() - beginTime));

        ShareManager.init(context);
    }

    /**
     * 主要有这几个参数需要在app启动时配置好的：
     * 1.Device Id
     * 2.屏幕宽高
     * 3.状态栏高度
     * 4.版本号
     */
    private static void initDeviceParams() {
        //初始化图片加载配置
        ImgConfig.init();
        // Sets the context again so the AppUtils getters below have one even if initPlugin
        // returned early.
        AppUtils.setContxt(PurchaseApplication.getInstance());

        //版本信息
        ConstantYJJ.PACKAGE_NAME = AppUtils.getPackageName();
        ConstantYJJ.VERSION_NAME = AppUtils.getVersionName();
        ConstantYJJ.VERSION_CODE = AppUtils.getVersionCode();

        //屏幕信息
        ConstantYJJ.SCREEN_DENSITY = DevUtils.getDensity();
        ConstantYJJ.SCREEN_DENSITY_DPI = DevUtils.getDensityDpi();
        ConstantYJJ.STATUSBAR_HEIGHT = DevUtils.getStatusBarHeight();
        ConstantYJJ.SCREEN_WIDTH = DevUtils.getScreenWidth();
        ConstantYJJ.SCREEN_HEIGHT = DevUtils.getScreenHeight();
        // The device id is read here only below API level 23; on newer versions this method leaves
        // it unset.
        if (Build.VERSION.SDK_INT < 23) {
            ConstantYJJ.setDeviceId(DevUtils.getDeviceId());
        }
        int width;
        // Normalises to portrait so width is the shorter side: a 1920 by 1080 reading becomes
        // width 1080 and height 1920, and equal sides are left unchanged.
        if (ConstantYJJ.SCREEN_WIDTH > ConstantYJJ.SCREEN_HEIGHT) {
            width = ConstantYJJ.SCREEN_WIDTH;
            ConstantYJJ.SCREEN_WIDTH = ConstantYJJ.SCREEN_HEIGHT;
            ConstantYJJ.SCREEN_HEIGHT = width;
        }
    }

    public static void initUserInfo() {

        YijinjingAccountInfoBean userAccountInfoBean = UserInfoUtils.getAccountInfoBean();
        YijinjingUserInfoBean userShopInfoBean = UserInfoUtils.getShopInfoBean();
        // Counts as logged in only when both the account bean and the shop bean are stored; one
        // without the other is treated as logged out.
        if (userAccountInfoBean != null && userShopInfoBean != null) {
            YijinjingCoreConstant.isLogin = true;
            YijinjingCoreConstant.userId = userAccountInfoBean.getAccountId();
            YijinjingCoreConstant.userName = userShopInfoBean.getNickName();
            YijinjingCoreConstant.cityId = userShopInfoBean.getCityId();

            // The token is copied only when non-empty, and any exception while reading or storing
            // it is printed without undoing the login fields just set.
            try {
                if (!TextUtils.isEmpty(userAccountInfoBean.getToken())) {
                    ConstantYJJ.setLoginToken(userAccountInfoBean.getToken());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            YijinjingCoreConstant.isLogin = false;
            YijinjingCoreConstant.userId = "";
        }
    }

    /**
     * 开启网络监听,一些操作网络的地方就不用手动监听了，统一放在这里
     */
    private static void startNetWorkReceiver(Context context) {
        // A null context is ignored, and any exception from startService is swallowed so startup
        // continues without the network-state service.
        if (context != null) {
            try {
                Intent in = new Intent(context, NetworkStateService.class);
                context.startService(in);
            } catch (Exception e) {

            }
        }
    }
    /**
     * 刷新token
     */
    public static void onRefreshToken() {

    }



    //------------- 以下为推送设置，小米推送 --------

    private static void initMiPush(Context app) {
        // Registers only when shouldInit confirms the main process, but the logger below is
        // installed in every process.
        if (shouldInit(app)) {
            MiPushClient.registerPush(app, MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
        }

        // Routes MiPush SDK log output into LogUtils under the mipush tag; setTag is ignored.
        Logger.setLogger(app, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                LogUtils.d("mipush", content, t);
            }

            @Override
            public void log(String content) {
                LogUtils.d("mipush", content);
            }
        });
    }

    /**
     * Returns true only if a running process has this pid and a name equal to the package name,
     * which is the main process name by default. For package a.b, a process named a.b:push gives
     * false, and a null process list also gives false.
     */
    private static boolean shouldInit(Context app) {
        ActivityManager am = ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        boolean isInit = false;
        // getRunningAppProcesses can return null, so it is checked before the loop.
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return isInit;
        }
        String mainProcessName = app.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                isInit = true;
                break;
            }
        }
        return isInit;
    }
}
