// Stand-in for ShareSDK: nothing reaches a social platform. A share completes at once and is kept
// (getLastSharePlatform, getLastShareParams) for a test to read. Sign-in (showUser / authorize)
// answers onCancel unless a test first hands that platform an account with setNextAccount (used
// once); then the platform's db holds it and the listener hears onComplete. Every platform's
// client counts as installed (isClientValid). Listeners are called on the main looper.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final Map<String, String[]> NEXT_ACCOUNTS = new HashMap<>();
    private static String lastSharePlatform;
    private static Platform.ShareParams lastShareParams;

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else if (TencentWeibo.NAME.equals(name)) {
                platform = new TencentWeibo();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** Test seam: the next sign-in on that platform succeeds with this account. */
    public static synchronized void setNextAccount(String platformName, String userId, String nickname, String avatarUrl) {
        NEXT_ACCOUNTS.put(platformName, new String[]{userId, nickname, avatarUrl});
    }

    public static synchronized String getLastSharePlatform() {
        return lastSharePlatform;
    }

    public static synchronized Platform.ShareParams getLastShareParams() {
        return lastShareParams;
    }

    static synchronized String[] takeAccount(String platformName) {
        return NEXT_ACCOUNTS.remove(platformName);
    }

    static synchronized void shared(Platform platform, Platform.ShareParams params) {
        lastSharePlatform = platform == null ? null : platform.getName();
        lastShareParams = params;
    }

    /** For the one-key share menu, which has no platform yet. */
    public static void sharedFromMenu(Platform.ShareParams params) {
        shared(null, params);
    }
}
