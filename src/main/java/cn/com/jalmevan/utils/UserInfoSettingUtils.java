/*
 * Keeps the signed-in user's profile, school, location, building selection, tokens and search
 * history in shared preferences, and mirrors the live session into static fields on Constant and
 * MyShopCoreConstant. Login enters through loginIn(UserBean, UserBean3): it persists both beans
 * and reads the IM token and logged time, then loginIn(UserBean) fills the session fields, derives
 * encrypted token values, queues IM start-up on the main looper and posts a sticky
 * LoginChangeEvent. loginOut undoes this: it clears static session fields at once, wipes persisted
 * user data and push registration on a background thread, stops IM and posts a sticky logged-out
 * event. Switching to a different school blanks the stored building selection through
 * clearMoombox.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.jalmevan.JalmevanApp;
import cn.com.jalmevan.bdpush.PushRegisterUtils;
import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.jalmevan.buytab.AppAdPresenter;
import cn.com.jalmevan.community.newVersion.model.LocationInfo;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.eventbus.UserCenterNumEvent;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.im.imservie.ImWorker;
import cn.com.jalmevan.im.imservie.manager.ImLoginManager;
import cn.com.jalmevan.im.imservie.manager.ImMsgFillManager;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imservie.rebuild.MsgHandlerManager;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoSettingUtils extends CommomUserInfoSettingUtils {

    /**
     * Mirror of the last school id written by setSchoolInfo or read by getSchoolInfo;
     * initSchoolInfo treats an empty value as no known school.
     */
    public static String schoolId = "";
    public static String uid = "";
    public static int integral;

    /**
     * Schools that are null or have no name are ignored, so a half-filled server reply cannot
     * overwrite the stored school.
     */
    public static void setSchoolInfo(School school) {
        if (school == null || TextUtils.isEmpty(school.getSchoolName())) {
            return;
        }
        // Compared before Constant.schoolId is overwritten below; a different school blanks the
        // earth id, building name and building id so no selection from the old school survives.
        if (!Constant.schoolId.equals(school.getSchoolId())) {
            clearMoombox();
        }
        LogUtils.d("hw------", school.toString());
        schoolId = school.getSchoolId();
        Constant.schoolId = school.getSchoolId();
        Constant.schoolName = school.getSchoolName();
        LogUtils.e("hw---- save shool name-", school.getSchoolName());
        // Stored as JSON through obj2StrJson, unlike the user beans, so getSchoolInfo must read it
        // back with str2ObjJson.
        try {
            SharedPreferencesUtils.setPreferences("u_settings_300", "school_info",
                    SerializeUtils.obj2StrJson(school));
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(UserInfoSettingUtils.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Never returns null: a missing or unparsable entry yields an empty School. A successful read
     * also refreshes the static schoolId.
     */
    public static School getSchoolInfo() {
        School school = null;
        String school_json = SharedPreferencesUtils.getPreference("u_settings_300", "school_info", null);
        if (school_json != null) {
            try {
                school = SerializeUtils.str2ObjJson(school_json, School.class);
                if (school != null) {
                    schoolId = school.getSchoolId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return school == null ? new School() : school;
    }

    /**
     * Updates the display name and avatar in Constant, then persists the bean in the obj2Str
     * format that getUserBean3-style readers deserialize with str2Obj.
     */
    public static void setUserBean(UserBean bean, int testPosition) {
        if (bean == null) {
            return;
        }
        Constant.userName = bean.getNickname();
        Constant.userAvatar = bean.getAvatar();
        // A bean without a token, such as one from a profile fetch, takes the current session
        // token, so the persisted copy keeps it.
        if (TextUtils.isEmpty(bean.getLoginToken())) {
            bean.setLoginToken(Constant.getLoginToken());
        }
        TextUtils.isEmpty(bean.getLoginToken());
        try {
            SharedPreferencesUtils.setPreferences("u_settings_300", "user_info", SerializeUtils.obj2Str(bean));
            LogUtils.i("set userbean success");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setUserBean(UserBean bean) {
        setUserBean(bean, 0);
    }


    /**
     * Kept in its own preference store, separate from the "u_settings_300" entries; null beans are
     * ignored.
     */
    public static void setUserBean3(UserBean3 bean) {
        if (bean == null) {
            return;
        }
        try {
            SharedPreferencesUtils.setPreferences("userbean3_name", "userbean3_info",
                    SerializeUtils.obj2Str(bean));
            LogUtils.i("set userbean3 success");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes empty strings rather than removing the keys, so later reads get an empty string
     * instead of the null default.
     */
    private static void clearUserInfo() {
        SharedPreferencesUtils.setPreferences("u_settings_300", "user_info", "");
        SharedPreferencesUtils.setPreferences("userbean3_name", "userbean3_info", "");

    }

    public static void init() {
    }

    /**
     * ============================================ 定位信息 ============================================
     */
    public static void setLocationInfo(LocationInfo info) {
        try {
            SharedPreferencesUtils.setPreferences("u_settings_300", "location_info",
                    SerializeUtils.obj2StrJson(info));
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(UserInfoSettingUtils.class.getSimpleName(), e.getMessage());
        }
    }

    public static LocationInfo getLocationInfo() {
        // Fallback when nothing is stored: coordinates 0.0, 0.0 stamped with the current time; a
        // parse failure also leaves this fallback.
        LocationInfo info = new LocationInfo(0.0, 0.0, new Date().getTime());
        String location_json = SharedPreferencesUtils.getPreference("u_settings_300", "location_info", null);
        if (location_json != null) {
            try {
                info = SerializeUtils.str2ObjJson(location_json, LocationInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * Longitude comes first: a stored longitude 116.3 and latitude 39.9 give "116.3,39.9"; "0,0"
     * is returned only if the stored value parses to null.
     */
    public static String getLocationInfoStr() {
        String result = "0,0";
        LocationInfo info = getLocationInfo();
        if (info != null) {
            result = info.getLongitude() + "," + info.getLatitude();
            return result;
        }
        return result;
    }

    /**
     * Null is ignored but an empty string is stored, which is how clearMoombox blanks the value;
     * the same holds for the building setters below.
     */
    public static void setEarthId(String constant) {
        if (constant == null) {
            return;
        }
        SharedPreferencesUtils.setPreferences("u_settings_300", "earth_id", constant);
    }

    public static String getEarthId() {
        return SharedPreferencesUtils.getPreference("u_settings_300", "earth_id", null);
    }

    public static void setEarthIsWork(boolean constant) {
        SharedPreferencesUtils.setPreferences("u_settings_300", "earth_is_work", constant);
    }

    public static boolean getEarthIsWork() {
        // Defaults to true when the flag was never written.
        return SharedPreferencesUtils.getPreference("u_settings_300", "earth_is_work", true);
    }

    public static void setBuildName(String constant) {
        if (constant == null) {
            return;
        }
        SharedPreferencesUtils.setPreferences("u_settings_300", "floor_name", constant);
    }

    public static String getBuildName() {
        return SharedPreferencesUtils.getPreference("u_settings_300", "floor_name", null);
    }

    public static void setBuildID(String constant) {
        if (constant == null) {
            return;
        }
        SharedPreferencesUtils.setPreferences("u_settings_300", "build_id", constant);
    }

    public static String getBuildId() {
        return SharedPreferencesUtils.getPreference("u_settings_300", "build_id", null);
    }

    /**
     * Blanks rather than removes the three keys, so the getters return an empty string afterwards,
     * not null.
     */
    public static void clearMoombox() {
        setEarthId("");
        setBuildName("");
        setBuildID("");
    }

    /**
     * ============================================ 登录后的用户信息 ============================================
     */
    public static void setWalletToken(String constant) {
        // Accepts null; loginOut clears the token by storing an empty string.
        LogUtils.d("walletToken updated");
        SharedPreferencesUtils.setPreferences("u_settings_300", "wallet_tk", constant);
    }

    public static String getWalletToken() {
        return SharedPreferencesUtils.getPreference("u_settings_300", "wallet_tk", null);
    }

    public static void setPushDeviceToken(String constant) {
        SharedPreferencesUtils.setPreferences("u_settings_300", "push_device_token", constant);
    }

    public static void setPushDeviceGETUIToken(String constant) {
        SharedPreferencesUtils.setPreferences("u_settings_300", "push_device_token_gettui", constant);
    }

    public static String getPushDeviceToken() {
        return SharedPreferencesUtils.getPreference("u_settings_300", "push_device_token", null);
    }

    public static String getPushDeviceGETUIToken() {
        return SharedPreferencesUtils.getPreference("u_settings_300", "push_device_token_gettui", null);
    }

    /**
     * 获取用户上次搜索历史
     */
    public static List<String> getHistroyList() {
        String history = SharedPreferencesUtils.getPreference("u_settings_300", "search_history", null);
        if (history != null) {
            try {
                return SerializeUtils.string2List(history);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 设置用户搜索历史
     */
    public static void setHistoryList(List<String> history) {
        // A null or empty list is stored as an empty string instead of a serialized empty list.
        if (history != null && !history.isEmpty()) {
            try {
                SharedPreferencesUtils.setPreferences("u_settings_300", "search_history",
                        SerializeUtils.list2String(history));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            SharedPreferencesUtils.setPreferences("u_settings_300", "search_history", "");
        }
    }

    /**
     * Updates the in-memory token used by the running session and the persisted copy together.
     */
    public static void setImToken(String token) {
        Constant.imToken = token;
        SharedPreferencesUtils.setPreferences("u_settings_300", "im_token", token);
    }

    public static String getImToken() {
        return SharedPreferencesUtils.getPreference("u_settings_300", "im_token", null);
    }

    /**
     * Refreshes the stored school from the server once the user has read the rules. The id comes
     * from the stored school; when the static schoolId is empty it falls back to the stored user
     * bean's school id, and with no id at all no request is made.
     */
    public static void initSchoolInfo() {
        if (!AppSettingUtils.getHasReadRule()) {
            return;
        }
        School school = getSchoolInfo();
        if (school == null) {
            return;
        }
        String tempSid = school.getSchoolId();
        if (NoNullUtils.isEmpty(schoolId)) {
            if (getUserBean() == null) {
                return;
            }
            tempSid = getUserBean().getSchoolId();
        }
        if (!NoNullUtils.isEmpty(tempSid)) {
            RequestParem param = ReqParamUtils.getSchoolInfoParam(tempSid);
            // On success the reply goes through setSchoolInfo, which may clear the building
            // selection if the school changed.
            IonNetInterface.get().doRequest(param, new RequestListner<School>(School.class) {
                @Override
                public boolean onSuccess(School model) throws Exception {
                    if (model != null) {
                        UserInfoSettingUtils.setSchoolInfo(model);
                        LogUtils.d("shool", model + "");
                    }
                    return true;
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                }
            });
        }
    }

    /**
     * Both beans are persisted and the IM token and logged time copied into Constant before
     * loginIn(userBean) queues IM start-up, so that work sees the new values.
     */
    public static void loginIn(final UserBean userBean, UserBean3 userBean3) {
        setUserBean(userBean, 9);
        setUserBean3(userBean3);
        initImToken(userBean3);
        loginIn(userBean);
    }

    /**
     * Only persists the richer profile; it changes no login state and posts no events.
     */
    public static void onGetFullUserInfo(UserBean userBean) {
        setUserBean(userBean, 10);
    }

    /**
     * An empty token is ignored. The plain token is assigned before encryption, so if encryption
     * throws, loginToken is new while loginTokenSecret keeps its old value.
     */
    public static void loginInMyShop(String loginToken) {
        try {
            if (NoNullUtils.isEmpty(loginToken)) {
                return;
            }
            MyShopCoreConstant.loginToken = loginToken;
            MyShopCoreConstant.loginTokenSecret = AES256Cipher.encrypt(MyShopCoreConstant.loginToken,
                    "AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loginInMyShop for the Yijinjing constants, including the partial update when
     * encryption throws.
     */
    public static void loginInYijinjing(String loginToken) {
        try {
            if (NoNullUtils.isEmpty(loginToken)) {
                return;
            }
            YijinjingCoreConstant.setLoginToken(loginToken);
            YijinjingCoreConstant.loginTokenSecret = AES256Cipher.encrypt(loginToken, "AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆成功的调用
     *
     * @param userBean
     */
    public static void loginIn(final UserBean userBean) {
        boolean schoolFlag = false;
        String wallid = "";
        if (userBean != null) {
            Constant.userId = userBean.getUid();
            Constant.userName = userBean.getNickname();
            Constant.userAvatar = userBean.getAvatar();
            School schoolInfo = getSchoolInfo();
            ShareManager.onLoginSuccess();
            if (TextUtils.isEmpty(userBean.getSchoolId())) {
                schoolFlag = true;
            } else {

                if (schoolInfo == null || !TextUtils.equals(schoolInfo.getSchoolId(), userBean.getSchoolId())) {
                    wallid = userBean.getSchoolId();
                    Constant.schoolId = wallid;
                    clearMoombox();
                }
            }
            // If the login token is empty, the previous session token in Constant is kept. An
            // encryption exception skips every remaining step in this block, including the
            // ImLoginManager context.
            try {
                if (!TextUtils.isEmpty(userBean.getLoginToken())) {
                    Constant.setLoginToken(userBean.getLoginToken());
                    Constant.loginTokenSecret = AES256Cipher.encrypt(Constant.getLoginToken(), "AES_KEY_PLACEHOLDER");
                }
                Constant.loginTokenSecretInBrand = AES256Cipher.encrypt(userBean.getUid(), "AES_KEY_PLACEHOLDER");
                ImLoginManager.getInstance().setContext(JalmevanApp.getInstance());
                LogUtils.d("hw----loginTokenSecret set");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Constant.isLogin = true;
        MyShopCoreConstant.isLogin = true;

        // imLogin is queued on the main thread, so when loginIn runs there it executes only after
        // this method and the events below have been posted.
        final UserBean f = userBean;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                imLogin(f);
            }
        });
        // The login time is recorded here and reset to 0 by loginOut.
        PreferencesUtils.setPreferences("open_app_time", "open_app_time_key", System.currentTimeMillis());
        // Sticky so subscribers that register later still receive the current login state,
        // together with the new school id and the missing-school flag.
        EventBus.getDefault().postSticky(new LoginChangeEvent(true, wallid, schoolFlag));
        EventBus.getDefault().post(new UserCenterNumEvent(105));
        InitUtils.initInMainActivityOrLoginSucess();
    }

    /**
     * DBManager.login reads Constant.userId, which loginIn sets before queueing this call.
     * Contexts are handed to the message managers before their login calls, and push registration
     * and system-message sync come last.
     */
    private static void imLogin(UserBean userBean) {
        DBManager.login(JalmevanApp.getInstance(), Constant.userId);
        MsgHandlerManager.getInstance().setContext(JalmevanApp.getInstance());
        ImMsgFillManager.initContext(JalmevanApp.getInstance());
        ImDBManager.getInstance().login();
        ImSyncManager.getInstance().login();
        ImMsgFillManager.getInstance().login();
        BaseUserBeanManager.getInstance().setCacheUser(userBean);
        ImWorker.goWork(JalmevanApp.getInstance());
        PushRegisterUtils.initBDPUSH(JalmevanApp.getInstance());
        PushRegisterUtils.registerFromLogin();
        ImSyncManager.getInstance().sysMsgFromLogin();
    }

    /**
     * loggedTime changes only when the string passes NumberUtils.isInt, so "123" gives 123L and a
     * non-numeric value keeps the previous loggedTime.
     */
    private static void initImToken(UserBean3 userBean3) {
        if (userBean3 != null) {
            Constant.imToken = userBean3.getImToken();
            if (NumberUtils.isInt(userBean3.getLoggedTime())) {
                Constant.loggedTime = Long.valueOf(userBean3.getLoggedTime());
            }
        }
    }

    private static void imLogout() {
        JalmevanApp.getInstance();
        ImWorker.goStop();
        ImPermissionUtils.clearIMSwitch();
        ImDBManager.getInstance().logout();
    }

    /**
     * Removes the three cached auth preference groups, then resets the in-memory auth state.
     */
    private static void authOut() {
        PreferencesUtils.clearPreference("auth_breakfast");
        PreferencesUtils.clearPreference("auth_cloud");
        PreferencesUtils.clearPreference("auth_earth");
        // 注销登录判断所有权限
        AuthUtils.initStateWhenLoginOut();
    }

    /**
     * 注销的调用
     */
    public static void loginOut() {

        Constant.isLogin = false;
        Constant.setLoginToken("");
        Constant.loginTokenSecret = "";
        Constant.loginTokenSecretInBrand = "";
        Constant.loginTokenForWallet = "";
        Constant.userId = "";
        Constant.userAvatar = "";
        Constant.userName = "";
        Constant.loginTokenForWallet = "";
        Constant.imToken = "";
        Constant.loggedTime = 0L;
        Constant.westmanOnlineStatus = 0;

        MyShopCoreConstant.isLogin = false;
        MyShopCoreConstant.loginToken = "";
        MyShopCoreConstant.loginTokenSecret = "";

        YijinjingUserInfoUtils.loginOut();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PushRegisterUtils.unRegisterPush(JalmevanApp.getInstance());
                setWalletToken("");
                SharedPreferencesUtils.setPreferences("u_settings_300", "user_info", "");
                SharedPreferencesUtils.setPreferences("userbean3_name", "userbean3_info", "");
                MyShopUserInfoUtils.clearUserInfoBean();
                // Cancels pending requests tagged with the user center fragment's class name so
                // their replies do not arrive after logout.
                NetInterfaceFactory.getNetInterface().cancel("cn.com.jalmevan.usercenter.UserCenterFragment");
                authOut();
                PreferencesUtils.setPreferences("open_app_time", "open_app_time_key", 0L);
                PreferencesUtils.setPreferences("remark_list_load_sucess", "remark_list_load_sucess_key", false);
            }
        });
        thread.start();

        // Local caches are cleared and IM stopped on the calling thread. The sticky logged-out
        // event replaces the sticky logged-in one, because EventBus keeps one sticky event per
        // class.
        ShopCartCache.getInstance().clearAllTable();
        SearchHistoryUtils.clear(JalmevanApp.getInstance());
        PayHelper.clearLastPayType();
        AppAdPresenter.clearLastWeekData();
        imLogout();
        EventBus.getDefault().postSticky(new LoginChangeEvent(false));
    }

    /**
     * Returns null when nothing was stored or deserialization fails; reads the obj2Str format
     * written by setUserBean3.
     */
    public static UserBean3 getUserBean3() {
        String userbean3_info = SharedPreferencesUtils.getPreference("userbean3_name", "userbean3_info",
                null);
        if (userbean3_info != null) {
            try {
                return (UserBean3) SerializeUtils.str2Obj(userbean3_info);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Empty URLs are ignored. Both stored beans get the new avatar, and a bean that was never
     * stored stays absent because the setters ignore null.
     */
    public static void updateAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            UserBean userBean = getUserBean();
            if (userBean != null) {
                userBean.setAvatar(url);
            }
            UserBean3 userBean3 = getUserBean3();
            if (userBean3 != null) {
                userBean3.setAvatar(url);
            }
            setUserBean(userBean, 11);
            setUserBean3(userBean3);
        }
    }

    /**
     * Logs out, then reopens MainActivity with NEW_TASK, which startActivity needs for a
     * non-Activity context, and CLEAR_TOP to drop the screens above it. A "key_loginout" message
     * goes along as an extra.
     */
    public static void loginInvalid(Context context) {
        loginOut();
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        bundle.putString("key_loginout", "登录信息失效");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
