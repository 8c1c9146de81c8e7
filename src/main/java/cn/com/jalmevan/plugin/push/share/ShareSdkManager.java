/*
 * Wraps ShareSDK platforms and a WeChat API handle behind a lazily built singleton. init must
 * store a context before the first getInstance, because the constructor builds iwxapi from that
 * static context. Most share methods check their inputs, look up a Platform by name, attach the
 * caller's listener, fill ShareParams and call share. The QQ and QZone paths only share from
 * inside an isClientValid callback. The mini-program path skips ShareSDK and sends a WeChat
 * request straight to the chat-session scene through iwxapi.
 */
package cn.com.jalmevan.plugin.push.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareSdkManager {

    private static final String TAG = "ShareSdkManager";

    /**
     * Set only inside getInstance while holding lock; once set it is never replaced.
     */
    private static ShareSdkManager instance;

    /**
     * This zero-length array serves only as the monitor for getInstance.
     */
    private static byte[] lock = new byte[0];

    /**
     * The constructor reads this context. Calling init after the instance exists does not change
     * the iwxapi already created.
     */
    private static Context mContext;

    private IWXAPI iwxapi;

    public static void init(Context context) {
        mContext = context;
    }

    private ShareSdkManager() {
        // If init has not run yet, mContext is still null at this point.
        iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
    }

    /**
     * The null check runs once outside the lock and again inside it, so only the first caller to
     * get the lock builds the instance.
     */
    public static ShareSdkManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new ShareSdkManager();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    /**
     * Returns silently when weiboType is empty or listener is null. Otherwise the share outcome
     * arrives through listener. A latitude or longitude of exactly 0 counts as unset and is not
     * sent.
     */
    public void shareToWeibo(String weiboType, String text, String imageUrl, float latitude, float longitude, PlatformActionListener listener) {
        if (null == weiboType || TextUtils.isEmpty(weiboType)) {
            return;
        }

        if (null == listener) {
            return;
        }

        Platform platform = ShareSDK.getPlatform(weiboType);

        platform.setPlatformActionListener(listener);

        // 提供一个新浪微博分享的例子
        ShareParams sp = new ShareParams();
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        if (0 != latitude) {
            sp.setLatitude(latitude);
        }

        if (0 != longitude) {
            sp.setLongitude(longitude);
        }
        platform.share(sp);
    }

    /**
     * 分享到微信
     *
     * @param weixinType
     * @param shareType  显示的方式：文本，图片或者网页
     * @param title      标题
     * @param text       文字
     */
    public void shareToWeixin(String weixinType, int shareType, String title, String text, String imagePath, String imageUrl, Bitmap bitmap, String url, PlatformActionListener listener) {
        // Both the platform name and the listener are required. Image and webpage shares also need
        // at least one of imagePath, imageUrl or bitmap, and a webpage share needs url too. A text
        // share skips the image checks and returns nothing on failure.
        if (null == weixinType || TextUtils.isEmpty(weixinType)) {
            return;
        }

        if (null == listener) {
            return;
        }

        if (shareType == Platform.SHARE_IMAGE || shareType == Platform.SHARE_WEBPAGE) {

            if ((null == imagePath || TextUtils.isEmpty(imagePath))
                    && (null == imageUrl || TextUtils.isEmpty(imageUrl))
                    && null == bitmap) {
                return;
            }

            if (shareType == Platform.SHARE_WEBPAGE
                    && (null == url || TextUtils.isEmpty(url))) {
                return;
            }

        }

        Platform platform = ShareSDK.getPlatform(weixinType);

        platform.setPlatformActionListener(listener);

        // 提供一个微信分享的例子
        ShareParams sp = new ShareParams();

        //分享类型
        sp.setShareType(shareType);

        //标题
        sp.setTitle(title);

        //消息内容
        if (shareType == Platform.SHARE_TEXT && url != null) {
            // For text shares, the url is joined to the text with no separator; text "hi" and url
            // "u" give "hiu".
            sp.setText(text + url);
        } else {
            sp.setText(text);
        }

        //分享类型为图片或者网页时，设置图片和链接
        if (shareType == Platform.SHARE_IMAGE || shareType == Platform.SHARE_WEBPAGE) {
            // Each non-empty image source is passed on, and none of them is preferred here.
            if (null != imagePath && !TextUtils.isEmpty(imagePath)) {
                sp.setImagePath(imagePath);
            }

            if (null != imageUrl && !TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }

            if (null != bitmap) {
                sp.setImageData(bitmap);
            }

            if (shareType == Platform.SHARE_WEBPAGE) {
                sp.setUrl(url);
            }
        }

        platform.share(sp);
    }

    /**
     * 分享到微信小程序
     */
    public void shareToWeixinMiniProgram(String title, String userName, String path, String imageUrl, Bitmap bitmap, String description, String webpageUrl, PlatformActionListener listener){
        // Unlike the other share methods, this one runs no input checks and does not go through
        // ShareSDK or the listener. It builds a WeChat message and sends it straight through
        // iwxapi.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        if(Constant.isDebug){
            miniProgramObj.miniprogramType = 2;// 调试环境分享非正式版本
        }else {
            miniProgramObj.miniprogramType = 0;// 分享正式版本
        }
        miniProgramObj.userName = userName;// 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title =title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        msg.setThumbImage(bitmap);                 // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
        req.message = msg;
        iwxapi.sendReq(req);
    }
    /**
     * Uses the same iwxapi handle built in the constructor.
     */
    public boolean isWXAppInstalled(){
        return iwxapi.isWXAppInstalled();
    }

    public void shareToQzone(String title, String titleUrl, String text, String site, String siteUrl, String imagePath, String imageUrl, PlatformActionListener listener) {
        // titleUrl, site, siteUrl and listener are all required. When any one is missing, the same
        // toast is shown and nothing is shared.
        if (null == titleUrl || TextUtils.isEmpty(titleUrl)) {
            AlyToast.show("暂不支持");
            return;
        }

        if (null == site || TextUtils.isEmpty(site)) {
            AlyToast.show("暂不支持");
            return;
        }

        if (null == siteUrl || TextUtils.isEmpty(siteUrl)) {
            AlyToast.show("暂不支持");
            return;
        }

        if (null == listener) {
            AlyToast.show("暂不支持");
            return;
        }

        final Platform qzone = ShareSDK.getPlatform(QZone.NAME);

        qzone.setPlatformActionListener(listener);

        // 提供一个QQ空间分享的例子
        final ShareParams sp = new ShareParams();

        //标题
        if (!TextUtils.isEmpty(title)) {
            // A null or empty title is replaced with three spaces, so a title is set in every
            // case.
            sp.setTitle(title);
        } else {
            sp.setTitle("   ");
        }

        //标题URL链接
        sp.setTitleUrl(titleUrl);

        //描述文字说明
        sp.setText(text);

        //站点显示的名字
        sp.setSite(site);

        //站点显示的URL地址
        sp.setSiteUrl(siteUrl);

        if (null != imagePath && !TextUtils.isEmpty(imagePath)) {
            sp.setImagePath(imagePath);
        }

        if (null != imageUrl && !TextUtils.isEmpty(imageUrl)) {
            sp.setImageUrl(imageUrl);
        }

        // The share waits for the client check. If QQ is missing or outdated, a toast is shown
        // instead. qzone and sp are final so the callback can capture them.
        qzone.isClientValid(new ShareSDKCallback<Boolean>() {
            @Override
            public void onCallback(Boolean aBoolean) {
                if (!aBoolean) {
                    AlyToast.show("请安装QQ或者更新QQ版本哦");
                } else {
                    qzone.share(sp);
                }
            }
        });
    }

    public void shareToQQ(String title, String titleUrl, String text, String imagePath, String imageUrl, PlatformActionListener listener) {

        // Needs a listener and at least one image source. Without titleUrl, title and text are
        // blanked before sharing.
        if (listener == null) return;
        if ((null == imagePath || TextUtils.isEmpty(imagePath))
                && (null == imageUrl || TextUtils.isEmpty(imageUrl))) {
            return;
        } else {
            if (TextUtils.isEmpty(titleUrl)) {
                title = "";
                text = "";
            }
        }

        final Platform qq = ShareSDK.getPlatform(QQ.NAME);

        qq.setPlatformActionListener(listener);

        final ShareParams sp = new ShareParams();

        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);
        sp.setText(text);


        // Both imagePath and imageUrl are passed on when present.
        if (null != imagePath && !TextUtils.isEmpty(imagePath)) {
            sp.setImagePath(imagePath);
        }

        if (null != imageUrl && !TextUtils.isEmpty(imageUrl)) {
            sp.setImageUrl(imageUrl);
        }
        qq.isClientValid(new ShareSDKCallback<Boolean>() {
            @Override
            public void onCallback(Boolean aBoolean) {
                if (!aBoolean) {
                    AlyToast.show("请安装QQ或者更新QQ版本哦");
                } else {
                    qq.share(sp);
                }
            }
        });
    }

    /**
     * Action 0 only attaches the listener. Action 1 removes the stored account, sets cookie
     * removal on authorize and reports weiboType to callbackListener, so callbackListener must be
     * non-null for that action. Case 1 then falls through to default, which only breaks. Any other
     * action does nothing further.
     */
    public void authorizeAction(Context context, int action, String weiboType, PlatformActionListener listener, ShareManager.ShareCallbackListener callbackListener) {
        Platform platform = ShareSDK.getPlatform(weiboType);
        platform.setPlatformActionListener(listener);
        switch (action) {
            case 0:
                break;
            case 1: {
                platform.removeAccount(true);
                ShareSDK.removeCookieOnAuthorize(true);
                callbackListener.doSuccess(weiboType);

            }
            default:
                break;
        }
    }

    /**
     * Reports whether ShareSDK currently holds a valid authorization for the named platform.
     */
    public boolean getAuthorizeStatus(Context context, String weiboType) {
        Platform platform = ShareSDK.getPlatform(weiboType);
        return platform.isAuthValid();
    }
}
