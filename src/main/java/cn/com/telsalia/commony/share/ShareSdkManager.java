/*
 * Wraps ShareSDK calls for the Wechat platforms and QQ. Each method checks its inputs and returns
 * silently when a required listener, image or link is missing. Otherwise it fills
 * Platform.ShareParams for the content type, registers the listener on the platform and calls
 * share. Results reach the caller only through that PlatformActionListener, so an early return
 * means no callback at all. A single lazily created instance is used, and it keeps no per-share
 * state.
 */
package cn.com.telsalia.commony.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

/**
 * 分享SDK管理类
 */
public class ShareSdkManager {
    private static final String TAG = "ShareSdkManager";
    private static ShareSdkManager instance = null;
    private static byte[] lock = new byte[0];

    private ShareSdkManager(){}

    /**
     * Double-checked creation under a private lock object; the private constructor leaves this as
     * the only way to get an instance.
     */
    public static ShareSdkManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ShareSdkManager();
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * 分享到微信(分享到朋友或者朋友圈)
     *
     * @param shareType     微信分享的平台类型(微信或者朋友圈)
     * @param complexType   微信分享的内容的类型
     * @param title         分享的标题
     * @param text          分享的内容
     * @param imagePath     分享的本地图片路径
     * @param imageUrl      分享的网络图片地址
     * @param imageData     分享的图片数据
     * @param wechatLink    分享的链接(纯文本分享时拼接到内容后，网页分享时作为链接)
     * @param platformActionListener 分享的回调监听
     */
    public void shareToWeixin(String shareType,  int complexType, String title, String text,
                              String imagePath, String imageUrl, Bitmap imageData,
                              String wechatLink, PlatformActionListener platformActionListener) {
        // Returns without any callback when the platform name or the listener is missing.
        if (shareType == null || TextUtils.isEmpty(shareType) || platformActionListener == null) {
            return;
        }
        // Image and web page shares need at least one image source (path, URL or bitmap), and web
        // page shares also need a link. Text shares skip both checks.
        if ((complexType == Platform.SHARE_IMAGE || complexType == Platform.SHARE_WEBPAGE)) {
            if ((imageUrl == null || TextUtils.isEmpty(imageUrl)) && imageData == null && (imagePath == null || TextUtils.isEmpty(imagePath))) {
                return;
            }
            if (complexType == Platform.SHARE_WEBPAGE && (wechatLink == null || TextUtils.isEmpty(wechatLink))) {
                return;
            }
        }
        Platform wechat = ShareSDK.getPlatform(shareType);
        wechat.setPlatformActionListener(platformActionListener);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(complexType);
        sp.setTitle(title);
        //纯文本分享时把链接拼接到内容后
        if (complexType == Platform.SHARE_TEXT && wechatLink != null) {
            sp.setText(text + wechatLink);
        } else {
            sp.setText(text);
        }
        // Every image source that is present is set, so a path, a URL and a bitmap can all go
        // together; the link is set only for web pages.
        if (complexType == Platform.SHARE_WEBPAGE || complexType == Platform.SHARE_IMAGE) {

            if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
                sp.setImagePath(imagePath);
            }

            if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }

            if (imageData != null) {
                sp.setImageData(imageData);
            }

            if (complexType == Platform.SHARE_WEBPAGE) {
                sp.setUrl(wechatLink);
            }
        }
        wechat.share(sp);
    }

    /**
     * 分享到QQ，没有图片时不分享，没有链接时不带标题和内容
     */
    public void shareToQQ(String title, String titleUrl, String text, String imagePath, String imageUrl,
                          PlatformActionListener platformActionListener) {
        // With no listener or no image source, nothing is shared and the PlatformActionListener
        // never fires.
        if (platformActionListener == null) {
            return;
        }
        // At least one image source is required; both are passed to the SDK.
        if ((imagePath == null || TextUtils.isEmpty(imagePath))
                && (imageUrl == null || TextUtils.isEmpty(imageUrl))) {
            return;
        }
        // Without a link, the title and text are blanked so that only the image is sent.
        if (TextUtils.isEmpty(titleUrl)) {
            title = "";
            text = "";
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);
        sp.setText(text);
        if (!TextUtils.isEmpty(imagePath)) {
            sp.setImagePath(imagePath);
        }
        // imageUrl is set as given even when empty, unlike imagePath, which is set only when
        // non-empty.
        sp.setImageUrl(imageUrl);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(platformActionListener);
        qq.share(sp);
    }

    /**
     * 检查用户是否已经获取了该平台的授权信息
     */
    public boolean getAuthorizeStatus(Context context, String plam) {
        // Asks the SDK whether the stored authorization for the named platform is still valid.
        Platform platform = ShareSDK.getPlatform(plam);
        return platform.isAuthValid();
    }
}
