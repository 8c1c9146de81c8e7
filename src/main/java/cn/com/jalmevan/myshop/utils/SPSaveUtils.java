/*
 * Stores app-wide settings that do not depend on the signed-in user through the shared SPUtils
 * instance: a first-launch flag, the version string for the update prompt, and two objects kept as
 * strings produced by SerializeUtils. Each object setter serializes before writing and each getter
 * deserializes the stored string. The clear methods write an empty string, which the getters treat
 * as nothing stored.
 */
package cn.com.jalmevan.myshop.utils;

import android.text.TextUtils;

import cn.com.jalmevan.myshop.main.bean.AppAdInfoBean;
import cn.com.jalmevan.myshop.main.bean.AppConfigBean;
import cn.zalbetix.base.common.utils.code.SPUtils;
import cn.zalbetix.base.common.utils.code.SerializeUtils;
import cn.zalbetix.base.common.utils.debug.LogUtils;

import java.io.IOException;

/**
 * 此类只保存和当前用户无关的数据
 */
public class SPSaveUtils {

    //应用是否首次启动
    private static final String FIRST_LAUNCH = "first_launch";
    //新版本更新弹框
    private static final String UPDATE_VERSION = "update_version";
    //app配置信息
    private static final String APP_CONFIG = "app_config";
    //app启动页广告
    private static final String APP_LAUNCH_AD = "app_launch_ad";


    public static boolean getAppFirstLaunch() {
        // Defaults to true, so it reads true until setAppFirstLaunch has been called once.
        return SPUtils.getInstance().getBoolean(FIRST_LAUNCH, true);
    }

    public static void setAppFirstLaunch() {
        SPUtils.getInstance().put(FIRST_LAUNCH, false);
    }

    /**
     * getAppConfigBean
     *
     * @return AppConfigBean
     */
    public static AppConfigBean getAppConfigBean() {
        String string = SPUtils.getInstance().getString(APP_CONFIG);
        if (!TextUtils.isEmpty(string)) {
            try {
                AppConfigBean bean = (AppConfigBean) SerializeUtils.str2Obj(string);
                if (bean != null) {
                    return bean;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An empty string, a null result or an IOException all fall back to
        // AppConfigBean.getDefaultAppConfig().
        return AppConfigBean.getDefaultAppConfig();
    }

    /**
     * setAppConfigBean
     *
     * @param appConfigBean appConfig
     */
    public static void setAppConfigBean(AppConfigBean appConfigBean) {
        // A null argument is ignored and leaves the stored value unchanged; clearAppConfigBean is
        // the way to remove it.
        if (appConfigBean == null) {
            return;
        }
        try {
            String str = SerializeUtils.obj2Str(appConfigBean);
            SPUtils.getInstance().put(APP_CONFIG, str);
            LogUtils.i("set app config success");
        } catch (IOException e) {
            // On a serialization failure nothing is written, so any earlier config stays in place.
            e.printStackTrace();
        }
    }

    public static void clearAppConfigBean() {
        // Writing an empty string makes getAppConfigBean return the default config again.
        SPUtils.getInstance().put(APP_CONFIG, "");
    }

    /**
     * getAppLaunchAd
     *
     * @return AppAdInfoBean
     */
    public static AppAdInfoBean getAppLaunchAd() {
        String string = SPUtils.getInstance().getString(APP_LAUNCH_AD);
        if (!TextUtils.isEmpty(string)) {
            try {
                AppAdInfoBean bean = (AppAdInfoBean) SerializeUtils.str2Obj(string);
                if (bean != null) {
                    return bean;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Unlike the config getter, a missing or unreadable ad gives null, so callers have to
        // check for it.
        return null;
    }

    /**
     * setAppLaunchAd
     *
     * @param appAdInfoBean appAdInfoBean
     */
    public static void setAppLaunchAd(AppAdInfoBean appAdInfoBean) {
        // As with the config, null is ignored; clearAppLaunchAd removes a stored ad.
        if (appAdInfoBean == null) {
            return;
        }
        try {
            String str = SerializeUtils.obj2Str(appAdInfoBean);
            SPUtils.getInstance().put(APP_LAUNCH_AD, str);
            LogUtils.i("set app ad success");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void clearAppLaunchAd() {
        // An empty string here makes getAppLaunchAd return null.
        SPUtils.getInstance().put(APP_LAUNCH_AD, "");
    }

    public static String getUpdateVersion() {
        return SPUtils.getInstance().getString(UPDATE_VERSION);
    }

    public static void setUpdateVersion(String version) {
        SPUtils.getInstance().put(UPDATE_VERSION, version);
    }
}
