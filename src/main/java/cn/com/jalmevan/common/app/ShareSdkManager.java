package cn.com.jalmevan.common.app;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * The share calls of the older share manager. The sharing itself is the app's share SDK manager
 * (plugin.push.share.ShareSdkManager); this keeps the older forms of its calls: a Weibo share
 * without a picture, and binding callbacks of the older manager.
 */
public class ShareSdkManager {

    /**
     * Created eagerly; every caller shares the one instance.
     */
    private static final ShareSdkManager INSTANCE = new ShareSdkManager();

    public static ShareSdkManager getInstance() {
        return INSTANCE;
    }

    private static cn.com.jalmevan.plugin.push.share.ShareSdkManager sdk() {
        return cn.com.jalmevan.plugin.push.share.ShareSdkManager.getInstance();
    }

    public void shareToWeibo(String weiboType, String text, float latitude, float longitude,
                             PlatformActionListener listener) {
        // Null for the picture is the image-less Weibo share this class keeps.
        sdk().shareToWeibo(weiboType, text, null, latitude, longitude, listener);
    }

    public void shareToWeixin(String weixinType, int shareType, String title, String text, String imagePath,
                              String imageUrl, Bitmap bitmap, String url, PlatformActionListener listener) {
        sdk().shareToWeixin(weixinType, shareType, title, text, imagePath, imageUrl, bitmap, url, listener);
    }

    public void shareToQzone(String title, String titleUrl, String text, String site, String siteUrl,
                             String imagePath, String imageUrl, PlatformActionListener listener) {
        sdk().shareToQzone(title, titleUrl, text, site, siteUrl, imagePath, imageUrl, listener);
    }

    public void shareToQQ(String title, String titleUrl, String text, String imagePath, String imageUrl,
                          PlatformActionListener listener) {
        sdk().shareToQQ(title, titleUrl, text, imagePath, imageUrl, listener);
    }

    /**
     * As the app's share SDK manager does it: action 1 unbinds the platform (its stored account
     * is dropped and the callback hears success); other actions only set the listener.
     */
    public void authorizeAction(Context context, int action, String platformName, PlatformActionListener listener,
                                ShareManager.ShareCallbackListener callbackListener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        // For any other action, only the listener is set. No authorisation starts here and
        // callbackListener is not called.
        if (action == 1) {
            platform.removeAccount(true);
            // The next authorisation starts without the old login cookies.
            ShareSDK.removeCookieOnAuthorize(true);
            // Called at once, on the caller's thread. callbackListener must not be null when
            // action is 1.
            callbackListener.doSuccess(platformName);
        }
    }
}
