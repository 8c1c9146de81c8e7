/*
 * Runs the app's start-up sequence and keeps the signed-in session current. setDebug is the entry
 * point: it sets the debug flags, passes the application context to the helper classes and SDKs in
 * setContext, and copies package and screen data into Constant in initDeviceParams. It then picks
 * the server mode and runs initParams, which loads the stored user and starts IM, sharing and
 * payment. Much of this is gated on AppSettingUtils.getHasReadRule(), so until that flag is true
 * only the basic helpers start. All state lives in static fields of Constant and
 * MyShopCoreConstant, and the "open_app_time" preference is the timestamp that both initUserInfo
 * and onRefreshToken compare against.
 */
package cn.com.jalmevan.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.JalmevanApp;
import cn.com.jalmevan.PUFAWalletPayEntryActivity;
import cn.com.jalmevan.Router;
import cn.com.jalmevan.base.MyIntercept;
import cn.com.jalmevan.bdpush.PushRegisterUtils;
import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.dao.DbHelper;
import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.modle.RemarkManager;
import cn.com.jalmevan.db.modle.RemarkUser;
import cn.com.jalmevan.db.modle.RemarkUserData;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.ImgConfig;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imdialog.folder.ImFolderUtils;
import cn.com.jalmevan.im.imservie.ImWorker;
import cn.com.jalmevan.im.imservie.manager.ImLoginManager;
import cn.com.jalmevan.im.imservie.manager.ImMsgFillManager;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imservie.rebuild.MsgHandlerManager;
import cn.com.jalmevan.login.thirdlogin.ThirdLoginUtil;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.user.MyUserTokenBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.listener.NetWorkStateReceiver;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.plugin.push.wxshare.ShareSdkManager;
import cn.com.jalmevan.plugin.umeng.YouMengManager;
import cn.com.jalmevan.retrofit.NetworkConfig;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.auth.AuthData;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.other.SPUtils;
import cn.com.jalmevan.widget.emotionskeyboardlayout.EmotionIconsParser;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.raldato.spdbpay.Engine;

import com.koushikdutta.ion.conscrypt.IonConfig;
import com.mob.MobSDK;

import io.realm.Realm;

import java.util.List;

public class InitUtils implements ITime {

    /**
     * Runs setContext before initDeviceParams and initParams, so the helpers given a context there
     * are ready before those two steps call them.
     */
    public static void setDebug(boolean isDebug) {
        IonConfig.init();

        Constant.isDebug = isDebug;
        Application application = JalmevanApp.getInstance();
        LogUtils.setDebug(isDebug);

        NetworkConfig.DEBUG = isDebug;

        setContext(application);

        initDeviceParams();

        // Release builds always pass mode 1. Debug builds ask UrlAddress for a default mode read
        // from the application.
        int mode = isDebug ? UrlAddress.getDefaultDebugMode(application) : 1;
        UrlAddress.setDebug(mode);

        initParams();
    }

    /**
     * Does nothing when context is null. Otherwise it hands the same context to each helper so
     * their later static calls have one to use.
     */
    private static void setContext(Context context) {
        long time = System.currentTimeMillis();


        if (context != null) {
            Constant.initSDName(context);
            IonNetInterface.get().start(context);
            IonNetInterface.get().setInterceptNet(new MyIntercept());
            // When the network layer reports an invalid login, loginInvalid is called with the
            // application instance, not with the context passed in here.
            IonNetInterface.get().setOnLoginInvalidListener(new IonNetInterface.OnLoginInvalidListener() {
                @Override
                public void onLoginInvalidListener() {
                    UserInfoSettingUtils.loginInvalid(JalmevanApp.getInstance());
                }
            });
            AppSettingUtils.setContext(context);
            // BitmapFileUtil is only set up once the rules flag is true. The helpers that follow
            // are set up unconditionally.
            if (AppSettingUtils.getHasReadRule()) {
                BitmapFileUtil.init(context);
            }

            AppUtils.setContxt(context);
            DevUtils.setContext(context);
            DisplayUtils.setContext(context);
            InternalConfigUtils.setContext(context);
            NetworkUtils.setContext(context);
            PreferencesUtils.setContext(context);
            SharedPreferencesUtils.setContext(context);
            LoadImgUtils.setContext(context);
            FrescoUtils.initFresco(context);
            DbHelper.init(context);
            SplashAdUtils.setContext(context);
            PushRegisterUtils.initPushSwitcher();
            AlyToast.init(context);
            Router.init(context);
            ThirdLoginUtil.init(context);
            ImFolderUtils.setContet(context);
            SPUtils.setContext(context);
            // Realm, the analytics manager and MobSDK start only after the rules flag is true, so
            // none of them runs on a first launch before it is set.
            if (AppSettingUtils.getHasReadRule()) {
                Realm.init(context);
                YouMengManager.init(context, Constant.isDebug);
                MobSDK.init(context, "YOUR_MOB_APP_KEY");
            }

        }


    }

    /**
     * Returns before any user, IM, sharing or payment setup while the rules flag is false.
     */
    private static void initParams() {
        if (!AppSettingUtils.getHasReadRule()) return;
        long time = System.currentTimeMillis();
        Application application = JalmevanApp.getInstance();
        // Must run before initIm, because initIm only acts when Constant.isLogin is true, and that
        // flag is set here.
        initUserInfo();
        EmotionIconsParser.init(application);
        ManualUtils.init();
        NetWorkStateReceiver.registerReceiver(application);
        initIm(application);
        UserInfoSettingUtils.initSchoolInfo();
        UploadFileUtil.uploadFile();
        ShareManager.init(application);
        ShareSdkManager.init(application);
        cn.com.jalmevan.plugin.push.share.ShareSdkManager.init(application);
        ShareManager.init(application);
        // The payResult module is registered inside the finish callback, after the environment has
        // initialised. The environment is then set to epcs in debug mode and to release otherwise.
        Engine.initEnvironment(application, true, new Engine.InitEnvCallback() {
            @Override
            public void doInitFinish() {
                Engine.registerModule("payResult", PUFAWalletPayEntryActivity.class);
            }
        });
        Engine.setEnvironment(Constant.isDebug() ? Engine.ENVIRONMENT.epcs : Engine.ENVIRONMENT.release);

    }


    /**
     * Fills Constant with package, version, channel and screen values, all read through AppUtils
     * and DevUtils.
     */
    private static void initDeviceParams() {
        ImgConfig.init();

        AppUtils.setContxt(JalmevanApp.getInstance());
        Constant.PACKAGE_NAME = AppUtils.getPackageName();
        Constant.VERSION_NAME = AppUtils.getVersionName();
        Constant.VERSION_CODE = AppUtils.getVersionCode();
        Constant.INSTALL_CHANNEL = AppUtils.getAppChannel();

        Constant.SCREEN_DENSITY = DevUtils.getDensity();
        Constant.SCREEN_DENSITY_DPI = DevUtils.getDensityDpi();
        Constant.STATUSBAR_HEIGHT = DevUtils.getStatusBarHeight();


        Constant.SCREEN_WIDTH = DevUtils.getScreenWidth();
        Constant.SCREEN_HEIGHT = DevUtils.getScreenHeight();


        // The device id is only read and stored once the rules flag is true.
        if (AppSettingUtils.getHasReadRule()) {
            Constant.setDeviceId(DevUtils.getDeviceId());
        }

        // Swaps the values so SCREEN_WIDTH always holds the shorter side. For example, 1920 by
        // 1080 read in landscape becomes width 1080 and height 1920.
        if (Constant.SCREEN_WIDTH > Constant.SCREEN_HEIGHT) {
            int temp = Constant.SCREEN_WIDTH;
            Constant.SCREEN_WIDTH = Constant.SCREEN_HEIGHT;
            Constant.SCREEN_HEIGHT = temp;
        }

    }

    /**
     * Copies the stored user, school and IM data into Constant, or clears the login state. A
     * missing timestamp (0) counts as "now", so a fresh install never trips the expiry.
     */
    public static void initUserInfo() {
        UserBean userBean = UserInfoSettingUtils.getUserBean();

        long lastCreatTime = PreferencesUtils.getPreference("open_app_time",
                "open_app_time_key", 0L);

        if (0 == lastCreatTime) {
            lastCreatTime = System.currentTimeMillis();
        }

        // 90 days without opening the app forces a new login
        if (System.currentTimeMillis() - lastCreatTime >= 7776000000L) {
            // Past the expiry, isNeedLogin is raised only if a user was stored. loginOut runs
            // either way, and the method returns before any login fields are set.
            if (userBean != null) {
                Constant.isNeedLogin = true;
            }

            UserInfoSettingUtils.loginOut();
            return;
        }

        // School info is read even when no user is stored.
        School school = UserInfoSettingUtils.getSchoolInfo();
        if (school != null) {
            Constant.schoolId = school.getSchoolId();
            Constant.schoolName = school.getSchoolName();
            LogUtils.i("hw--------" + school.toString());
        }

        UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
        if (userBean3 != null) {
            Constant.imToken = userBean3.getImToken();
            // loggedTime is only parsed when NumberUtils.isInt accepts the string. Otherwise the
            // earlier value of Constant.loggedTime stays.
            if (NumberUtils.isInt(userBean3.getLoggedTime())) {
                Constant.loggedTime = Long.valueOf(userBean3.getLoggedTime());
            }
        }


        if (userBean != null) {
            Constant.isLogin = true;

            Constant.userId = userBean.getUid();
            Constant.userName = userBean.getNickname();
            Constant.userAvatar = userBean.getAvatar();
            // Any exception from encryption is printed and swallowed. Fields assigned before the
            // failing step keep their new values.
            try {
                if (!TextUtils.isEmpty(userBean.getLoginToken())) {
                    Constant.setLoginToken(userBean.getLoginToken());
                    Constant.loginTokenSecret = AES256Cipher.encrypt(Constant.getLoginToken(), "YOUR_AES_KEY_16B");
                    // The MyShop login is only restored when the main login token is non-empty as
                    // well.
                    if (!NoNullUtils.isEmpty(userBean.getMyShopLoginToken())) {
                        MyShopCoreConstant.isLogin = true;
                        MyShopCoreConstant.loginToken = userBean.getMyShopLoginToken();
                        MyShopCoreConstant.loginTokenSecret = AES256Cipher.encrypt(userBean.getMyShopLoginToken(), "YOUR_AES_KEY_16B");
                    }
                }
                // This secret is derived from userId, so it is computed even when the login token
                // is empty.
                Constant.loginTokenSecretInBrand = AES256Cipher.encrypt(Constant.userId, "YOUR_AES_KEY_16B");
                Constant.loginTokenForWallet = UserInfoSettingUtils.getWalletToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no stored user, both login flags are cleared and userId becomes an empty
            // string.
            Constant.isLogin = false;
            MyShopCoreConstant.isLogin = false;
            Constant.userId = "";
        }

    }


    /**
     * Does nothing unless Constant.isLogin is true. Context and user id go to the managers before
     * the sync and fill managers log in and ImWorker.goWork is called; push registration from
     * login runs last.
     */
    private static void initIm(Context context) {
        if (Constant.isLogin) {

            LogUtils.e("init-----", "check start time");
            ImFolderUtils.loadImFolderConfig();
            PushRegisterUtils.initBDPUSH(context);
            ImLoginManager.getInstance().setContext(context);
            ImMsgFillManager.initContext(context);

            DBManager.login(context, Constant.userId);

            MsgHandlerManager.getInstance().setContext(context);

            ImDBManager.getInstance().login();

            ImSyncManager.getInstance().login();
            ImSyncManager.getInstance().sysMsg();
            ImMsgFillManager.getInstance().login();
            ImWorker.goWork(context);

            PushRegisterUtils.registerFromLogin();
            LogUtils.e("init-----", "check end time");
        }
    }


    /**
     * Requests auth data for Constant.userId and stores the result through AuthUtils.setAuthData
     * on success.
     */
    private static void onLoadUserAuth() {
        UserCenterDs.onLoadUserAuth(Constant.userId, null,
                new RequestListner<AuthData>(AuthData.class) {
                    @Override
                    public boolean onSuccess(AuthData authData) throws Exception {
                        AuthUtils.setAuthData(authData);
                        return super.onSuccess(authData);
                    }
                });
    }

    public static void initInMainActivityOrLoginSucess() {
    }


    /**
     * Acts only while logged in. It measures the time since the stored timestamp: 15 days
     * (1296000000 ms) or more logs out, and 7 days (604800000 ms) or more asks for a new token.
     * For example, a 10-day gap refreshes the token and a 20-day gap logs out.
     */
    public static void onRefreshToken() {
        if (Constant.isLogin) {
            long lastCreatTime = PreferencesUtils.getPreference("open_app_time",
                    "open_app_time_key", 0L);
            if (0 == lastCreatTime) {
                lastCreatTime = System.currentTimeMillis();
            }

            long subTime = System.currentTimeMillis() - lastCreatTime;
            // after 15 days log out, after 7 days refresh the token
            if (subTime >= 1296000000L) {
                LogUtils.e("zxj", "退出登录");
                UserInfoSettingUtils.loginOut();
            } else if (subTime >= 604800000L) {
                // Before the request, the stored timestamp moves forward 10 minutes (600000 ms): a
                // stamp at T becomes T+600000. On success it is overwritten with the current time.
                PreferencesUtils.setPreferences("open_app_time", "open_app_time_key", lastCreatTime + 600000L);
                UserCenterDs.onRefreshToken(new RequestListner<UserBean>(UserBean.class) {
                    @Override
                    public boolean onSuccess(UserBean userBean) throws Exception {
                        if (userBean != null) {

                            LogUtils.i("zxj", "新token");

                            // Only a non-empty token updates Constant, the saved user and the
                            // timestamp, and then triggers the MyShop refresh. An empty token
                            // leaves the timestamp at its advanced value.
                            if (!TextUtils.isEmpty(userBean.getLoginToken())) {
                                Constant.setLoginToken(userBean.getLoginToken());
                                Constant.loginTokenSecret = AES256Cipher.encrypt(Constant.getLoginToken(),
                                        "YOUR_AES_KEY_16B");
                                UserBean userBean1 = UserInfoSettingUtils.getUserBean();
                                if (userBean1 != null) {
                                    userBean1.setLoginToken(Constant.getLoginToken());
                                    UserInfoSettingUtils.setUserBean(userBean1, 8);
                                }

                                PreferencesUtils.setPreferences("open_app_time",
                                        "open_app_time_key", System.currentTimeMillis());

                                onRefreshMyshopToken();
                            }
                        }
                        return super.onSuccess(userBean);
                    }


                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // A failed refresh is only logged. The login state is left unchanged.
                        if (!resultMessage.isSuccess()) {
                            LogUtils.e("zxj", "刷新token失败: " + resultMessage.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Acts only when a stored user has a non-empty MyShop token. A non-empty new token is written
     * into the saved user and then passed to loginInMyShop.
     */
    public static void onRefreshMyshopToken() {
        UserBean userBean = UserInfoSettingUtils.getUserBean();
        if (userBean != null) {
            if (!NoNullUtils.isEmpty(userBean.getMyShopLoginToken())) {
                UserCenterDs.onRefreshMyShopToken(userBean.getMyShopLoginToken(),
                        new RequestListner<MyUserTokenBean>(MyUserTokenBean.class) {
                            @Override
                            public boolean onSuccess(MyUserTokenBean myUserTokenBean) throws Exception {
                                if (myUserTokenBean != null) {
                                    LogUtils.i("zxj", "新myhoptoken");
                                    if (!TextUtils.isEmpty(myUserTokenBean.getMyShopLoginToken())) {
                                        // Re-reads the saved user when the response arrives, so
                                        // the write goes on top of the latest stored bean.
                                        UserBean userBean = UserInfoSettingUtils.getUserBean();
                                        userBean.setMyShopLoginToken(myUserTokenBean.getMyShopLoginToken());
                                        UserInfoSettingUtils.setUserBean(userBean, 8);

                                        UserInfoSettingUtils.loginInMyShop(myUserTokenBean.getMyShopLoginToken());

                                    }
                                }
                                return super.onSuccess(myUserTokenBean);
                            }


                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                super.onEnd(resultMessage);
                                if (!resultMessage.isSuccess()) {
                                    LogUtils.e("zxj", "刷新token失败: " + resultMessage.getMessage());
                                }
                            }
                        });
            }
        }

    }


    /**
     * Set in onStart and cleared in onEnd, so a second call made while a request is in flight
     * returns at once.
     */
    private static boolean isLoadingRemarkNameList;

    /**
     * Skips the request when logged out, when a load is running, or once the success flag is
     * saved. After one successful load it never fetches again until that preference is cleared.
     */
    public static void onLoadRemarkNameList() {
        if (!Constant.isLogin) {
            return;
        }

        if (isLoadingRemarkNameList) {
            return;
        }

        if (PreferencesUtils.getPreference("remark_list_load_sucess", "remark_list_load_sucess_key", false)) {
            return;
        }


        UserCenterDs.onLoadRemarkList(new RequestListner<RemarkUserData>(RemarkUserData.class) {
            @Override
            public void onStart() {
                super.onStart();
                isLoadingRemarkNameList = true;
            }

            @Override
            public boolean onSuccess(RemarkUserData result) throws Exception {
                // Deletes all local remarks before saving, so a null or empty list leaves the
                // table empty.
                RemarkManager.getInstance().deleteAll();
                if (result != null) {
                    List<RemarkUser> remarkUsers = result.getList();
                    if (remarkUsers != null && !remarkUsers.isEmpty()) {
                        RemarkManager.getInstance().save(remarkUsers);
                    }
                }
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                isLoadingRemarkNameList = false;
                // The success flag is only saved when the request succeeded, so a failure lets the
                // next call try again.
                if (resultMessage.isSuccess()) {
                    PreferencesUtils.setPreferences("remark_list_load_sucess", "remark_list_load_sucess_key", true);
                }

            }
        });

    }
}
