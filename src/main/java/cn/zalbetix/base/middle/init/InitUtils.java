package cn.zalbetix.base.middle.init;

import android.app.Application;

import cn.zalbetix.base.common.utils.code.SPUtils;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Start-up helpers of the in-app mall.
 */
public class InitUtils {

    private static final String KEY_DEBUG_BASE_URL = "myshop_debug_base_url";

    private static final String MI_PUSH_APP_ID = "MI_PUSH_APP_ID_PLACEHOLDER";
    private static final String MI_PUSH_APP_KEY = "MI_PUSH_APP_KEY_PLACEHOLDER";

    /**
     * The environment chosen on the login page's switch (debug builds only); kept across starts.
     */
    public static boolean isDebugBaseUrl() {
        // false until set; kept in SPUtils, so it survives restarts.
        return SPUtils.getInstance().getBoolean(KEY_DEBUG_BASE_URL, false);
    }

    public static void setDebugBaseUrl(boolean debugBaseUrl) {
        SPUtils.getInstance().put(KEY_DEBUG_BASE_URL, debugBaseUrl);
    }

    public static void initMiPush(Application application) {
        // Registers this app for push with the MiPush SDK.
        MiPushClient.registerPush(application, MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
    }

    /**
     * The customer-service SDK of this build is a local stand-in that takes no keys, so there is
     * nothing to set up here.
     */
    public static void initUDesk() {
    }
}
