/*
 * Turns a caller's share request into a WeChat share and reports the outcome through a listener
 * and a toast. The public share call packs title, text, link and image into a ShareDate.
 * selectShareMarket then picks WeChat friends or Moments from the target code, and shareToWinxin
 * chooses a content type before handing off to ShareSdkManager. The SDK's success, error and
 * cancel callbacks become Messages in sendShareResult and are posted to one Handler, whose
 * handleMessage calls the listener and picks the toast text.
 */
package cn.com.jalmevan.plugin.push.wxshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.jalmevan.plugin.push.share.ShareDate;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * Kept as a lazily created singleton, so every share reuses one instance and therefore the same
 * Handler.
 */
public class ShareManager {
    private static ShareManager instance;

    /**
     * Result codes travel in Message.arg1 from sendShareResult to handleMessage, so the three
     * values must stay distinct for the switch there.
     */
    public static final int SHARE_RESULT_CANCLE = 3;
    public static final int SHARE_RESULT_ERROR = 2;
    public static final int SHARE_RESULT_SUCCESS = 1;

    private static String url = "http://special.campus-shop.example/theme/v1/h5";

    /**
     * The null test is repeated inside the lock so two threads racing past the first test still
     * get one object. The thread that creates the instance also builds the handler with its
     * Looper, so the first call must come from a thread that has a Looper, such as the main
     * thread.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    /**
     * The same link fills both the share URL and the site URL, and imgUrl is stored as both the
     * image URL and the image path.
     */
    public void share(Context context, int shareTarget, String title, String text, String imgUrl, String link,
                      ShareCallbackListener callbackListener) {
        ShareDate shareDate = new ShareDate();

        // A 35-character title keeps its first 30 characters. A null or empty title becomes two
        // spaces, so shareToWinxin, which reads the title's length, gets a non-null string.
        if (!TextUtils.isEmpty(title) && title.length() > 30) {
            shareDate.setTitle(title.substring(0, 30));
        } else {
            shareDate.setTitle(TextUtils.isEmpty(title) ? "  " : title);
        }

        shareDate.setText(text);
        shareDate.setShareUrl(link);
        shareDate.setImageUrl(imgUrl);
        shareDate.setImagePath(imgUrl);
        shareDate.setSite(context.getResources().getString(R.string.app_name));
        shareDate.setSiteUrl(link);
        share(context, shareTarget, shareDate, callbackListener);
    }

    /**
     * Returns silently, with no callback or toast, when the context or the data is null.
     */
    private void share(Context context, int shareTarget, ShareDate shareDate, ShareCallbackListener callbackListener) {
        if (context == null || shareDate == null) {
            return;
        }

        selectShareMarket(context, shareDate, shareTarget, callbackListener);
    }

    /**
     * MARKET_WEIXIN maps to the friends platform and MARKET_PENGYOUQUAN to Moments. Any other code
     * only shows a toast and never calls the listener.
     */
    public void selectShareMarket(Context context, ShareDate shareDate, int shareTarget,
                                  ShareCallbackListener shareCallbackListener) {
        switch (shareTarget) {
            case ShareTargetType.MARKET_WEIXIN:
                shareToWinxin(context, shareDate, Wechat.NAME, shareCallbackListener);
                break;

            case ShareTargetType.MARKET_PENGYOUQUAN:
                shareToWinxin(context, shareDate, WechatMoments.NAME, shareCallbackListener);
                break;

            default:
                AlyToast.show("分享平台不存在!");
                break;
        }
    }

    /**
     * The type is chosen in priority order: a mini program path, then a share URL for a web page,
     * then an image URL for an image, otherwise text. The isJustImage flag then forces image. For
     * example, data with a link and an image URL but no path goes out as a web page unless
     * isJustImage is set.
     */
    private void shareToWinxin(final Context context, final ShareDate shareDate, final String plamType,
                               final ShareCallbackListener callbackListener) {
        String content = shareDate.getText();
        String title = shareDate.getTitle();

        // Cut again because selectShareMarket is public and can receive a ShareDate that never
        // passed through share.
        if (shareDate.getTitle().length() > 30) {
            title = shareDate.getTitle().substring(0, 30);
        }
        String shareUrl = shareDate.getShareUrl();
        String imageUrl = shareDate.getImageUrl();
        Bitmap imageData = shareDate.getImageData();

        int type = Wechat.SHARE_WEBPAGE;
        String wxPath = shareDate.getWxPath();
        if (!TextUtils.isEmpty(wxPath)) {
            // mini program share type
            type = 11;
            // The mini program goes straight to the WeChat API here, and control still continues
            // to the ShareSDK call below with the chosen type.
            shareWxProgram(context, title, content, imageData, wxPath);
        } else if (!TextUtils.isEmpty(shareUrl)) {
            type = Wechat.SHARE_WEBPAGE;
        } else if (!TextUtils.isEmpty(imageUrl)) {
            type = Wechat.SHARE_IMAGE;
        } else {
            type = Wechat.SHARE_TEXT;
        }

        if (shareDate.isJustImage()) {
            type = Wechat.SHARE_IMAGE;
        }

        // imagePath is passed as null, so an image reaches the SDK only through imageUrl or
        // imageData.
        ShareSdkManager.getInstance().shareToWeixin(plamType, type, title, content, null, imageUrl, imageData,
                shareUrl, new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                        throwable.printStackTrace();
                        sendShareResult(context, SHARE_RESULT_ERROR, action, shareDate.getShareType(), platform, plamType,
                                throwable, callbackListener);

                    }

                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                        sendShareResult(context, SHARE_RESULT_SUCCESS, action, shareDate.getShareType(), platform, plamType,
                                null, callbackListener);
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        sendShareResult(context, SHARE_RESULT_CANCLE, action, shareDate.getShareType(), platform,
                                plamType, null, callbackListener);
                    }
                });
    }

    /**
     * 分享小程序
     */
    public void shareWxProgram(Context context, String title, String description, Bitmap imageData, String wxPath) {
        ShareSdkManager.getInstance().shareWxProgram(title, description, imageData, wxPath);
    }

    /**
     * Packs the outcome into a Message. arg1 holds the result code, arg2 the SDK action, and what
     * the share type that picks the toast wording. Context, listener, platform name and any error
     * ride in a HandlerData as obj. Posting the message runs the listener on the handler's thread.
     */
    private void sendShareResult(Context context, int shareresult, int action, int shareType, Platform platform,
                                 String plamType, Throwable throwable, ShareCallbackListener callbackListener) {
        Message msg = new Message();
        msg.arg1 = shareresult;
        msg.arg2 = action;
        msg.what = shareType;

        HandlerData handlerData = new HandlerData(context, callbackListener, plamType);
        handlerData.setPlatform(platform);
        if (throwable != null) {
            handlerData.setT(throwable);
        }
        msg.obj = handlerData;
        handler.sendMessage(msg);
    }

    /**
     * Carries what handleMessage needs but cannot fit into the Message's int fields.
     */
    class HandlerData {
        private Context context;
        private ShareCallbackListener callbackListener;
        private String plamType;
        private Platform platform;
        private Throwable t;

        public HandlerData(Context context, ShareCallbackListener callbackListener, String plamType) {
            this.context = context;
            this.callbackListener = callbackListener;
            this.plamType = plamType;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public ShareCallbackListener getCallbackListener() {
            return callbackListener;
        }

        public void setCallbackListener(ShareCallbackListener callbackListener) {
            this.callbackListener = callbackListener;
        }

        public String getPlamType() {
            return plamType;
        }

        public void setPlamType(String plamType) {
            this.plamType = plamType;
        }

        public Platform getPlatform() {
            return platform;
        }

        public void setPlatform(Platform platform) {
            this.platform = platform;
        }

        public Throwable getT() {
            return t;
        }

        public void setT(Throwable t) {
            this.t = t;
        }
    }

    /**
     * Created without an explicit Looper, so it binds to the Looper of the thread that builds the
     * ShareManager.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            HandlerData handlerData = null;
            if (msg.obj instanceof HandlerData) {
                handlerData = (HandlerData) msg.obj;
            }

            if (handlerData == null) {
                return;
            }

            Context context = handlerData.getContext();
            ShareCallbackListener callbackListener = handlerData.getCallbackListener();
            String plamType = handlerData.getPlamType();
            Throwable throwable = handlerData.getT();
            String callBackString = "";

            // The action name is the fallback toast text, for example ACTION_SHARE. It is kept
            // only for unknown result codes, or for an error that has no throwable.
            callBackString = actionToString(msg.arg2);

            // With no listener, the message is dropped before the toast, so the user sees no
            // feedback at all.
            if (callbackListener == null) {
                return;
            }

            switch (msg.arg1) {
                case SHARE_RESULT_SUCCESS:
                    // msg.what selects the wording: 0 means share, 1 invite, 2 bind, and any other
                    // value unbind.
                    callBackString = msg.what == 0 ? "分享成功" : msg.what == 1 ? "邀请成功" : msg.what == 2 ? "绑定成功" : "解绑成功";
                    callbackListener.doSuccess(plamType);
                    break;

                case SHARE_RESULT_ERROR:
                    if (throwable != null) {
                        // The exception is matched by its simple class name. A missing WeChat
                        // client, or one without Moments support, therefore shows an install
                        // prompt instead of the generic failure text.
                        if ("WechatClientNotExistException".equals(throwable.getClass().getSimpleName())
                                || "WechatTimelineNotSupportedException".equals(throwable.getClass().getSimpleName())) {
                            callBackString = "请先安装微信客户端";
                        } else {
                            callBackString = msg.what == 0 ? "分享失败" : msg.what == 1 ? "邀请失败" : msg.what == 2 ? "绑定失败" : "解绑失败";
                        }
                    }
                    callbackListener.doFail();
                    break;

                case SHARE_RESULT_CANCLE:
                    callBackString = msg.what == 0 ? "取消分享" : msg.what == 1 ? "取消邀请" : msg.what == 2 ? "取消授权" : "取消解绑";
                    // A cancel reaches the listener as doFail, the same call as an error.
                    callbackListener.doFail();
                    break;

                default:
                    break;
            }

            Toast.makeText(context, callBackString, Toast.LENGTH_SHORT).show();
        }
    };

    // 回调处理
    public interface ShareCallbackListener {
        public void doFail();

        public void doSuccess(String sharaTarget);
    }

    /**
     * Gives a readable name for a ShareSDK action constant, or UNKNOWN for any other value.
     * handleMessage uses it as the default toast text.
     */
    public String actionToString(int actionCode) {
        switch (actionCode) {
            case Platform.ACTION_AUTHORIZING:
                return "ACTION_AUTHORIZING";
            case Platform.ACTION_GETTING_FRIEND_LIST:
                return "ACTION_GETTING_FRIEND_LIST";
            case Platform.ACTION_FOLLOWING_USER:
                return "ACTION_FOLLOWING_USER";
            case Platform.ACTION_SENDING_DIRECT_MESSAGE:
                return "ACTION_SENDING_DIRECT_MESSAGE";
            case Platform.ACTION_TIMELINE:
                return "ACTION_TIMELINE";
            case Platform.ACTION_USER_INFOR:
                return "ACTION_USER_INFOR";
            case Platform.ACTION_SHARE:
                return "ACTION_SHARE";
            default:
                return "UNKNOWN";
        }
    }

}
