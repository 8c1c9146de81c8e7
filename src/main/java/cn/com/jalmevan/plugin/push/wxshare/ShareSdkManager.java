/*
 * Wraps ShareSDK and the WeChat open SDK for sending shares. shareToWeixin checks its arguments,
 * builds ShareParams for a named platform and hands them to ShareSDK along with the caller's
 * listener. shareWxProgram builds a mini program message and sends it directly through an IWXAPI.
 * The static context set by init is read when the single instance is first built, so init must run
 * before the first getInstance call.
 */
package cn.com.jalmevan.plugin.push.wxshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.LogUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareSdkManager {
    private static final String TAG = "ShareSdkManager";
    private static ShareSdkManager instance;
    /**
     * Set by init and read only when an instance's IWXAPI is created, so a later init call does
     * not affect an existing instance.
     */
    private static Context mContext;
    private static byte[] lock = new byte[0];

    public static void init(Context context) {
        mContext = context;
    }

    private ShareSdkManager() {
    }

    public static ShareSdkManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ShareSdkManager();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    //微信AppId
    private static final String WXAPPID = "YOUR_WECHAT_APP_ID";

    /**
     * Created once per instance, from mContext, at construction time.
     */
    private IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, WXAPPID);

    /**
     * Returns without ever calling the listener when the platform name is empty or no listener is
     * given. It also returns early when an image or web page share has no image source, or when a
     * web page share has no URL.
     */
    public void shareToWeixin(String platType, int type, String text, String content, String imagePath,
                              String imageUrl, Bitmap imageData,
                              String url, PlatformActionListener mShareListener) {
        if (platType == null || TextUtils.isEmpty(platType)) {
            return;
        }
        if (mShareListener == null) {
            return;
        }
        if (type == Wechat.SHARE_IMAGE || type == WechatMoments.SHARE_WEBPAGE) {
            if ((imagePath == null || TextUtils.isEmpty(imagePath))
                    && (imageUrl == null || TextUtils.isEmpty(imageUrl)) && imageData == null) {
                return;
            }
            if (type == WechatMoments.SHARE_WEBPAGE && (url == null || TextUtils.isEmpty(url))) {
                return;
            }
        }

        Platform platform = ShareSDK.getPlatform(platType);
        platform.setPlatformActionListener(mShareListener);

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(type);
        shareParams.setTitle(text);

        // Text shares append the URL to the content with no separator, so content "Read " and url
        // "xyz" give "Read xyz".
        if (type == Wechat.SHARE_TEXT && url != null) {
            shareParams.setText(content + url);
        } else {
            shareParams.setText(content);
        }
        // Image fields and the URL are set only for image and web page types, so text shares carry
        // just the title and the text.
        if (type == Wechat.SHARE_IMAGE || type == WechatMoments.SHARE_WEBPAGE) {
            if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
                shareParams.setImagePath(imagePath);
            }
            if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                shareParams.setImageUrl(imageUrl);
            }
            if (imageData != null) {
                shareParams.setImageData(imageData);
            }
            if (type == WechatMoments.SHARE_WEBPAGE) {
                shareParams.setUrl(url);
            }
        }
        platform.share(shareParams);
    }

    /**
     * Always targets the chat session scene. Constant.isDebug picks which release of the mini
     * program is addressed.
     */
    public void shareWxProgram(String title, String description, Bitmap imageData, String wxPath) {
        LogUtils.d("title : " + title + ", description : " + description + ", wxPath: " + wxPath);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //兼容低版本的网页链接
        miniProgramObj.webpageUrl = "http://www.qq.com";
        if (Constant.isDebug) {
            miniProgramObj.miniprogramType = 1;// 正式版:0，测试版:1，体验版:2
        } else {
            miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        }
        // 小程序原始id
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        //小程序页面路径
        miniProgramObj.path = wxPath;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(imageData);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //分享的唯一标识
        req.transaction = "";
        req.scene = SendMessageToWX.Req.WXSceneSession;// 目前只支持会话
        req.message = msg;

        iwxapi.sendReq(req);
    }

    /**
     * Reports whether the named platform currently holds a valid authorization.
     */
    public boolean getAuthorizeStatus(Context context, String authorizeType) {
        Platform plat = ShareSDK.getPlatform(authorizeType);
        return plat.isAuthValid();
    }
}
