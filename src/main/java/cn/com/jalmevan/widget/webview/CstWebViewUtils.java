/*
 * Bridges an embedded WebView page and native code. A page sends a JSON command string; onExecute
 * parses it, applies an optional login gate, and hands the numeric type and its data object to
 * onSwitchExecute, which branches on the type as a string. Each branch either does native work
 * (pay dialogs, sharing, dialing, saving images, closing the activity, toggling host buttons) or
 * builds a JSON reply. Replies go back to the page through onNativeCallWeb, which evaluates a
 * JavaScript call in the WebView. Replies share one shape: type, code (0 success, -1 failure, -2
 * cancelled share) and msg, plus data on success. Login state, user ids and gift context are read
 * from the shared static Constant fields, and lastTypeStr records the last dispatched type.
 */
package cn.com.jalmevan.widget.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanBankCardUpdateEvent;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseWebPullDownFragment;
import cn.com.jalmevan.base.WebViewActivity;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.im.imwidget.gift.ImGiftPayDialogFragment;
import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftCreateBean;
import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftFromH5Bean;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.thirdtoken.AccessTokenAddResultBean;
import cn.com.jalmevan.model.thirdtoken.PayDialog;
import cn.com.jalmevan.model.thirdtoken.PayWay;
import cn.com.jalmevan.model.thirdtoken.PayWayData;
import cn.com.jalmevan.model.thirdtoken.UserThirdTransAddBean;
import cn.com.jalmevan.model.user.ShareContent;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.takeout.main.bean.ImageDownloadBean;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.IServerJumpCode;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so callers use the helpers without creating an instance.
 */
public class CstWebViewUtils implements IServerJumpCode, Key {

    /**
     * Web页面操作，比如调用JS操作
     *
     * @param webView
     * @param jsonStr
     */
    public static void onNativeCallWeb(final WebView webView, String jsonStr) {
        // A null WebView leaves nowhere to send the reply, so the call is dropped silently.
        if (null == webView) {
            return;
        }
        // jsonStr is spliced in unquoted, so it is evaluated as a JavaScript expression: a reply
        // {"type":"900003","code":0,...} becomes
        // javascript:onNativeCallWeb({"type":"900003",...}), and a null string becomes
        // onNativeCallWeb(null). The page must define a global onNativeCallWeb function to receive
        // it.
        webView.loadUrl("javascript:onNativeCallWeb(" + jsonStr + ")");
    }

    /**
     * Always calls the page function loadImageComplete with dataString as its argument, then logs
     * the payload.
     */
    public static void onNativeCallWeb(final WebView webView, String name, String dataString) {
        if (null == webView) {
            return;
        }

        // Unlike the other overload, a null payload sends nothing, so the page never sees
        // loadImageComplete(null).
        if (null == dataString) {
            return;
        }
        webView.loadUrl("javascript:" + "loadImageComplete" + "(" + dataString + ")");
        LogUtils.e("native_data:" + dataString);
    }

    /**
     * Web 页面跳转
     *
     * @param activity
     * @param jsonStr
     */
    public static void onJump(final Activity activity, final String jsonStr) {
        // Navigation requests are handed whole to AppMsgJumpUtils; the jump payload is not parsed
        // here.
        AppMsgJumpUtils.onCommonJump(activity, jsonStr);
    }

    /**
     * Overwritten by onSwitchExecute on every dispatch with the type as a string, e.g. "900021",
     * so other code can read which command ran last. It is shared static state and is never
     * cleared here.
     */
    public static String lastTypeStr;

    /**
     * Entry point for a page command, which is expected to look like
     * {"type":"900002","isNeedLogin":true,"data":{...}}. An empty or null string is ignored, and
     * malformed JSON only shows a warning toast.
     */
    public static void onExecute(final Activity activity, final WebView webView, final String jsonStr) {
        try {
            if (TextUtils.isEmpty(jsonStr)) return;
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optInt accepts the type as a JSON number or a numeric string, and yields 0 when it
            // is missing or not numeric. Type 0 matches no case, so such a command does nothing.
            int type = jsonObject.optInt("type");
            // isNeedLogin defaults to false when absent. data is null when absent or not an
            // object, and handlers receive that null as is.
            boolean isNeedLogin = jsonObject.optBoolean("isNeedLogin");
            JSONObject data = jsonObject.optJSONObject("data");
            LogUtils.i("zxj","data : "+data);
            // With isNeedLogin true and no login, only the login screen opens; the command is not
            // queued or replayed afterwards, so the page must send it again.
            if (isNeedLogin) {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(activity);
                } else {
                    onSwitchExecute(activity, webView, type, data);
                }

            } else {
                onSwitchExecute(activity, webView, type, data);
            }

        } catch (JSONException e) {
            AlyToast.showWarningToast("操作失败，数据格式错误!");
            e.printStackTrace();
        }


    }

    /**
     * 类型必须为字符串
     * 如果已经使用了的类型不要再复用，否则会造成逻辑错误
     * @param activity
     * @param webView
     * @param type
     * @param data
     */
    public static void onSwitchExecute(final Activity activity, final WebView webView, final int type, JSONObject data) {
        // The int is turned back into a string for the switch, so a page sending 900000 or
        // "900000" reaches the same case.
        String switchVar = String.valueOf(type);
        LogUtils.i("zxj","type : "+switchVar);
        // Recorded before the switch, so types that match no case are stored too.
        lastTypeStr = switchVar;

        switch (switchVar) {
            case "900000":
                /**
                 {"type":"900000","data":{"userId":861,"orderId":"921135"}}
                 */
                List<PayWay> payWays = new ArrayList<>();
                // The pay way list for this type is fixed in code: id 5 first, then id 3, each
                // with an icon and a label. No server list is fetched here, unlike in onThirdPay.
                PayWay payWay_alipay = new PayWay(5, "http://pic.payicons.example/payicon%2Falipay.png", "支付宝在线支付");

                PayWay payWay_wxpay = new PayWay(3, "http://pic.payicons.example/payicon%2Fwxpay.png", "微信在线支付");

                payWays.add(payWay_alipay);
                payWays.add(payWay_wxpay);

                // data becomes the order payload, and its orderId field is read again when the
                // dialog is shown.
                onPay(activity, webView, data, payWays);
                break;
            case "900001":
                /**
                 {"type":"900001","data":{"title":"标题","image":"图片url","url":"/h5Url/promotionVoucher.html","content":"内容","hidePlatforms":"1,wx,3","isShareToFresh":0}}

                 title:分享标题
                 content:分享内容
                 image:分享图片
                 isJustImage: 是否只分享图片0否1是
                 url:分享url
                 isShareToFresh:是否分享成功后刷新:0,否;1,是
                 hidePlatforms: "1,wx,3"这种格式 //参考枚举值
                 */
                onShare(switchVar, activity, webView, data);
                break;

            // Shares the same way as 900001; the two differ only in the type echoed back in the
            // share result, which lets the page tell which request finished.
            case "900022":
                onShare( switchVar, activity, webView, data);
                break;

            case "900002":
                //获取用户信息，未登录时跳转登录
                String userInfo = getUserInfo(activity);
                // getUserInfo returns null when the user is not logged in, after it has opened the
                // login screen; in that case the page gets no reply for this request.
                if (null != userInfo)
                    onNativeCallWeb(webView, userInfo);
                break;
            case "900003":
                /**
                 {"type":"900003","data":{"version":1114343333}}
                 */
                onNativeCallWeb(webView, getVersion());
                break;
            case "900004":
                /**
                 {"type":"900004"}
                 */
                activity.setResult(Activity.RESULT_OK);
                JumpUtils.onFinsihActivity(activity);
                break;

            case "900005":
                //拨号
                /**
                 {"type":"900005","data":{"tel":"电话号码"}}
                 */
                onCall(activity, data);
                break;

            case "900006":
                // Echo only. The reply is a JavaScript object literal with an unquoted key, which
                // works because it is evaluated as script rather than parsed as strict JSON.
                onNativeCallWeb(webView, "{type:900006}");
                break;

            case "900007":
                //生成accessToken,新版微信登录
                /**
                 {"type":"900007","data":{"appId":"111","returnUrl":"h5Url","accessToken":"","xxx":""},"isNeedLogin":true}
                 */
                onGenerateToken(activity, webView, data);
                break;

            case "900008":
                //获取设备信息
                /**
                 {"type":"900008"}
                 {"type":"900008","data":{"ip":"1114343333","macAddress":"1114343333","subscriberId":"1114343333","simSerialNumber":"1114343333","simOperatorName":"1114343333","simOperator":"1114343333","simCountryIso":"1114343333","phoneType":"1114343333","networkType":"1114343333","networkOperatorName":"1114343333","deviceId":"1114343333"}}
                */
                if (!Constant.isLogin) {
                    // Device data is withheld from logged-out users, and the page receives code -1
                    // instead.
                    onNativeCallWeb(webView, getErrJsonString("900008", -1, "获取设备信息失败"));
                    break;
                }
                onNativeCallWeb(webView, getDeviceMsg());
                break;

            case "900009":
                //获取用户礼物相关信息
                /**
                 {"type":"900009"}
                 {"type":"900009","data":{"user_id":"1114343333","school_id":"1114343333"...}}
                 */
                if (activity instanceof BaseActivity) {
                    BaseFragment currentFragment = ((BaseActivity) activity).getCurrentFragment();
                    // The top banner is removed only when the current fragment is a
                    // BaseWebPullDownFragment; other fragments are left alone, and the gift info
                    // is sent either way.
                    if (null != currentFragment && currentFragment instanceof BaseWebPullDownFragment) {
                        ((BaseWebPullDownFragment) currentFragment).removeTopbanner();
                    }
                }
                // getUserGiftInfo returns null when login is missing or the user reply has no
                // data, and the page then receives onNativeCallWeb(null).
                onNativeCallWeb(webView, getUserGiftInfo(activity));
                break;
            case "900010":
                //H5点击当前发送相应礼物
                /**
                 {"type":"900010","data":{"type":2, "item_name":1114343333, "item_type":"1114343333", "item_num":1, "remark":"....", "item_id":""}}
                 */
                onH5ClickSendGift(activity, webView, type, data);
                break;
            case "900011":
                //显示购物车
                /**
                 {"type":"900011","data":{"shop_id":"11111", "users_account":"11111"}}
                 */
                if (activity instanceof WebViewActivity) {
                    ((WebViewActivity) activity).displayShopCart();
                }
                break;
            case "900012":
                //同步购物车
                /**
                 {"type":"900012","data":{"shop_id":"11111", "shop_name":"标题", "shop_img":"url", "shop_content":"内容"}}
                 */
                WebShopCart.getInsatnce().onShopCart(data);

                // The cart is synced into the shared WebShopCart instance first, so the count
                // refreshed below already includes this update. Outside WebViewActivity, only the
                // sync happens.
                if (activity instanceof WebViewActivity) {
                    //更新购物车数量
                    ((WebViewActivity) activity).updateShopCartNum();
                }
                break;
            case "900014":
                //通知银行卡更新并关闭页面
                /**
                 {"type":"900014"}
                 */
                EventBus.getDefault().post(new JalmevanBankCardUpdateEvent());
                // Bank card listeners are notified on the event bus before the page closes, and
                // RESULT_OK is set for the caller.
                activity.setResult(Activity.RESULT_OK);
                JumpUtils.onFinsihActivity(activity);
                break;

            case "900015":
                //支付成功
                /**
                 {"type":"900015","data":{}}
                 */
                PayResultMsg payResultMsg = new PayResultMsg("", 41, "");
                payResultMsg.setMsg("支付成功");
                payResultMsg.setSuccess(true);
                // The message is marked as a success with the text 支付成功. A sticky post keeps it on
                // the bus, so subscribers that register after this activity finishes still receive
                // it.
                EventBus.getDefault().postSticky(payResultMsg);
                JumpUtils.onFinsihActivity(activity);
                break;

            case "900016":
                //H5点击广告Banner回传
                /**
                 {"type":"900016","data":{"type":2, "item_name":1114343333, "item_type":"1114343333", "item_num":1, "remark":"....", "item_id":""}}
                 */
                onH5ClickAdReward(activity, webView, type, data);
                break;

            case "900017":
                //显示分享按钮
                /**
                 {"type":"900017"}
                 */
                showShareBtn(true, activity);
                break;

            case "900018":
                // 900018 turns user pull-to-refresh off and 900019 turns it on; both act only
                // inside WebViewActivity.
                setRefreshByUser(activity, false);
                break;

            case "900019":
                setRefreshByUser(activity, true);
                break;

            // This seven-digit type hides the share button that 900017 shows, and it matches only
            // when the page sends exactly that number.
            case "9000170":
                showShareBtn(false, activity);
                break;

            // The reply for saving an image comes later, from the permission callback, with type
            // 900021 and code 0 or -1.
            case "900021":
                //保存图片
                /**
                 * 字段描述
                 * type:900021
                 * imgCallbackId: 节点唯一Id(响应图片保存结果的唯一Id)
                 * imageData:  Url  || base64
                 * imageType:1 Url  || 2 base64
                 */
                onDownloadImage(webView, activity, data);
                break;
        }
    }

    /**
     * Host button toggles reach only WebViewActivity; in any other activity the request is ignored
     * and no reply is sent.
     */
    private static void showShareBtn(boolean isDisplay, Activity activity) {
        if (activity instanceof WebViewActivity) {
            ((WebViewActivity) activity).displayShareBtn(isDisplay);
        }
    }

    private static void setRefreshByUser(Activity activity, boolean isEnable) {
        if (activity instanceof WebViewActivity) {
            ((WebViewActivity) activity).setRefreshByUser(isEnable);
        }
    }

    /**
     * Asks for storage permission first, and all work and replies happen in the callback. data
     * must not be null, since it is serialised to build the ImageDownloadBean.
     */
    protected static void onDownloadImage(final WebView webView, final Activity activity, final JSONObject data) {
        RunTimePermissionUtils.onStorage(activity, new PermissionCallback() {

            @Override
            public void onPermissionSucess() {
                boolean isSuccess = false;
                ImageDownloadBean imageDownloadBean = Constant.gson.fromJson(data.toString(), ImageDownloadBean.class);
                // An empty imageData sends no reply at all, so the page is left without a result.
                if (!NoNullUtils.isEmpty(imageDownloadBean.getImageData())) {
                    // A value starting with http goes to saveImageToGallery, and anything else,
                    // such as base64 data, goes to saveImageToGalleryByUrl. Both report the
                    // outcome as a boolean.
                    if (imageDownloadBean.getImageData().startsWith("http")) {
                        isSuccess = BitmapFileUtil.saveImageToGallery(activity, imageDownloadBean.getImageData());
                        // Success maps to code 0 with 保存成功, and failure to code -1 with 下载失败, e.g.
                        // {"type":"900021","code":-1,"msg":"下载失败"}.
                        onNativeCallWeb(webView, getErrJsonString("900021", !isSuccess ? -1 : 0, !isSuccess ? "下载失败" : "保存成功"));
                    } else {
                        isSuccess = BitmapFileUtil.saveImageToGalleryByUrl(activity, imageDownloadBean.getImageData());
                        onNativeCallWeb(webView, getErrJsonString("900021", !isSuccess ? -1 : 0, !isSuccess ? "下载失败" : "保存成功"));
                    }
                }
            }

            @Override
            public void onPermissionFailure() {
                // A refused permission is reported with the same failure reply as a failed save.
                onNativeCallWeb(webView, getErrJsonString("900021", -1, "下载失败"));
            }
        });

    }

    protected static void onH5ClickAdReward(Activity activity, final WebView webView, final int type, JSONObject data) {
    }

    protected static void onH5ClickSendGift(final Activity activity, final WebView webView, int type, JSONObject data) {
        // Type, item id, count and remark come from the page. Scene type, sender id and dialog id
        // come from the shared Constant fields, which must already hold the current gift context.
        ImGiftFromH5Bean imGiftFromH5Bean = Constant.gson.fromJson(data.toString(), ImGiftFromH5Bean.class);
        ImGiftCreateBean imGiftCreateBean = new ImGiftCreateBean(imGiftFromH5Bean.getType(), Constant.imGiftSceneType, Constant.userId, imGiftFromH5Bean.getItemId(), imGiftFromH5Bean.getItemNum(), imGiftFromH5Bean.getRemark(), Constant.imGiftDid);

        // Same fixed pay ways as type 900000, in the same order.
        PayWay payWay_alipay = new PayWay(5, "http://pic.payicons.example/payicon%2Falipay.png", "支付宝在线支付");

        PayWay payWay_wxpay = new PayWay(3, "http://pic.payicons.example/payicon%2Fwxpay.png", "微信在线支付");

        List<PayWay> payways = new ArrayList<>();
        payways.add(payWay_alipay);
        payways.add(payWay_wxpay);

        onGiftPay(activity, webView, imGiftCreateBean, payways);
    }

    /**
     * 支付视图对话框
     */

    private static void onGiftPay(final Activity activity, final WebView webView, final ImGiftCreateBean imGiftCreateBean, final List<? extends IPayWayModel> payWays) {
        // Needs a BaseActivity whose current fragment is a BaseWebPullDownFragment, since the
        // dialog is placed in that fragment's container. Otherwise nothing is shown and the page
        // gets no reply.
        if (null == payWays || !(activity instanceof BaseActivity)) {
            return;
        }

        BaseFragment currentFragment = ((BaseActivity) activity).getCurrentFragment();
        if (null == currentFragment || !(currentFragment instanceof BaseWebPullDownFragment)) {
            return;
        }

        // Fragment.instantiate builds the dialog from its class name, and data and listener are
        // set on the instance afterwards.
        final ImGiftPayDialogFragment imGiftPayDialogFragment = (ImGiftPayDialogFragment) Fragment.instantiate(activity,
                ImGiftPayDialogFragment.class.getName());
        imGiftPayDialogFragment.setData(imGiftCreateBean);
        // The callbacks drive the WebView progress bar and close the activity after a paid gift;
        // the casts require the WebView to be a CstRealWebView.
        imGiftPayDialogFragment.setOnLoadingListener(new ImGiftPayDialogFragment.OnLoadingListener() {
            @Override
            public void onPaySuccess() {
                JumpUtils.onFinsihActivity(activity);
            }

            @Override
            public void onLoading() {
                ((CstRealWebView) webView).setProgressBarVisible(true);
            }

            @Override
            public void onSuccess() {
                ((CstRealWebView) webView).setProgressBarVisible(false);
            }

            @Override
            public void onError() {
                ((CstRealWebView) webView).setProgressBarVisible(false);
            }
        });

        // The fragment is attached before showPayDialog runs. The call is posted to the WebView's
        // message queue so it runs after this method has returned.
        currentFragment.replace(R.id.base_pull_down_web_fragment_replace, imGiftPayDialogFragment);
        webView.post(new Runnable() {
            @Override
            public void run() {
                // A fixed text is passed as the order id here; the gift order itself is described
                // by the ImGiftCreateBean set above.
                imGiftPayDialogFragment.showPayDialog("orderId都不需要传的随便传吧", payWays);
            }
        });

    }


    /**
     * 支付视图对话框
     */
    private static void onPay(final Activity activity, final WebView webView, final JSONObject jsonObject, final List<? extends IPayWayModel> payWays) {
        if (null == payWays || !(activity instanceof BaseActivity)) {
            return;
        }

        BaseFragment currentFragment = ((BaseActivity) activity).getCurrentFragment();
        if (null == currentFragment || !(currentFragment instanceof BaseWebPullDownFragment)) {
            return;
        }

        final PayDialog payDialog = (PayDialog) Fragment.instantiate(activity,
                PayDialog.class.getName());
        // The whole data object is mapped onto UserThirdTransAddBean, so the page's field names
        // must match that bean.
        payDialog.setData(Constant.gson.fromJson(jsonObject.toString(), UserThirdTransAddBean.class));
        payDialog.setOnLoadingListener(new PayDialog.OnLoadingListener() {
            @Override
            public void onLoading() {
                ((CstRealWebView) webView).setProgressBarVisible(true);
            }

            @Override
            public void onFinish() {
                ((CstRealWebView) webView).setProgressBarVisible(false);
            }
        });

        // Same attach-then-post order as onGiftPay. orderId is read from the data when the dialog
        // opens, and an absent orderId gives an empty string.
        currentFragment.replace(R.id.base_pull_down_web_fragment_replace, payDialog);

        webView.post(new Runnable() {
            @Override
            public void run() {
                payDialog.showPayDialog(jsonObject.optString("orderId"), payWays);
            }
        });

    }

    /**
     * 获取第三方支付方式后显示支付对话框
     */
    public static void onThirdPay(final Activity activity, final WebView webView, final JSONObject jsonObject) {
        // Returns early for a missing or finishing activity or missing data. The WebView is not
        // checked, and it must be a CstRealWebView because of the casts below.
        if (null == activity || activity.isFinishing() || null == jsonObject) {
            return;
        }

        ((CstRealWebView) webView).setProgressBarVisible(true);
        // Unlike type 900000, the pay ways here come from the server list returned for
        // getThirdPayList.
        IonNetInterface.get().doRequest(ReqParamUtils.getThirdPayList(), new RequestListner<PayWayData>(PayWayData.class) {
            @Override
            public boolean onSuccess(PayWayData payWayData) throws Exception {

                ((CstRealWebView) webView).setProgressBarVisible(false);
                // A null body counts as failure and shows a toast instead of the dialog.
                if (null != payWayData) {
                    onPay(activity, webView, jsonObject, payWayData.getList());
                } else {
                    AlyToast.showWarningToast("支付失败");
                }

                return super.onSuccess(payWayData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // onEnd hides the progress bar whatever the outcome, and shows a failure toast for
                // a missing or unsuccessful result.
                super.onEnd(resultMessage);
                ((CstRealWebView) webView).setProgressBarVisible(false);
                if (null != resultMessage) {
                    if (!resultMessage.isSuccess()){
                        AlyToast.showWarningToast("支付失败");
                    }
                } else {
                    AlyToast.showWarningToast("支付失败");
                }
            }
        });

    }

    /**
     * 生成accessToken，新版微信登录
     */
    private static void onGenerateToken(Activity activity, final WebView webView, final JSONObject jsonObject) {

        // The WebView must be a CstRealWebView, since the progress bar is driven through that
        // type. Any failed check drops the request without a reply.
        if (null == activity || activity.isFinishing() || null == webView || !(webView instanceof CstRealWebView) || jsonObject == null) {
            return;
        }

        // The token is appended to returnUrl verbatim, so returnUrl must end where the token
        // belongs: returnUrl "h5Url?token=" with token "abc" loads "h5Url?token=abc".
        final String returnUrl = jsonObject.optString("returnUrl");
        ((CstRealWebView) webView).setProgressBarVisible(true);
        // Only appId is sent with the request; the page's other data fields are not passed on.
        IonNetInterface.get().doRequest(ReqParamUtils.getGenerateToken(jsonObject.optString("appId")),
                new RequestListner<AccessTokenAddResultBean>(AccessTokenAddResultBean.class) {
                    @Override
                    public boolean onSuccess(AccessTokenAddResultBean accessTokenAddResultBean) throws Exception {

                        if (null != accessTokenAddResultBean) {
                            // On success the page navigates to the new URL instead of receiving a
                            // reply through onNativeCallWeb.
                            webView.loadUrl(returnUrl + accessTokenAddResultBean.getAccess_token());
                        } else {
                            ((CstRealWebView) webView).setProgressBarVisible(false);
                        }
                        return super.onSuccess(accessTokenAddResultBean);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        ((CstRealWebView) webView).setProgressBarVisible(false);
                        // Any failed or missing result ends in a warning toast rather than a reply
                        // to the page.
                        if (null != resultMessage) {
                            if (!resultMessage.isSuccess()){
                                AlyToast.showWarningToast("安全登录失败");
                            }
                        }else{
                            AlyToast.showWarningToast("安全登录失败");
                        }
                    }

                });

    }

    /**
     * 分享
     */
    private static void onShare(final String funId, final Activity activity, final WebView webView, final JSONObject jsonObject) {
        // Without data, nothing is shared and no reply is sent.
        if (null == jsonObject) {
            return;
        }

        ShareContent shareContent = Constant.gson.fromJson(jsonObject.toString(), ShareContent.class);

        // Every share option is taken from the ShareContent mapped from data. The empty string and
        // "1022" are fixed arguments passed on to ShareManager as given.
        ShareManager.getInstance().share(activity, "", "1022", shareContent.getTitle(), shareContent.getContent(), shareContent.getImage(), shareContent.getUrl(), shareContent.isShareToFresh(),
                shareContent.isJustImage(), shareContent.getHidePlatforms(), shareContent.getImageData(), new ShareManager.ShareCallbackListener() {
                    @Override
                    public void doSuccess(String platform) {
                        onNativeCallWeb(webView, getErrJsonString(funId, 0, "分享成功"));
                    }

                    @Override
                    public void doFail(String msg) {
                        // A cancel is recognised by its exact message text 取消分享 and reported as
                        // code -2. Other failures are reported as -1 with the failure text as msg,
                        // so the page can tell the two apart.
                        if ("取消分享".equals(msg))
                            onNativeCallWeb(webView, getErrJsonString(funId, -2, msg));
                        else
                            onNativeCallWeb(webView, getErrJsonString(funId, -1, msg));
                    }
                });
    }

    /**
     * 拨号
     */
    private static void onCall(final Activity activity, final JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        // A missing tel becomes an empty string, which is passed on to the permission helper as
        // is.
        RunTimePermissionUtils.onCall(activity, jsonObject.optString("tel"));
    }

    /**
     * 获取版本号
     */
    private static String getVersion() {
        try {
            // An empty or null VERSION_NAME is treated as failure and reported with code -1.
            if (!TextUtils.isEmpty(Constant.VERSION_NAME)) {
                JSONObject dataJsonObject = new JSONObject();
                dataJsonObject.putOpt("type", "900003");
                dataJsonObject.putOpt("msg", "获取版本号成功");
                dataJsonObject.putOpt("code", 0);
                JSONObject jsonObject = new JSONObject();
                // The same value goes under two keys, version and appVersion, so pages reading
                // either key get it.
                jsonObject.putOpt("version", Constant.VERSION_NAME);
                jsonObject.putOpt("appVersion", Constant.VERSION_NAME);
                dataJsonObject.putOpt("data", jsonObject);

                return dataJsonObject.toString();
            } else {

                JSONObject json = new JSONObject();
                json.put("type", "900003");
                return getErrJsonString("900003", -1, "获取版本号失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return getErrJsonString("900003", -1, "获取版本号失败");
        }
    }

    /**
     * 获取用户信息
     */
    public static String getUserInfo(final Activity activity) {

        try {
            // When logged out, the login screen opens and the method falls through to return null,
            // so callers must treat null as no reply.
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(activity);
            } else {
                UserBean userBean = UserInfoSettingUtils.getUserBean();
                if (null != userBean) {

                    // When stored school info exists, its id and name overwrite the bean's school
                    // fields.
                    School school = UserInfoSettingUtils.getSchoolInfo();
                    if (null != school) {
                        userBean.setSchoolId(school.getSchoolId());
                        userBean.setSchoolName(school.getSchoolName());
                    }
                    // The signed token prefers Constant.loginTokenSecret. Only when that is empty
                    // is the bean's login token encrypted with AES256Cipher. With neither, the
                    // field is left unchanged.
                    if (!TextUtils.isEmpty(Constant.loginTokenSecret)) {
                        userBean.setSignLoginToken(Constant.loginTokenSecret);
                    } else if (!TextUtils.isEmpty(userBean.getLoginToken())) {
                        String signStr = AES256Cipher.encrypt(userBean.getLoginToken(), "AES_KEY_HERE_16B");
                        userBean.setSignLoginToken(signStr);
                    }
                    JSONObject dataJsonObject = new JSONObject();
                    // The bean is serialised only after the school and signed-token changes above,
                    // so they appear under data.
                    JSONObject jsonObject = new JSONObject(Constant.gson.toJson(userBean));
                    dataJsonObject.putOpt("data", jsonObject);
                    dataJsonObject.putOpt("type", "900002");
                    dataJsonObject.putOpt("msg", "获取用户信息成功");
                    dataJsonObject.putOpt("code", 0);

                    LogUtils.i("zxj","H5获取用户信息成功");
                    return dataJsonObject.toString();
                } else {
                    return getErrJsonString("900002", -1, "获取用户信息失败");
                }
            }
        } catch (Exception e) {
            // Any exception, including from encryption or serialisation, becomes a -1 reply.
            e.printStackTrace();
            return getErrJsonString("900002", -1, "获取用户信息失败");
        }

        return null;
    }

    /**
     * 获取设备信息
     */
    private static String getDeviceMsg() {
        try {
            // putOpt skips null values, so a device field that DevUtils cannot supply is left out
            // of data rather than sent as null.
            JSONObject json = new JSONObject();
            json.putOpt("type", "900008");
            json.putOpt("msg", "获取设备信息成功");
            json.putOpt("code", 0);
            JSONObject dataJson = new JSONObject();
            dataJson.putOpt("ip", DevUtils.getIP());
            dataJson.putOpt("macAddress", DevUtils.getMacAddress());
            dataJson.putOpt("subscriberId", DevUtils.getSubscriberId());
            dataJson.putOpt("simSerialNumber", DevUtils.getSimSerialNumber());
            dataJson.putOpt("simOperatorName", DevUtils.getSimOperatorName());
            dataJson.putOpt("simOperator", DevUtils.getSimOperator());
            dataJson.putOpt("simCountryIso", DevUtils.getSimCountryIso());
            dataJson.putOpt("phoneType", DevUtils.getPhoneType());
            dataJson.putOpt("networkType", DevUtils.getNetworkType());
            dataJson.putOpt("networkOperatorName", DevUtils.getNetworkOperatorName());
            dataJson.putOpt("deviceId", DevUtils.getDeviceId());

            json.put("data", dataJson);
            LogUtils.i("zxj","H5获取设备信息");
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return getErrJsonString("900008", -1, "获取设备信息失败");
        }
    }

    /**
     * Builds the common reply without data. For example, ("900008", -1, "获取设备信息失败") gives
     * {"type":"900008","code":-1,"msg":"获取设备信息失败"}, with type kept as a string. If building fails,
     * it returns an empty object {}.
     */
    public static String getErrJsonString(String switchVar, int code, String msg) {
        try {
            JSONObject json = new JSONObject();
            json.putOpt("type", switchVar);
            json.putOpt("code", code);
            json.putOpt("msg", msg);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject().toString();
        }
    }

    /**
     * 获取用户礼物信息
     *
     * @param activity
     */
    public static String getUserGiftInfo(final Activity activity) {
        // Reuses the 900002 reply. Gift context from Constant is added to its data object, then
        // type and msg are rewritten for 900009, while code 0 is kept.
        String userInfo = null;
        userInfo = getUserInfo(activity);
        // A null reply from a logged-out user skips the block. An error reply has no data key, so
        // getJSONObject throws, and the method also returns null.
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                JSONObject json = new JSONObject(userInfo);
                JSONObject data = json.getJSONObject("data");
                // putOpt skips null Constant values, so unset gift fields are left out of the
                // reply.
                data.putOpt("scene_type", Constant.imGiftSceneType);
                data.putOpt("dialog_id", Constant.imGiftDid);
                data.putOpt("package_id", Constant.imGiftPackageId);
                data.putOpt("other_user_name", Constant.imGiftOtherUserName);
                data.putOpt("other_user_avatar", Constant.imGiftOtherAvatar);
                json.putOpt("data", data);
                json.putOpt("type", "900009");
                json.putOpt("msg", "获取用户礼物包相关信息成功");
                LogUtils.i("zxj","h5获取用户礼物包相关信息成功");
                return json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
