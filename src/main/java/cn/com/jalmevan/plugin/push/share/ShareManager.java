/*
 * Turns a share request, given either as an IShare bean or as loose arguments, into a ShareDate
 * payload and shows it in a bottom MyDialog holding a GridView of targets. A tapped item goes to
 * an in-app screen, the clipboard, or a ShareSdkManager call for WeChat, Moments, QQ, QZone or
 * Weibo. The public share overloads funnel into one full overload that fills the ShareDate and
 * calls the private dialog builder; toShareFeed, toShareOther and shareQRCode build their own
 * dialogs the same way. SDK callbacks pass through sendShareResult as a Message to the handler,
 * which picks a toast text and calls the ShareCallbackListener. The static URL prefixes start from
 * the release host and are rebuilt by init or onLoginSuccess, so those should run once
 * Constant.userId and the debug flags are set.
 */
package cn.com.jalmevan.plugin.push.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.BitmapUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareManager {
    private static final String TAG = "ShareManager";
    /**
     * Context stored by init; shareToWeixinMiniProgram has no context parameter and hands this one
     * to sendShareResult, so the handler toasts with it.
     */
    private static Context context;
    /**
     * Result codes carried in Message.arg1 from sendShareResult to the handler, which switches on
     * them to choose between listener.doSuccess and doFail and to pick the toast text.
     */
    public static final int SHARE_RESULT_SUCCESS = 1;
    public static final int SHARE_RESULT_ERROR = 2;
    public static final int SHARE_RESULT_CANCLE = 3;

    /**
     * Share type code strings for callers; the private share compares the type literally against
     * the TYPE_RED_BAG value to switch the grid to four columns and show the red-bag banner.
     */
    public static final String TYPELOG = "500018";
    public static final String TYPEPOST = "500007";
    public static final String TYPEACTIVITY = "500009";
    public static final String TYPECLUB = "500011";
    public static final String TYPE_ORG = "500013";
    public static final String TYPE_JOB_BLOG = "500017";
    public static final String TYPEBUYPRODUCT = "1005";//商品购买分享类型
    public static final String TYPEBRANDPRODUCT = "1031";
    public static final String TYPEPOSTVIDEO = "500008";
    public static final String TYPE_COMMUNITY_4_POST = "500059";//社区动态
    public static final String TYPE_COMMUNITY_4_POST_VIDEO = "500065";
    public static final String TYPE_COMMUNITY_4_POST_LONG_CONTENT = "500064";
    public static final String TYPE_RED_BAG = "11000011";//抢红包
    public static final String TYPEH5 = "1022";//原h5

    /**
     * Copied from Constant.isDebug in init; onLoginSuccess reads it to decide whether
     * UrlAddress.debugMode chooses the host.
     */
    public static boolean isDebug;
    /**
     * Fallback image used by toShareFeed, toShareOther, the full share overload and shareQRCode
     * when the caller's image URL is null or empty.
     */
    public static final String SHARE_IMAGE = "http://pic.sitetwo.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg";


    /**
     * Base host for the page prefixes below other than HTML_DOWN_URL; the initializers use this
     * release value, and onLoginSuccess replaces it and rebuilds the prefixes.
     */
    private static String url = "http://special.siteone.example/theme/v1/h5";

    /**
     * These prefixes are computed once at class load from url and Constant.userId as they stand at
     * that moment, so the user_id parts keep that value until onLoginSuccess rebuilds them. Most
     * end in '?' or '&' so callers can append more query parameters.
     */
    public static String JOINCLASS = url + "/appshare/friends/invitation.html?";
    public static String JOINCLUB = url + "/appshare/group/group.html?";
    public static String BUYDETAIL = url + "/appshare/buy/detail.html?user_id=" + Constant.userId + "&";
    public static String BRANDDETAIL = url + "/appshare/brand/detail.html?";
    public static String ACTIVITYDETAIL = url + "/appshare/community/activity-detail.html?user_id=" + Constant.userId + "&";
    public static String POSTDETAIL = url + "/appshare/community/card-detail.html?user_id=" + Constant.userId + "&";
    public static String LOGDETAIL = url + "/appshare/community/log-detail.html?user_id=" + Constant.userId + "&";
    public static String CLUBFIRST = url + "/appshare/society/index.html?user_id=" + Constant.userId + "&";
    /**
     * JOBBLOG, NEWFRIEND and COMPANYZONE have no initializer and stay null until onLoginSuccess
     * runs.
     */
    public static String JOBBLOG;
    public static String NEWFRIEND;
    public static String COMPANYZONE;
    /**
     * Before onLoginSuccess this prefix has no query part; onLoginSuccess appends '?token=' to it,
     * as it also does for JOBBLOG.
     */
    public static String PGCDETAIL = url + "/appshare/videohouse/detail.html";
    public static String HONGBAO = url + "/sharePacket/index.html?";
    /**
     * Not built from url, so onLoginSuccess leaves it unchanged.
     */
    public static String HTML_DOWN_URL = "http://dl.sitefive.example/";

    public static String FEED_DETAIL_4 = url + "/appshare/community/newcard-detail.html?user_id=" + Constant.userId + "&";//动态详情页面
    public static String FEED_LOG_DETAIL_4 = url + "/appshare/community/new-log-detail.html?user_id=" + Constant.userId + "&";//帖子详情页面
    public static String HOTTEST_CANVASS = url + "/theRed/index.html?";

    /**
     * Call early, with the debug flag and login state already known. It stores the context and the
     * debug flag and, if the user is logged in, rebuilds the URLs at once; otherwise the
     * class-load values stay until onLoginSuccess is called.
     */
    public static void init(Context context) {
        ShareManager.context = context;
        isDebug = Constant.isDebug;
        if (Constant.isLogin)
            onLoginSuccess();
    }

    /**
     * Picks the host from isDebug and UrlAddress.debugMode, then reassigns each prefix so the
     * user_id parts pick up the current Constant.userId. debugMode 1 or 4, and any release build,
     * get the same host as the initial value; mode 2 and any other debug mode each get their own
     * host.
     */
    public static void onLoginSuccess() {
        // isDebug is only set by init and defaults to false, so calling this before init treats
        // the build as release.
        if (isDebug) {
            if (UrlAddress.debugMode == 2) {
                url = "http://special.sitethree.example/theme/v1/h5";
            } else if (UrlAddress.debugMode == 1) {
                url = "http://special.siteone.example/theme/v1/h5";
            } else if (UrlAddress.debugMode == 4) {
                url = "http://special.siteone.example/theme/v1/h5";
            } else {
                url = "http://special.sitefour.example/theme/v1/h5";
            }
        } else {
            url = "http://special.siteone.example/theme/v1/h5";
        }
        // The reassignment is needed because the initializers captured url and Constant.userId at
        // class load; each string is rebuilt from scratch, so a second call just recomputes the
        // same values.
        JOINCLASS = url + "/appshare/friends/invitation.html?";
        JOINCLUB = url + "/appshare/group/group.html?";
        BUYDETAIL = url + "/appshare/buy/detail.html?user_id=" + Constant.userId + "&";
        BRANDDETAIL = url + "/appshare/brand/detail.html?";
        ACTIVITYDETAIL = url + "/appshare/community/activity-detail.html?user_id=" + Constant.userId + "&";
        POSTDETAIL = url + "/appshare/community/card-detail.html?user_id=" + Constant.userId + "&";
        LOGDETAIL = url + "/appshare/community/log-detail.html?user_id=" + Constant.userId + "&";
        CLUBFIRST = url + "/appshare/society/index.html?user_id=" + Constant.userId + "&";
        JOBBLOG = url + "/appshare/mine/job-career.html?token=";
        NEWFRIEND = url + "/appshare/download/invitation.html?user_id=" + Constant.userId;
        COMPANYZONE = url + "/appshare/ayc/index.html?";
        PGCDETAIL = url + "/appshare/videohouse/detail.html?token=";
        HONGBAO = url + "/sharePacket/index.html?";
        FEED_DETAIL_4 = url + "/appshare/community/newcard-detail.html?user_id=" + Constant.userId + "&";//动态详情页面
        FEED_LOG_DETAIL_4 = url + "/appshare/community/new-log-detail.html?user_id=" + Constant.userId + "&";//帖子详情页面
        HOTTEST_CANVASS = url + "/theRed/index.html?";
    }

    /**
     * 分享回调监听
     */
    public interface ShareCallbackListener {

        /**
         * Receives the platform name from the handler on SDK success, '保存成功' after the preview
         * image is saved, or '分享到新鲜事' from shareQRCode's item 100.
         */
        void doSuccess(String msg);

        /**
         * Receives the handler's failure or cancel text, or '取消分享' when the private share dialog's
         * cancel button is pressed.
         */
        void doFail(String msg);

    }

    private static byte[] lock = new byte[0];
    /**
     * Singleton built lazily by getInstance; building it also creates the handler field, which
     * binds to the Looper of the constructing thread.
     */
    private static ShareManager instance = null;

    private ShareManager() {
    }

    /**
     * Double-checked creation under the class lock. The first caller decides which thread the
     * handler runs on, so that call must come from a thread with a Looper, such as the main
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
        }
        return instance;
    }

    /**
     * Static entry that does nothing when context or bean is null, and otherwise builds the
     * platform-only dialog through the singleton.
     */
    public static void shareFeed(final Context context, final ShareCallbackListener listener, IShare bean) {
        if (context != null && bean != null) {
            getInstance().toShareFeed(context, listener, bean);
        }
    }

    /**
     * Fills a ShareDate from the bean and shows a grid whose tap positions 0 to 4 map straight to
     * Moments, WeChat, QZone, QQ and Weibo, without looking up the adapter item's index as the
     * other dialogs do.
     */
    private void toShareFeed(final Context context, final ShareCallbackListener listener, final IShare bean) {

        final ShareDate shareDate = new ShareDate();
        shareDate.setInnerShare(false);
        shareDate.setParams(null);

        // Title and text fallback: with no title, the first 16 characters of content become the
        // title and the text comes from getShareOtherPlamContent; with a title, content cut to 16
        // characters becomes the text. For example, an empty title and a 20-character content give
        // a 16-character title; an empty title and empty content give an empty title.
        String title = bean.getShareTitle();
        String content = bean.getShareContent();
        if (TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(content)) {
                title = "";
                shareDate.setTitle(title);
                shareDate.setText(bean.getShareOtherPlamContent());
            } else {
                title = (content.length() > 16 ? content.substring(0, 16) : content);
                shareDate.setTitle(title);
                shareDate.setText(bean.getShareOtherPlamContent());
            }

        } else {
            shareDate.setTitle(title);
            if (TextUtils.isEmpty(content)) {
                shareDate.setText(bean.getShareOtherPlamContent());
            } else {
                shareDate.setText(content.length() > 16 ? content.substring(0, 16) : content);
            }
        }

        shareDate.setShareUrl(bean.getShareUrl());

        // A null or empty image falls back to SHARE_IMAGE, and the same value is stored as both
        // imageUrl and imagePath, which QQ and QZone read separately.
        String imageUrl = bean.getShareImage(false);
        String shareImage = (TextUtils.isEmpty(bean.getShareImage(false)) ? SHARE_IMAGE : imageUrl);

        shareDate.setImageUrl(shareImage);
        shareDate.setImagePath(shareImage);

        // The app name resource becomes the QZone site label, with the share URL as the site URL.
        shareDate.setSite(context.getResources().getString(R.string.app_name));
        shareDate.setSiteUrl(bean.getShareUrl());

        shareDate.setId(bean.getShareOtherPlamId());
        shareDate.setType(bean.getShareType());
        shareDate.setInnerShare(true);

        shareDate.setParams(null);

        // The content label becomes forwardContent, which shareToWeibo puts in front of the title
        // and URL.
        shareDate.setForwardContent(bean.getContentLabel());

        // A fresh MyDialog and inflated layout per call, so nothing from an earlier share dialog
        // is reused.
        final MyDialog myDialog = new MyDialog(context);
        View view = View.inflate(context, R.layout.bbs_dialog_share, null);

        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        // The true flag goes to GridAdapter; the click handler below depends on the grid's first
        // five positions being the platforms in the order the switch lists them.
        GridAdapter gridAdapter = new GridAdapter(context, null, true);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Casting context to Activity means the caller must pass an Activity. The chosen
                // position is acted on only inside onPermissionSucess; a denied permission leaves
                // the dialog open and nothing is shared.
                RunTimePermissionUtils.onStorage((Activity) context, new PermissionCallback() {
                    @Override
                    public void onPermissionSucess() {
                        switch (i) {
                            case 0:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "pengyouquan", listener);
                                break;
                            case 1:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "weixin", listener);
                                break;
                            case 2:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "qzone", listener);
                                break;
                            case 3:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "qq", listener);
                                break;
                            case 4:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "sinaweibo", listener);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onPermissionFailure() {

                    }
                });
            }
        });
        // Cancel here only dismisses; no listener callback fires, unlike the private share dialog.
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        // Shown last, after the grid and cancel button are wired, so a tap always finds its
        // handler.
        myDialog.showBottom(view);
    }

    /**
     * Same null guard as shareFeed, but this dialog also offers in-app targets chosen by the
     * adapter item's index.
     */
    public static void shareOther(final Context context, final ShareCallbackListener listener, IShare bean) {
        if (context != null && bean != null) {
            getInstance().toShareOther(context, listener, bean);
        }
    }

    private void toShareOther(final Context context, final ShareCallbackListener listener, final IShare bean) {
        final ShareDate shareDate = new ShareDate();
        shareDate.setInnerShare(false);
        shareDate.setParams(null);

        // Title falls back to content and then to three spaces, then is cut to 30 characters; for
        // example, no title and a 45-character content give the first 30 characters of the
        // content.
        String title = bean.getShareTitle();
        if (TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(bean.getShareContent())) {
                title = "   ";
            } else {
                title = bean.getShareContent();
            }
        }
        if (title.length() > 30) {
            shareDate.setTitle(title.substring(0, 30));
        } else {
            shareDate.setTitle(title);
        }

        // The platform text comes from getShareOtherPlamContent whatever the content is, unlike
        // toShareFeed, which may use the content itself.
        shareDate.setText(bean.getShareOtherPlamContent());

        shareDate.setShareUrl(bean.getShareUrl());
        String imageUrl = bean.getShareImage(false);
        String shareImage = (TextUtils.isEmpty(bean.getShareImage(false)) ? SHARE_IMAGE : imageUrl);

        shareDate.setImageUrl(shareImage);
        shareDate.setImagePath(shareImage);

        shareDate.setSite(context.getResources().getString(R.string.app_name));
        shareDate.setSiteUrl(bean.getShareUrl());

        shareDate.setId(bean.getShareOtherPlamId());
        shareDate.setType(bean.getShareType());
        shareDate.setInnerShare(true);

        shareDate.setParams(null);
        shareDate.setForwardContent(bean.getContentLabel());

        final MyDialog myDialog = new MyDialog(context);
        View view = View.inflate(context, R.layout.bbs_dialog_share, null);

        GridView gridView = (GridView) view.findViewById(R.id.gridview);

        // false goes to the adapter, and the click handler reads each item's index field, so
        // routing does not depend on grid position.
        final GridAdapter gridAdapter = new GridAdapter(context, null, false);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                RunTimePermissionUtils.onStorage((Activity) context, new PermissionCallback() {
                    @Override
                    public void onPermissionSucess() {
                        // Index 100 opens the feed-share screen with the bean, 101 in-app sending,
                        // and 102 to 106 the five SDK platforms; an index with no case does
                        // nothing and the dialog stays open.
                        GridAdapter.Item item = (GridAdapter.Item) gridAdapter.getItem(i);
                        switch (item.index) {
                            case 100:
                                myDialog.dismiss();
                                JumpUtils.toFeedShareFragment((android.app.Activity) context, bean);
                                break;
                            case 101:
                                myDialog.dismiss();
                                // In-app sending needs the payload to be supported or marked
                                // inner-share and the context to be an Activity; otherwise a
                                // '暂不支持~' toast shows. The value from shareDate.getAddBean() is
                                // what reaches the IM screen.
                                if (shareDate.isSupported() || shareDate.isInnerShare()) {
                                    if (context instanceof android.app.Activity) {
                                        JumpUtils.toImSendOther((android.app.Activity) context, "", shareDate.getAddBean());
                                    } else {
                                        AlyToast.show("暂不支持~");
                                    }
                                } else {
                                    AlyToast.show("暂不支持~");
                                }
                                break;
                            case 105:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "qq", listener);
                                break;
                            case 102:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "pengyouquan", listener);
                                break;
                            case 103:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "weixin", listener);
                                break;
                            case 104:
                                myDialog.dismiss();

                                selectShareMarket(context, shareDate, "qzone", listener);
                                break;
                            case 106:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "sinaweibo", listener);

                                break;
                        }
                    }

                    @Override
                    public void onPermissionFailure() {

                    }
                });
            }
        });
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        mCancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.showBottom(view);
    }

    /**
     * Short overload that also records clubId. It cuts the title like the full overload, but an
     * empty image URL is passed through without the SHARE_IMAGE fallback and the ShareDate flags
     * are left at their defaults.
     */
    public void share(final Context context, String id, String clubId, String type, String title,
                      String text, String imageUrl, String shareUrl, final ShareCallbackListener listener) {

        ShareDate shareDate = new ShareDate();
        if (!TextUtils.isEmpty(title) && title.length() > 30) {
            shareDate.setTitle(title.substring(0, 30));
        } else {
            title = TextUtils.isEmpty(title) ? "  " : title;
            shareDate.setTitle(title);
        }
        shareDate.setText(text);
        shareDate.setShareUrl(shareUrl);
        shareDate.setClubId(clubId);
        shareDate.setImageUrl(imageUrl);
        shareDate.setImagePath(imageUrl);
        shareDate.setSite(context.getResources().getString(R.string.app_name));
        shareDate.setSiteUrl(shareUrl);
        shareDate.setId(id);
        shareDate.setType(type);
        // Passes a null bean, so the feed item depends only on the ShareDate's shareToFresh value.
        share(context, shareDate, listener, null);
    }

    /**
     * Every overload declared after this one ends here, directly or through the base64-taking
     * form, with the omitted values filled in by its caller. A title over 30 characters keeps its
     * first 30, and a null or empty title becomes two spaces, so platforms never receive an empty
     * title; for example, a 40-character title is sent as its first 30 characters.
     */
    public void share(final Context context, boolean isInnerShare, String content,
                      String id, String type, String title, String text, String imageUrl,
                      String shareUrl, boolean isShareToFresh, boolean isJustImage,
                      int hidePlatform, final int redNum, final ShareCallbackListener listener, String base64Image, IShare bean) {

        ShareDate shareDate = new ShareDate();
        shareDate.setRedNum(redNum);
        shareDate.setShareToFresh(isShareToFresh);
        shareDate.setJustImage(isJustImage);
        shareDate.setInnerShare(isInnerShare);
        shareDate.setParams(content);
        // hidePlatform goes to GridAdapter in the private share; the shorter overloads pass -1.
        shareDate.setHidePlatforms(hidePlatform);

        if (!TextUtils.isEmpty(title) && title.length() > 30) {
            shareDate.setTitle(title.substring(0, 30));
        } else {
            title = TextUtils.isEmpty(title) ? "  " : title;
            shareDate.setTitle(title);
        }
        shareDate.setText(text);
        shareDate.setShareUrl(shareUrl);

        // An empty image URL falls back to SHARE_IMAGE, stored as both the URL and the path.
        String shareImage = TextUtils.isEmpty(imageUrl) ? SHARE_IMAGE : imageUrl;
        shareDate.setImageUrl(shareImage);
        shareDate.setImagePath(shareImage);

        shareDate.setSite(context.getResources().getString(R.string.app_name));
        shareDate.setSiteUrl(shareUrl);
        shareDate.setId(id);
        shareDate.setType(type);
        // bean may be null here, so forwardContent is only set when one is given; the same bean
        // later decides whether item 100 opens the talk composer.
        if (bean != null) shareDate.setForwardContent(bean.getContentLabel());
        // base64Image may be an http URL or base64 data; the private share uses it for the preview
        // and the save button.
        shareDate.setBase64Image(base64Image);
        share(context, shareDate, listener, bean);
    }

    public void share(final Context context, boolean isInnerShare, String content,
                      String id, String type, String title, String text, String imageUrl,
                      String shareUrl, boolean isShareToFresh, boolean isJustImage,
                      int hidePlatform, final int redNum, final ShareCallbackListener listener) {
        // Fills base64Image with an empty string and bean with null.
        share(context, isInnerShare, content, id, type, title, text, imageUrl,
                shareUrl, isShareToFresh, isJustImage, hidePlatform, redNum, listener, "", null);
    }

    public void share(final Context context, boolean isInnerShare, String content,
                      String id, String type, String title, String text, String imageUrl,
                      String shareUrl, boolean isShareToFresh, boolean isJustImage,
                      int hidePlatform, final int redNum, String base64Image, final ShareCallbackListener listener) {
        // Same as the previous overload except that it takes base64Image, placed before the
        // listener.
        share(context, isInnerShare, content, id, type, title, text, imageUrl,
                shareUrl, isShareToFresh, isJustImage, hidePlatform, redNum, listener, base64Image, null);
    }

    public void share(final Context context, boolean isInnerShare, String content, String id, String type,
                      String title, String text, String imageUrl, String shareUrl, final ShareCallbackListener listener) {

        // Shortest inner-share form: both flags off, hidePlatform -1, zero red bags.
        share(context, isInnerShare, content, id, type, title, text, imageUrl, shareUrl, false, false, -1, 0, listener, "", null);

    }

    //    无内部分享（其他平台分享）
    public void share(final Context context, String id, String type, String title,
                      String text, String imageUrl, String shareUrl, final ShareCallbackListener listener) {
        // Non-inner share with no content params, routed through the base64-taking overload with a
        // null image.
        share(context, false, null, id, type, title, text, imageUrl, shareUrl, false, false, -1, 0, null, listener);
    }

    public void share(final Context context, String id, String type, String title,
                      String text, String imageUrl, String shareUrl, final ShareCallbackListener listener, IShare bean) {
        // Same defaults as above, but the bean is kept so the private share can offer the talk
        // composer and pass the content label on to Weibo.
        share(context, false, null, id, type, title, text, imageUrl, shareUrl, false, false, -1, 0, listener, "", bean);
    }

    /**
     * Reads every share field from the bean and passes the bean on; bean is dereferenced here, so
     * it must not be null.
     */
    public static void share(final Context context, final ShareCallbackListener listener, IShare bean) {
        getInstance().share(context, bean.getShareOtherPlamId(), bean.getShareType(), bean.getShareTitle(), bean.getShareOtherPlamContent(), bean.getShareImage(false), bean.getShareUrl(), listener, bean);
    }

    public void share(final Context context, String id, String type, String title,
                      String text, String imageUrl, String shareUrl, boolean isShareToFresh,
                      boolean isJustImage, int hidePlatform, String base64Image, final ShareCallbackListener listener) {
        // Non-inner share with zero red bags.
        share(context, false, null, id, type, title, text, imageUrl, shareUrl, isShareToFresh, isJustImage, hidePlatform, 0, base64Image, listener);
    }

    public void share(final Context context, String id, String type, String title,
                      String text, String imageUrl, String shareUrl, boolean isShareToFresh,
                      boolean isJustImage, int hidePlatform, int redNuM, String base64Image, final ShareCallbackListener listener) {
        // redNuM is the count shown in the red-bag banner when the type is the red-bag code.
        share(context, false, null, id, type, title, text, imageUrl, shareUrl, isShareToFresh, isJustImage, hidePlatform, redNuM, base64Image, listener);
    }

    /**
     * 直接分享二维码分享 需要特殊处理
     */

    public void shareQRCode(final Context context, boolean isInnerShare, String content, String id, String type, String title,
                            String text, String imageUrl, String shareUrl, final ShareCallbackListener listener, final boolean sharePost) {

        // Builds the same payload as the full overload but shows its own dialog: item 100 just
        // reports '分享到新鲜事' to the listener, so listener must not be null for that item, and in-app
        // sending uses getAddImgBean instead of getAddBean.
        final ShareDate shareDate = new ShareDate();
        shareDate.setInnerShare(isInnerShare);
        shareDate.setParams(content);

        if (!TextUtils.isEmpty(title) && title.length() > 30) {
            shareDate.setTitle(title.substring(0, 30));
        } else {
            title = TextUtils.isEmpty(title) ? "  " : title;
            shareDate.setTitle(title);
        }
        shareDate.setText(text);
        shareDate.setShareUrl(shareUrl);

        String shareImage = TextUtils.isEmpty(imageUrl) ? SHARE_IMAGE : imageUrl;
        shareDate.setImageUrl(shareImage);
        shareDate.setImagePath(shareImage);
        shareDate.setSite(context.getResources().getString(R.string.app_name));
        shareDate.setSiteUrl(shareUrl);
        shareDate.setId(id);
        shareDate.setType(type);

        final MyDialog myDialog = new MyDialog(context);
        View view = View.inflate(context, R.layout.bbs_dialog_share, null);

        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        // Same constructor shape as the private share's GridAdapter call, with sharePost as the
        // feed flag and -1 as the hide value.
        final GridAdapter gridAdapter = new GridAdapter(context, sharePost, -1);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                RunTimePermissionUtils.onStorage((Activity) context, new PermissionCallback() {
                    @Override
                    public void onPermissionSucess() {
                        GridAdapter.Item item = (GridAdapter.Item) gridAdapter.getItem(i);
                        switch (item.index) {
                            case 100:
                                myDialog.dismiss();
                                listener.doSuccess("分享到新鲜事");
                                break;
                            case 101:
                                myDialog.dismiss();
                                if (shareDate.isSupported() || shareDate.isInnerShare()) {
                                    if (context instanceof android.app.Activity) {
                                        JumpUtils.toImSendOther((android.app.Activity) context, "", shareDate.getAddImgBean());
                                    } else {
                                        AlyToast.show("暂不支持~");
                                    }
                                } else {
                                    AlyToast.show("暂不支持~");
                                }
                                break;
                            case 105:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "qq", listener);
                                break;
                            case 102:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "pengyouquan", listener);
                                break;
                            case 103:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "weixin", listener);
                                break;
                            case 104:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "qzone", listener);
                                break;
                            case 106:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "sinaweibo", listener);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onPermissionFailure() {

                    }
                });
            }

        });
        // Cancel only dismisses here; the listener is not told.
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        mCancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.showBottom(view);
    }

    /**
     * @param shareDate 分享的内容数据
     */
    private void share(final Context context, final ShareDate shareDate, final ShareCallbackListener listener, final IShare shareFeedBean) {


        // Returns without a dialog when context or payload is null. Otherwise builds the sheet,
        // the optional image preview, the red-bag banner and the grid, and shows the sheet last so
        // everything is wired before the user can tap.
        if (null == context || null == shareDate)
            return;
        final MyDialog myDialog = new MyDialog(context);
        View view = View.inflate(context, R.layout.bbs_dialog_share, null);
        final TextView redNumView = (TextView) view.findViewById(R.id.tvRedNum);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        final FrameLayout imageLayout = (FrameLayout) view.findViewById(R.id.imageLayout);
        final ImageView imageBase64View = (ImageView) view.findViewById(R.id.iv_base64);
        final ImageView downloadImageView = (ImageView) view.findViewById(R.id.iv_download_img);
        // A non-empty base64Image turns on the preview. A value starting with 'http' is fetched
        // asynchronously through LoadImgUtils; anything else is decoded as base64 at once. Both
        // paths go through displayImageView, which hides the preview again if no bitmap arrives.
        if (!NoNullUtils.isEmpty(shareDate.getBase64Image())) {
            imageLayout.setVisibility(View.VISIBLE);
            if (shareDate.getBase64Image().startsWith("http")) {
                LoadImgUtils.getBitmap(context, shareDate.getBase64Image(), new LoadImgUtils.LoadBitmapCallBack() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        displayImageView(bitmap, imageBase64View, imageLayout);
                    }

                    @Override
                    public void onBitmapNotFound() {
                        displayImageView(null, imageBase64View, imageLayout);
                    }
                });
            } else {
                displayImageView(BitmapUtils.getBitmapByBase64(shareDate.getBase64Image()), imageBase64View, imageLayout);
            }
            // Saving uses the same http-or-base64 split as the preview. The '保存成功' toast here is
            // shown only for the base64 path.
            downloadImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    boolean result = false;
                    if (shareDate.getBase64Image().startsWith("http")) {
                        result = BitmapFileUtil.saveImageToGalleryByUrl(context, shareDate.getBase64Image());
                    } else {
                        result = BitmapFileUtil.saveImageToGallery(context, shareDate.getBase64Image());
                        if (result)
                            AlyToast.show("保存成功");
                    }

                    // On success the listener hears '保存成功' and the sheet closes; on failure the
                    // sheet stays open so the user can try again.
                    if (true == result) {
                        if (null != listener) {
                            listener.doSuccess("保存成功");
                        }
                        myDialog.dismiss();
                    }
                }
            });
        } else {
            imageLayout.setVisibility(View.GONE);
        }

        // The feed item is enabled when a bean was passed or shareToFresh is set; this flag and
        // hidePlatforms both go to the GridAdapter constructor.
        boolean isCanFeed = shareFeedBean != null || shareDate.isShareToFresh();
        final GridAdapter gridAdapter = new GridAdapter(context, isCanFeed, shareDate.getHidePlatforms());
        // A type equal to the TYPE_RED_BAG value switches to four columns and shows the banner
        // built from redNum; for example, redNum 3 gives '把3个红包分享给好友'. Other types use five
        // columns and hide the banner.
        if (TextUtils.equals("11000011", shareDate.getType())) {
            //如果是抢红包,此处特殊处理
            gridView.setNumColumns(4);
            view.findViewById(R.id.redbagLayout).setVisibility(View.VISIBLE);
            redNumView.setText("把" + shareDate.getRedNum() + "个红包分享给好友");
        } else {
            gridView.setNumColumns(5);
            view.findViewById(R.id.redbagLayout).setVisibility(View.GONE);
        }
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Each tap first asks for storage permission; only a granted permission leads to
                // routing, and a denial leaves the sheet open.
                RunTimePermissionUtils.onStorage((Activity) context, new PermissionCallback() {
                    @Override
                    public void onPermissionSucess() {
                        GridAdapter.Item item = (GridAdapter.Item) gridAdapter.getItem(position);
                        // Index 100 opens the talk composer with the bean when there is one;
                        // without a bean it opens the post composer with the text and, when the
                        // image URL is non-empty, that single image. 101 is in-app sending, 102 to
                        // 106 the SDK platforms and 107 copies the share URL.
                        switch (item.index) {
                            case 100:
                                myDialog.dismiss();
                                if (shareFeedBean != null) {
                                    JumpUtils.toReleaseTalkWithShare((Activity) context, shareFeedBean);
                                } else {
                                    ArrayList<String> imgs = new ArrayList<String>();
                                    if (!NoNullUtils.isEmpty(shareDate.getImageUrl())) {
                                        //只传递图片资源
                                        imgs.add(shareDate.getImageUrl());
                                    }
                                    JumpUtils.toBbsReleasePostFromShareActivity((Activity) context, 1,
                                            shareDate.getText(), imgs);
                                }
                                break;
                            case 105:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "qq", listener);
                                break;
                            case 102:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "pengyouquan", listener);
                                break;
                            case 103:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "weixin", listener);
                                break;
                            case 104:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "qzone", listener);
                                break;
                            case 106:
                                myDialog.dismiss();
                                selectShareMarket(context, shareDate, "sinaweibo", listener);
                                break;
                            case 101:
                                myDialog.dismiss();
                                if (shareDate.isSupported() || shareDate.isInnerShare()) {
                                    if (context instanceof Activity) {
                                        JumpUtils.toImSendOther((Activity) context, "", shareDate.getAddBean());
                                    } else {
                                        AlyToast.show("暂不支持~");
                                    }
                                } else {
                                    AlyToast.show("暂不支持~");
                                }
                                break;

                            case 107:
                                myDialog.dismiss();
                                // Copies the share URL to the clipboard as a raw-URI clip labelled
                                // 'Label' and confirms with a toast.
                                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newRawUri("Label", Uri.parse(shareDate.getShareUrl()));
                                clipboardManager.setPrimaryClip(clipData);
                                AlyToast.show("已复制到剪贴板");
                                myDialog.dismiss();
                                break;

                            default:
                                break;

                        }
                    }

                    @Override
                    public void onPermissionFailure() {

                    }
                });

            }
        });
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        // Unlike the cancel buttons of the other dialogs, this one reports '取消分享' through doFail
        // before dismissing.
        mCancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.doFail("取消分享");
                }
                myDialog.dismiss();
            }
        });

        myDialog.showBottom(view);
    }

    /**
     * Sizes the preview ImageView to the bitmap inside a maxW by maxH box read from the q720 and
     * q830 dimensions, or hides the whole preview layout when bitmap is null.
     */
    public void displayImageView(Bitmap bitmap, ImageView imageBase64View, View imageLayout) {
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int maxW = DisplayUtils.getQToPx(R.dimen.q720);
            int maxH = DisplayUtils.getQToPx(R.dimen.q830);
            int width;
            int height;
            // A bitmap that already fits is scaled to fill one side. With maxW 720 and maxH 830, a
            // 400x200 image becomes 720x360 and a 300x600 image becomes 415x830.
            if (w <= maxW && h <= maxH) {
                if (w > h) {
                    h = (int) (1.0f * maxW * h / w);
                    width = maxW;
                } else {
                    w = (int) (1.0f * maxH * w / h);
                    width = w;
                    h = maxH;
                }

            } else {
                // scale to fit inside maxW x maxH, keeping the aspect ratio of the original size
                if (w > h) {
                    // Landscape: try full width first, and if the height would then overflow, fit
                    // the height instead; for example, 1440x900 becomes 720x450.
                    int scaledH = (int) (1.0f * maxW * h / w);
                    if (scaledH > maxH) {
                        width = (int) (1.0f * maxH * w / h);
                        h = maxH;
                    } else {
                        h = scaledH;
                        width = maxW;
                    }
                } else {
                    // Portrait or square: try full height first. For example, 1000x2000 becomes
                    // 415x830, while 2000x2100 gives scaledW 790, which is above 720, so the width
                    // is capped at 720 and the height becomes 756.
                    int scaledW = (int) (1.0f * maxH * w / h);
                    if (scaledW > maxW) {
                        width = maxW;
                        h = (int) (1.0f * maxW * h / w);
                    } else {
                        width = scaledW;
                        h = maxH;
                    }
                }
            }
            // The ImageView must sit in a FrameLayout, since its layout params are cast to
            // FrameLayout.LayoutParams; width and h replace them before the bitmap is set.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageBase64View.getLayoutParams();
            lp.width = width;
            lp.height = h;
            imageBase64View.setLayoutParams(lp);
            imageBase64View.setImageBitmap(bitmap);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a market key to the platform helper. 'weixin' and 'pengyouquan' use one WeChat helper
     * and differ only in the Wechat or WechatMoments platform name. Any other key shows '分享平台不存在!'
     * and no listener is called.
     */
    public void selectShareMarket(Context context, ShareDate shareDate, String market,
                                  ShareCallbackListener listener) {
        if (market.equals("sinaweibo")) {
            shareToWeibo(context, shareDate, SinaWeibo.NAME, listener);
        } else if (market.equals("weixin")) {
            shareToWinxin(context, shareDate, Wechat.NAME, listener);
        } else if (market.equals("pengyouquan")) {
            shareToWinxin(context, shareDate, WechatMoments.NAME, listener);
        } else if (market.equals("qzone")) {
            shareToQzone(context, shareDate, listener);
        } else if (market.equals("qq")) {
            shareToQQ(context, shareDate, listener);
        } else {
            Toast.makeText(context, "分享平台不存在!", Toast.LENGTH_SHORT).show();
        }


    }


    //    分享到新浪微博
    private void shareToWeibo(final Context context, final ShareDate shareDate,
                              final String plamType, final ShareCallbackListener listener) {
        // Weibo gets one status text, made of the forward label, the title and the share URL
        // joined with no separator, plus the image URL.
        String content = shareDate.getForwardContent() + shareDate.getTitle() + shareDate.getShareUrl();
        ShareSdkManager.getInstance().shareToWeibo(plamType, content, shareDate.getImageUrl(),
                0, 0, new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int action,
                                        Throwable t) {
                        t.printStackTrace();
                        // Each callback forwards plamType and shareDate.getShareType(), so the
                        // handler can pick its message from the type; onError also prints the
                        // stack trace.
                        sendShareResult(context, SHARE_RESULT_ERROR, action, shareDate.getShareType(), platform, plamType, t, listener);
                    }

                    @Override
                    public void onComplete(Platform platform, int action,
                                           HashMap<String, Object> res) {
                        sendShareResult(context, SHARE_RESULT_SUCCESS, action, shareDate.getShareType(), platform, plamType, null, listener);
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        sendShareResult(context, SHARE_RESULT_CANCLE, action, shareDate.getShareType(), platform, plamType, null, listener);
                    }
                });
    }

    //    分享到微信 plamType：朋友圈 or 微信
    private void shareToWinxin(final Context context, final ShareDate shareDate,
                               final String plamType, final ShareCallbackListener listener) {
        String text = shareDate.getText();
        String title = shareDate.getTitle();
        // The title is cut to 30 characters again here, which matters for payloads such as
        // toShareFeed's, whose title is never cut before this point.
        title = shareDate.getTitle().length() > 30 ? shareDate.getTitle().substring(0, 30) : title;
        String url = shareDate.getShareUrl();
        // Type code for ShareSdkManager: 1 when there is neither an image URL nor a bitmap; with
        // either, 2 when the page URL is empty and an image URL exists, otherwise 4; isJustImage
        // forces 2. For example, an image URL with an empty page URL gives 2, and a bitmap with a
        // page URL gives 4.
        int type = 0;
        String imgUrl = shareDate.getImageUrl();
        Bitmap imageData = shareDate.getImageData();
        if ((imgUrl != null && !"".equals(imgUrl)) || imageData != null) {
            type = TextUtils.isEmpty(url) && !TextUtils.isEmpty(imgUrl) ? 2 : 4;
        } else {
            type = 1;
        }
        if (null != shareDate && true == shareDate.isJustImage()) {
            type = 2;
        }


        // The fifth argument is always null here; both the image URL and any bitmap from the
        // ShareDate are handed over.
        ShareSdkManager.getInstance().shareToWeixin(plamType, type, title, text, null,
                imgUrl, imageData, url,
                new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int action,
                                        Throwable t) {
                        t.printStackTrace();
                        sendShareResult(context, SHARE_RESULT_ERROR, action, shareDate.getShareType(), platform, plamType, t, listener);
                    }


                    @Override
                    public void onComplete(Platform platform, int action,
                                           HashMap<String, Object> res) {
                        sendShareResult(context, SHARE_RESULT_SUCCESS, action, shareDate.getShareType(), platform, plamType, null, listener);
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        sendShareResult(context, SHARE_RESULT_CANCLE, action, shareDate.getShareType(), platform, plamType, null, listener);
                    }
                });
    }

    /**
     * Uses the static context set by init rather than a parameter, and passes 11 as the type code;
     * the handler has a case for 11 only in its success switch, where it reads '分享成功'.
     */
    public void shareToWeixinMiniProgram(String title, String userName, String wxPath, String imageUrl, Bitmap imageData, String description, String webUrl, final ShareCallbackListener listener) {
        ShareSdkManager.getInstance().shareToWeixinMiniProgram(title, userName, wxPath, imageUrl, imageData, description, webUrl, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                sendShareResult(context, SHARE_RESULT_SUCCESS, i, 11, platform, Wechat.NAME, null, listener);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                sendShareResult(context, SHARE_RESULT_ERROR, i, 11, platform, Wechat.NAME, throwable, listener);

            }

            @Override
            public void onCancel(Platform platform, int i) {
                sendShareResult(context, SHARE_RESULT_CANCLE, i, 11, platform, Wechat.NAME, null, listener);

            }
        });
    }

    //    分享到qq空间
    private void shareToQzone(final Context context, final ShareDate shareDate, final ShareCallbackListener listener) {
        // Passes the title, URL, text, site label, site URL and both image fields straight
        // through; unlike QQ, nothing is blanked for isJustImage.
        String title = shareDate.getTitle();
        String text = shareDate.getText();
        shareToQZone(context, shareDate, title, shareDate.getShareUrl(), text, shareDate.getSite(),
                shareDate.getSiteUrl(), shareDate.getImagePath(), shareDate.getImageUrl(), listener);

    }


    //    分享到qq空间
    private void shareToQZone(final Context context, final ShareDate shareDate, String title,
                              String titleUrl, String text, String site, String sieUrl,
                              String imagePath, String imageUrl, final ShareCallbackListener listener) {
        // QZone callbacks report QZone.NAME as the platform name to the handler.
        ShareSdkManager.getInstance().shareToQzone(title, titleUrl, text, site, sieUrl,
                imagePath, imageUrl, new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int action,
                                        Throwable t) {
                        t.printStackTrace();
                        sendShareResult(context, SHARE_RESULT_ERROR, action, shareDate.getShareType(), platform, QZone.NAME, t, listener);
                    }


                    @Override
                    public void onComplete(Platform platform, int action,
                                           HashMap<String, Object> res) {
                        sendShareResult(context, SHARE_RESULT_SUCCESS, action, shareDate.getShareType(), platform, QZone.NAME, null, listener);
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        sendShareResult(context, SHARE_RESULT_CANCLE, action, shareDate.getShareType(), platform, QZone.NAME, null, listener);
                    }
                });
    }

    //    分享到qq
    private void shareToQQ(final Context context, final ShareDate shareDate, final ShareCallbackListener listener) {
        //如果是只需要图片::
        String title = shareDate.isJustImage() ? "" : shareDate.getTitle();
        // With isJustImage, the title, text and link are all blanked, so only imagePath and
        // imageUrl reach QQ.
        String text = shareDate.isJustImage() ? "" : shareDate.getText();
        String titleUrl = !shareDate.isJustImage() ? shareDate.getShareUrl() : "";
        String imagePath = shareDate.getImagePath();
        String imageUrl = shareDate.getImageUrl();
        ShareSdkManager.getInstance().shareToQQ(title, titleUrl, text, imagePath, imageUrl,
                new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int action,
                                        Throwable t) {
                        t.printStackTrace();
                        sendShareResult(context, SHARE_RESULT_ERROR, action, shareDate.getShareType(), platform, QQ.NAME, t, listener);
                    }


                    @Override
                    public void onComplete(Platform platform, int action,
                                           HashMap<String, Object> arg2) {
                        sendShareResult(context, SHARE_RESULT_SUCCESS, action, shareDate.getShareType(), platform, QQ.NAME, null, listener);
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        sendShareResult(context, SHARE_RESULT_CANCLE, action, shareDate.getShareType(), platform, QQ.NAME, null, listener);
                    }
                });
    }

    /**
     * 授权
     */
    public void authorize(final Context context, final int authAction, final String plamType,
                          final ShareCallbackListener listener) {
        // authAction 0 is reported as type 2 and any other action as type 3, so the handler says
        // '绑定成功', '绑定失败' or '取消授权' for 0 and '解绑成功', '解绑失败' or '取消解绑' otherwise. The listener is
        // also handed to authorizeAction itself.
        ShareSdkManager.getInstance().authorizeAction(context, authAction, plamType,
                new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int action, Throwable t) {
                        t.printStackTrace();
                        int type = authAction == 0 ? 2 : 3;
                        sendShareResult(context, SHARE_RESULT_ERROR, action, type, platform, plamType, t, listener);
                    }

                    @Override
                    public void onComplete(Platform platform, int action,
                                           HashMap<String, Object> arg2) {

                        int type = authAction == 0 ? 2 : 3;
                        sendShareResult(context, SHARE_RESULT_SUCCESS, action, type, platform, plamType, null, listener);
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        int type = authAction == 0 ? 2 : 3;
                        sendShareResult(context, SHARE_RESULT_CANCLE, action, type, platform, plamType, null, listener);
                    }
                }, listener);
    }


    /**
     * Runs on the Looper of the thread that built the singleton. It reads the HandlerData from
     * msg.obj, picks msgStr from arg1 (result) and what (type code), calls the listener and then
     * toasts msgStr with the stored context.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            HandlerData data = null;
            if (msg.obj instanceof HandlerData) {
                data = (HandlerData) msg.obj;
            }
            if (data == null) return;
            Context context = data.getContext();
            ShareCallbackListener listener = data.getCallbackListener();
            String plamType = data.getPlamType();
            Throwable t = data.getT();
            // The default text is the action name from arg2; an error that arrives without a
            // Throwable keeps it, because the error branch only replaces it when t is set.
            String msgStr = actionToString(msg.arg2);
            // A message without a listener returns here, so no toast is shown for it either.
            if (listener == null) return;
            switch (msg.arg1) {
                case SHARE_RESULT_SUCCESS:
                    // On success, doSuccess receives plamType, not msgStr, and msgStr only feeds
                    // the toast. Types 0 and 11 read '分享成功', 1 reads '邀请成功', 2 reads '绑定成功' and
                    // any other type reads '解绑成功'.
                    switch (msg.what) {
                        case 0:
                            msgStr = "分享成功";
                            if (SinaWeibo.NAME.equals(plamType)) {

                            }
                            break;
                        case 1:
                            msgStr = "邀请成功";
                            break;
                        case 2:
                            msgStr = "绑定成功";
                            break;
                        case 11:
                            msgStr = "分享成功";
                            break;
                        default:
                            msgStr = "解绑成功";

                            break;
                    }
                    listener.doSuccess(plamType);
                    break;

                case SHARE_RESULT_ERROR:
                    if (t != null) {
                        // Missing-WeChat exceptions are matched by simple class name and take
                        // priority over the type-based failure text.
                        if ("WechatClientNotExistException".equals(t.getClass().getSimpleName())
                                || "WechatTimelineNotSupportedException".equals(t.getClass().getSimpleName())) {
                            msgStr = "请先安装微信客户端";
                        } else {
                            switch (msg.what) {
                                case 0:
                                    msgStr = "分享失败";
                                    break;
                                case 1:
                                    msgStr = "邀请失败";
                                    break;
                                case 2:
                                    msgStr = "绑定失败";
                                    break;
                                default:
                                    msgStr = "解绑失败";
                                    break;
                            }
                        }
                    }

                    listener.doFail(msgStr);
                    break;

                // Cancel text follows the same type mapping: 0 share, 1 invite, 2 authorization,
                // any other value unbinding; errors and cancels both go to doFail.
                case SHARE_RESULT_CANCLE:
                    switch (msg.what) {
                        case 0:
                            msgStr = "取消分享";
                            break;
                        case 1:
                            msgStr = "取消邀请";
                            break;
                        case 2:
                            msgStr = "取消授权";
                            break;
                        default:
                            msgStr = "取消解绑";
                            break;
                    }

                    listener.doFail(msgStr);

                    break;
            }
            // The toast uses the context stored in HandlerData, which for mini-program shares is
            // the one set by init.
            Toast.makeText(context, msgStr, Toast.LENGTH_SHORT).show();

        }

    };

    /**
     * Packs the result into arg1, the action into arg2 and the type code into what, with the
     * context, listener, platform name, Platform and Throwable in a HandlerData. sendMessage hands
     * the reporting to the handler's thread, so the listener and the toast run there rather than
     * on the SDK's callback thread.
     */
    private void sendShareResult(Context context, int result, int action, int shareType,
                                 Platform platform, String plamType, Throwable t,
                                 ShareCallbackListener listener) {
        Message msg = new Message();
        msg.arg1 = result;
        msg.arg2 = action;
        msg.what = shareType;
        HandlerData data = new HandlerData(context, listener, plamType);
        data.setPlatform(platform);
        if (t != null) {
            data.setT(t);
        }
        msg.obj = data;
        handler.sendMessage(msg);
    }

    /**
     * Inner class carrying callback data through Message.obj; the handler reads the context,
     * listener, platform name and throwable from it.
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
     * Turns an SDK action code into the label the handler uses as its fallback text; codes with no
     * case, such as 3 or 4, give 'UNKNOWN'.
     */
    public String actionToString(int action) {
        switch (action) {
            case 1:
                return "ACTION_AUTHORIZING";
            case 2:
                return "ACTION_GETTING_FRIEND_LIST";
            case 6:
                return "ACTION_FOLLOWING_USER";
            case 5:
                return "ACTION_SENDING_DIRECT_MESSAGE";
            case 7:
                return "ACTION_TIMELINE";
            case 8:
                return "ACTION_USER_INFOR";
            case 9:
                return "ACTION_SHARE";
            default:
                return "UNKNOWN";
        }
    }

}
