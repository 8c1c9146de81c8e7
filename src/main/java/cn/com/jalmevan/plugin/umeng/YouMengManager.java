package cn.com.jalmevan.plugin.umeng;

import android.content.Context;

import cn.com.jalmevan.env.Constant;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * The app's analytics (Umeng): set up once the user has accepted the privacy rules, then events
 * by id. Only the SDK's pre-initialisation runs, which sends nothing.
 */
public class YouMengManager {

    public static void init(Context context, boolean isDebug) {
        // SDK logs follow isDebug, so release builds stay quiet.
        UMConfigure.setLogEnabled(isDebug);
        // The channel is Constant.INSTALL_CHANNEL, so reports are split by install channel.
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", Constant.INSTALL_CHANNEL);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
