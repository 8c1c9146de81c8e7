/*
 * Builds the share page addresses for the current environment and runs a share from the user's
 * choice to its result. share() cleans up the title and packs the content into a ShareDate, then
 * shows a bottom dialog of targets. In the onPermissionSucess callback of
 * RunTimePermissionUtils.onStorage, the tapped grid position goes through selectShareMarket to the
 * Wechat or QQ path, which hands the content to ShareSdkManager. sendShareResult turns the SDK
 * callbacks into Messages for one Handler; the handler picks a toast text and calls the caller's
 * ShareCallbackListener. The address fields are static and shared by every caller, and
 * onLoginSuccess rebuilds them whenever the environment or user id changes.
 */
package cn.com.telsalia.commony.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.jalmevan.commony.R;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.utils.PermissionCallback;
import cn.com.telsalia.utils.RunTimePermissionUtils;
import cn.com.telsalia.widget.dialog.MyDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * 分享管理类
 */
public class ShareManager {
    private static final String TAG = "ShareManager";

    public static final String SHARE_IMAGE = "http://pic.share-cdn.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg";
    public static final String TYPEPOST = "500007";//帖子
    public static final String TYPEPOSTVIDEO = "500008";//视频帖子
    public static final String TYPEACTIVITY = "500009";//活动
    public static final String TYPECLUB = "500011";//社团
    public static final String TYPELOG = "500018";//日志
    public static final String TYPEBUYPRODUCT = "1005";//分销产品
    public static final String TYPEBRANDPRODUCT = "1031";//品牌产品
    public static final String TYPEH5 = "1022";//H5页面


    public static final String TYPE_JOB_BLOG = "500017";//求职宣言
    public static final String TYPE_COMMUNITY_4_POST = "500059";
    public static final String TYPE_COMMUNITY_4_POST_VIDEO = "500065";
    public static final String TYPE_COMMUNITY_4_POST_LONG_CONTENT = "500064";

    /**
     * Starts as the production base and is replaced by a test or pre-release base in debug builds.
     * Every address below is concatenated from it when the class loads, so changing url alone does
     * not update them.
     */
    private static String url = "http://special.share-prod.example/theme/v1/h5";//正式环境地址

    private static Context context;
    public static boolean isDebug;

    public static final String TYPE_ORG = "500013";//组织

    /**
     * These initializers run once when the class loads, so they hold whatever
     * YijinjingCoreConstant.userId was at that moment until onLoginSuccess recomputes them.
     * JOBBLOG, NEWFRIEND and COMPANYZONE have no initializer and stay null until onLoginSuccess
     * runs.
     */
    public static String JOINCLASS = url + "/appshare/friends/invitation.html?";
    public static String JOINCLUB = url + "/appshare/group/group.html?";
    public static String BUYDETAIL = url + "/appshare/buy/detail.html?user_id=" + YijinjingCoreConstant.userId + "&";
    public static String BRANDDETAIL = url + "/appshare/brand/detail.html?";
    public static String ACTIVITYDETAIL = url + "/appshare/community/activity-detail.html?user_id=" + YijinjingCoreConstant.userId + "&";
    public static String POSTDETAIL = url + "/appshare/community/card-detail.html?user_id=" + YijinjingCoreConstant.userId + "&";
    public static String LOGDETAIL = url + "/appshare/community/log-detail.html?user_id=" + YijinjingCoreConstant.userId + "&";
    public static String CLUBFIRST = url + "/appshare/society/index.html?user_id=" + YijinjingCoreConstant.userId + "&";
    public static String JOBBLOG;//求职宣言
    public static String NEWFRIEND;//新的朋友URL
    public static String COMPANYZONE;//公司专区
    /**
     * This load-time form has no query part, while the value set in onLoginSuccess ends with
     * token= for the caller to append to.
     */
    public static String PGCDETAIL = url + "/appshare/videohouse/detail.html";//视频详情
    public static String HONGBAO = url + "/sharePacket/index.html?";//红包
    public static String HTML_DOWN_URL = "http://dl.share-download.example/";

    public static String FEED_DETAIL_4 = url + "/appshare/community/newcard-detail.html?user_id=" + YijinjingCoreConstant.userId + "&";// 帖子详情
    public static String FEED_LOG_DETAIL_4 = url + "/appshare/community/new-log-detail.html?user_id=" + YijinjingCoreConstant.userId + "&";// 日志详情


    /**
     * Stores the context and copies the debug flag that onLoginSuccess reads to pick the base
     * address. If the user is already logged in, the addresses are rebuilt at once; otherwise they
     * keep the production values from class load until onLoginSuccess is called.
     */
    public static void init(Context context) {
        ShareManager.context = context;
        isDebug = YijinjingCoreConstant.isDebug;
        if (YijinjingCoreConstant.isLogin)
            onLoginSuccess();
    }

    /**
     * 按当前环境重新生成各分享页地址
     */
    public static void onLoginSuccess() {
        // Debug builds use the test base when BaseUrlAddressYJJ.debugMode is 2 and the pre-release
        // base for any other mode. Release builds always use production.
        if (isDebug) {
            if (BaseUrlAddressYJJ.debugMode == 2)
                url = "http://special.share-test.example/theme/v1/h5";
            else
                url = "http://special.share-pre.example/theme/v1/h5";
        } else {
            url = "http://special.share-prod.example/theme/v1/h5";//正式环境
        }
        // Each field must be reassigned here because each one holds a finished string, built from
        // url and the user id as they were at the last assignment. url is set first so that every
        // line below sees the new base.
        JOINCLASS = url + "/appshare/friends/invitation.html?";
        JOINCLUB = url + "/appshare/group/group.html?";
        BUYDETAIL = url + "/appshare/buy/detail.html?user_id=" + YijinjingCoreConstant.userId + "&";
        BRANDDETAIL = url + "/appshare/brand/detail.html?";
        ACTIVITYDETAIL = url + "/appshare/community/activity-detail.html?user_id=" + YijinjingCoreConstant.userId + "&";
        POSTDETAIL = url + "/appshare/community/card-detail.html?user_id=" + YijinjingCoreConstant.userId + "&";
        LOGDETAIL = url + "/appshare/community/log-detail.html?user_id=" + YijinjingCoreConstant.userId + "&";
        CLUBFIRST = url + "/appshare/society/index.html?user_id=" + YijinjingCoreConstant.userId + "&";
        // JOBBLOG and PGCDETAIL end with token= so callers append a token value. NEWFRIEND ends
        // with the user id and no separator, while most other addresses end with & or ? for
        // further parameters.
        JOBBLOG = url + "/appshare/mine/job-career.html?token=";
        NEWFRIEND = url + "/appshare/download/invitation.html?user_id=" + YijinjingCoreConstant.userId;
        COMPANYZONE = url + "/appshare/ayc/index.html?";
        PGCDETAIL = url + "/appshare/videohouse/detail.html?token=";
        HONGBAO = url + "/sharePacket/index.html?";
        FEED_DETAIL_4 = url + "/appshare/community/newcard-detail.html?user_id=" + YijinjingCoreConstant.userId + "&";// 帖子详情
        FEED_LOG_DETAIL_4 = url + "/appshare/community/new-log-detail.html?user_id=" + YijinjingCoreConstant.userId + "&";// 日志详情
    }

    /**
     * Receives the outcome of one share. doSuccess gets the platform name that was carried along
     * (Wechat.NAME, WechatMoments.NAME or QQ.NAME); both errors and cancels end in doFail.
     */
    public interface ShareCallbackListener {

        public void doSuccess(String plamType);

        public void doFail();

    }


    /**
     * Result codes that sendShareResult puts in Message.arg1 for the handler. Any other value
     * falls to the default branch, where the toast keeps the action name.
     */
    public static final int SHARE_RESULT_SUCCESS = 1;
    public static final int SHARE_RESULT_ERROR = 2;
    public static final int SHARE_RESULT_CANCLE = 3;

    private static byte[] lock = new byte[0];
    private static ShareManager instance = null;

    /**
     * Lazily creates the shared instance. The second null check inside the class lock keeps two
     * threads that race on the first call from each building one.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }


    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the ShareManager. Results are posted here so the listener and the toast run on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message whose obj is not a HandlerData is ignored, and so is one without a
            // listener. Neither produces a toast.
            HandlerData handlerData = null;
            if (msg.obj instanceof HandlerData) {
                handlerData = (HandlerData) msg.obj;
            }
            if (handlerData == null) {
                return;
            }
            Context context = handlerData.getContext();
            ShareCallbackListener listener = handlerData.getCallbackListener();
            String plamType = handlerData.getPlamType();
            // The hint starts as the action name from actionToString; the branches below may
            // replace it with user-facing text.
            String hint = actionToString(msg.arg2);
            Throwable t = handlerData.getT();
            if (listener == null) {
                return;
            }
            // arg1 holds the result and what holds the kind of operation: 0 share, 1 invite, 2
            // bind, anything else unbind. For example, arg1 = 3 with what = 2 shows 取消授权 and calls
            // doFail.
            switch (msg.arg1) {
                case SHARE_RESULT_SUCCESS: {
                    hint = msg.what == 0 ? "分享成功" :
                            msg.what == 1 ? "邀请成功" : msg.what == 2 ? "绑定成功" : "解绑成功";
                    listener.doSuccess(plamType);
                    break;
                }
                case SHARE_RESULT_ERROR: {
                    if (t != null) {
                        // A missing client is detected by comparing the Throwable's simple class
                        // name, so neither exception class has to be on the classpath here. Either
                        // name gives 请先安装微信客户端 whatever the value of what.
                        hint = "WechatClientNotExistException".equals(t.getClass().getSimpleName()) || "WechatTimelineNotSupportedException".equals(t.getClass().getSimpleName()) ?
                                "请先安装微信客户端" : msg.what == 0 ? "分享失败" :
                                msg.what == 1 ? "邀请失败" : msg.what == 2 ? "绑定失败" : "解绑失败";
                    }
                    listener.doFail();
                    break;
                }
                case SHARE_RESULT_CANCLE: {
                    hint = msg.what == 0 ? "取消分享" :
                            msg.what == 1 ? "取消邀请" : msg.what == 2 ? "取消授权" : "取消解绑";
                    listener.doFail();
                    break;
                }
                default: {
                    break;
                }
            }

            // The toast uses the context saved when the share started, carried through
            // HandlerData.
            Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Public entry point. A title longer than 30 characters is cut to its first 30; for example,
     * 45 characters become characters 0 to 29. A null or empty title becomes two spaces, so the
     * title.length() call in shareToWinxin gets a non-null string. The image URL also fills the
     * image path, the link doubles as the site URL, and the site name comes from the app_name
     * resource.
     */
    public void share(final Context context, String title, String text, String imageUrl,
                      String url, final ShareCallbackListener listener) {
        ShareDate shareDate = new ShareDate();
        if (!TextUtils.isEmpty(title) && title.length() > 30) {
            shareDate.setTitle(title.substring(0, 30));
        } else {
            shareDate.setTitle(TextUtils.isEmpty(title) ? "  " : title);
        }
        shareDate.setText(text);
        shareDate.setShareUrl(url);
        shareDate.setImageUrl(imageUrl);
        shareDate.setImagePath(imageUrl);
        shareDate.setSite(context.getResources().getString(R.string.app_name));
        shareDate.setSiteUrl(url);
        share(context, shareDate, listener, null);
    }


    /**
     * Shows the target chooser; a null context or null data returns without showing anything. The
     * context must be an Activity, because it is cast for the permission request.
     */
    private void share(final Context context, final ShareDate shareDate, final ShareCallbackListener listener, final IShare iShare) {
        if (context == null || shareDate == null) {
            return;
        }
        final MyDialog myDialog = new MyDialog(context);
        View view = View.inflate(context, R.layout.dialog_product_share, null);
        GridView gridView = view.findViewById(R.id.yjj_gridview);
        gridView.setAdapter(new ShareGridAdapter(context));
        // Positions 0, 1 and 2 go to Wechat friends, Wechat Moments and QQ. Any other position
        // does nothing and leaves the dialog open.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Storage permission is requested before any share. If it is refused, the empty
                // failure callback leaves the dialog open and calls no listener method.
                RunTimePermissionUtils.onStorage((Activity) context, new PermissionCallback() {
                    @Override
                    public void onPermissionSucess() {
                        switch (position) {//微信，微信朋友圈，QQ
                            case 0:
                                //分享到微信
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, ShareUtil.MARKET_WEIXIN, listener);
                                break;
                            case 1:
                                //分享到微信朋友圈
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, ShareUtil.MARKET_PENGYOUQUAN, listener);
                                break;
                            case 2:
                                //分享到QQ
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, ShareUtil.MARKET_QQ, listener);
                                break;
                        }
                    }

                    @Override
                    public void onPermissionFailure() {

                    }
                });

            }
        });


        // Cancel only dismisses the dialog; the listener is not told.
        view.findViewById(R.id.yjj_imgCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.showBottom(view);
    }

    /**
     * 选择分享平台类型
     */
    public void selectShareMarket(Context context, ShareDate shareDate, String marketType, ShareCallbackListener listener) {
        // marketType must be non-null, since equals is called on it. A known but unhandled type
        // such as MARKET_SINAWEIBO only shows a toast and never reaches the listener.
        if (marketType.equals(ShareUtil.MARKET_WEIXIN)) {//微信朋友
            shareToWinxin(context, shareDate, Wechat.NAME, listener);
        } else if (marketType.equals(ShareUtil.MARKET_PENGYOUQUAN)) {//微信朋友圈
            shareToWinxin(context, shareDate, WechatMoments.NAME, listener);
        } else if (marketType.equals(ShareUtil.MARKET_QQ)) {//QQ分享
            shareToQQ(context, shareDate, listener);
        } else {
            Toast.makeText(context, "分享平台不存在!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享到微信
     *
     * @param shareDate  分享的数据对象
     * @param winxinType 分享到微信好友或者微信朋友圈
     */
    private void shareToWinxin(final Context context, final ShareDate shareDate, final String winxinType, final ShareCallbackListener listener) {
        // Caps the title at 30 characters again, because this path can also be reached through the
        // public selectShareMarket with a ShareDate that share() did not build. getTitle() must be
        // non-null here.
        String text = shareDate.getText();
        String title = shareDate.getTitle();
        if (shareDate.getTitle().length() > 30) {
            title = shareDate.getTitle().substring(0, 30);
        } else {
            title = shareDate.getTitle();
        }
        String url = shareDate.getShareUrl();

        String imageUrl = shareDate.getImageUrl();
        Bitmap imageData = shareDate.getImageData();

        // The content type is chosen as follows. With an image URL and a link, it is a web page
        // card: for example, imageUrl = SHARE_IMAGE with any non-empty url gives SHARE_WEBPAGE.
        // With an image URL and no link, it is a plain image. With no image URL or bitmap at all,
        // it is text. isJustImage overrides all of these with SHARE_IMAGE.
        int shareType;
        if ((imageUrl != null && !TextUtils.isEmpty(imageUrl)) || (imageData != null)) {
            if (!TextUtils.isEmpty(url)) {
                shareType = Platform.SHARE_WEBPAGE;
            } else {
                if (!TextUtils.isEmpty(imageUrl))
                    shareType = Platform.SHARE_IMAGE;
                else
                    shareType = Platform.SHARE_WEBPAGE;
            }
        } else {
            shareType = Platform.SHARE_TEXT;
        }
        if (shareDate.isJustImage()) {
            shareType = Platform.SHARE_IMAGE;
        }
        //微信分享
        ShareSdkManager.getInstance().shareToWeixin(winxinType, shareType, title, text, null,
                imageUrl, imageData, url,
                new PlatformActionListener() {

                    // All three callbacks pass the Wechat platform name chosen by the caller to
                    // sendShareResult, so the listener learns which target was used.
                    // shareDate.getShareType() becomes the handler's what code.
                    @Override
                    public void onError(Platform platform, int action, Throwable t) {
                        t.printStackTrace();
                        sendShareResult(context, SHARE_RESULT_ERROR, action, shareDate.getShareType(), platform, winxinType, t, listener);
                    }

                    @Override
                    public void onComplete(Platform platform, int action,
                                           HashMap<String, Object> res) {
                        sendShareResult(context, SHARE_RESULT_SUCCESS, action, shareDate.getShareType(), platform, winxinType, null, listener);
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        sendShareResult(context, SHARE_RESULT_CANCLE, action, shareDate.getShareType(), platform, winxinType, null, listener);
                    }
                });
    }

    /**
     * 分享到QQ
     *
     * @param shareDate 分享的数据对象
     */
    private void shareToQQ(final Context context, final ShareDate shareDate, final ShareCallbackListener listener) {
        // When isJustImage is set, the title, text and titleUrl are emptied.
        // ShareSdkManager.shareToQQ also blanks the title and text whenever titleUrl is empty, so
        // only the images are sent.
        String title, text, titleUrl, imagePath, imageurl;
        if (shareDate.isJustImage()) {
            title = "";
            text = "";
        } else {
            title = shareDate.getTitle();
            text = shareDate.getText();
        }

        if (shareDate.isJustImage()) {
            titleUrl = "";
        } else {
            titleUrl = shareDate.getShareUrl();
        }

        imagePath = shareDate.getImagePath();
        imageurl = shareDate.getImageUrl();
        ShareSdkManager.getInstance().shareToQQ(title, titleUrl, text, imagePath, imageurl,
                new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int action, Throwable t) {
                        t.printStackTrace();
                        // The QQ callbacks mirror the Wechat ones and always report QQ.NAME as the
                        // platform.
                        sendShareResult(context, SHARE_RESULT_ERROR, action, shareDate.getShareType(), platform, QQ.NAME, t, listener);
                    }

                    @Override
                    public void onComplete(Platform platform, int action,
                                           HashMap<String, Object> res) {
                        sendShareResult(context, SHARE_RESULT_SUCCESS, action, shareDate.getShareType(), platform, QQ.NAME, null, listener);
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        sendShareResult(context, SHARE_RESULT_CANCLE, action, shareDate.getShareType(), platform, QQ.NAME, null, listener);
                    }
                });
    }


    /**
     * 向主线程发送消息
     *
     * @param result 1成功，2失败，3取消
     * @param what   0分享，1邀请，2绑定，其他解绑
     */
    private void sendShareResult(Context context, int result, int action, int what, Platform platform, String plamType, Throwable t, ShareCallbackListener listener) {
        // Packs one result into a Message so it can reach the handler's thread: arg1 holds the
        // result, arg2 the SDK action and what the operation kind. The Throwable is attached only
        // when one is given, which happens for errors.
        Message message = new Message();
        message.arg1 = result;
        message.arg2 = action;
        message.what = what;
        HandlerData handlerData = new HandlerData(context, listener, plamType);
        handlerData.setPlatform(platform);
        if (t != null) {
            handlerData.setT(t);
        }
        message.obj = handlerData;
        handler.sendMessage(message);
    }

    /**
     * Maps an SDK action code to its constant name, which the handler uses as the starting toast
     * text. Codes not listed give UNKNOWN.
     */
    public String actionToString(int action) {
        switch (action) {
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

    /**
     * Inner holder for what the handler needs about one result. sendShareResult creates a new one
     * for each result, and handleMessage reads it.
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

}
