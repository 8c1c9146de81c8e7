/*
 * Turns server-defined message type codes into in-app navigation. jumpTo parses the optional data
 * string into a JumpBean with one shared Gson instance. It then switches on the type code and
 * builds a router request whose extras come from that bean. onCommonJump unwraps a JSON envelope
 * holding type, isNeedLogin and data, and hands the pieces to jumpTo. Several branches are gated
 * on YijinjingCoreConstant.isLogin, the flag InitUtils.initUserInfo sets; when it is false they
 * open the login screen instead.
 */
package cn.com.telsalia.commony.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.commony.model.jump.JumpBean;
import cn.com.telsalia.env.Key;
import cn.com.jalmevan.utils.IServerJumpCode;
import cn.com.telsalia.utils.JsonTypeUtils;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息跳转
 */
public class AppMsgJumpUtilsYjj implements IServerJumpCode, Key {

    /**
     * One Gson instance reused by every parseBean call.
     */
    private static Gson gson = new Gson();

    /**
     * Shortcut for a type code with no payload: branches that need a JumpBean then do nothing,
     * while 1004 and 1005 still navigate.
     */
    public static void jumpTo(Context context, String type) {
        jumpTo(context, type, null);
    }

    public static void jumpTo(Context context, String type, String data) {
        jumpTo(context, type, data, null);
    }


    /**
     * 对后台定义的消息类型进行跳转(外部传入Context)
     *
     * @param context
     * @param type
     * @param data
     */
    public static void jumpTo(final Context context, String type, String data, String expand) {

        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // jumpBean is null when data is null or fails to parse, so each branch that reads it
        // checks for null first and silently skips navigation.
        JumpBean jumpBean = parseBean(JumpBean.class, data);
        // Codes not listed here match no case, and nothing happens.
        switch (type) {
            //自营商品详情
            case "1006":
                if (jumpBean != null) {
                    FRouter.getInstance()
                            .build("/yjjtransaction/productDetail")
                            .withLong("key-long", jumpBean.getGoodsId())
                            .navigation(context);
                }
                break;
            //商品列表
            case "1003":
                // key-int is fixed at 5 for this list entry; category ids, sort rule and title
                // come from the bean.
                if (jumpBean != null) {
                    FRouter.getInstance()
                            .build("/yjjtransaction/productList")
                            .withInt("key-int", 5)
                            .withString("key-id", jumpBean.getCategoryIds())
                            .withInt("key-other", jumpBean.getSortRule())
                            .withString("key-name", jumpBean.getTitle())
                            .navigation(context);
                }
                break;
            //H5
            case "1007":
                if (jumpBean != null) {
                    // Login is checked only after the bean is present, so with no bean neither the
                    // web view nor the login screen opens.
                    if (YijinjingCoreConstant.isLogin) {
                        ARouter.getInstance().build("/yjjcommon/webView")
                                .withString("key-url", jumpBean.getUrl())
                                .withString("key-title", jumpBean.getTitle())
                                .withInt("key-int", 0)
                                .navigation(context);
                    } else {
                        YijinjingInvokeJumpUtils.toJalmevanLoginActivity((Activity) context);
                    }
                }
                break;
            //文章
            case "1010":
                if (jumpBean != null) {
                    FRouter.getInstance()
                            .build("/yjjarticle/articleDetail")
                            .withString("key-id", jumpBean.getPostId())
                            .withInt("key-int", 0)
                            .navigation(context);
                }
                break;
            //外包交易
            case "1002":
                if (jumpBean != null) {
                    if (YijinjingCoreConstant.isLogin) {
                        FRouter.getInstance()
                                .build("/yjjtransaction/activity")
                                .withString("key-id", jumpBean.getActivityId())
                                .withString("key-name", jumpBean.getTitle())
                                .navigation(context);
                    } else {
                        YijinjingInvokeJumpUtils.toJalmevanLoginActivity((Activity) context);
                    }
                }
                break;
            //求购
            case "1005":
                // This branch and 1004 ignore the payload and depend only on login state.
                if (YijinjingCoreConstant.isLogin) {
                    FRouter.getInstance()
                            .build("/yjjtransaction/buyList")
                            .navigation(context);
                } else {
                    YijinjingInvokeJumpUtils.toJalmevanLoginActivity((Activity) context);
                }
                break;
            //个人商品收藏
            case "1004":
                if (YijinjingCoreConstant.isLogin) {
                    FRouter.getInstance()
                            .build("/yjjtransaction/productCollect")
                            .navigation(context);
                } else {
                    YijinjingInvokeJumpUtils.toJalmevanLoginActivity((Activity) context);
                }
                break;
        }
    }


    /**
     * Returns null both when data is null and when Gson throws on malformed JSON, so callers see
     * one null result for either case.
     */
    private static <T> T parseBean(Class<T> cla, String data) {
        if (data != null) {
            T result;
            try {
                result = gson.fromJson(data, cla);
            } catch (Exception ex) {
                result = null;
            }
            return result;
        }
        return null;
    }

    /**
     * 处理带参数的跳转消息
     *
     * @param activity
     * @param jsonString
     */
    public static void onCommonJump(final Activity activity, final String jsonString) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Guards the JSONObject constructor: empty strings and text that is not a JSON object skip
        // the jump entirely.
        if (!TextUtils.isEmpty(jsonString) && JsonTypeUtils.isJsonObject(jsonString)) {
            try {
                final JSONObject jsonObject = new JSONObject(jsonString);
                // optInt yields 0 when type is absent or non-numeric, and String.valueOf(0) is
                // "0", which matches no case, so nothing opens; a type of 1006 becomes "1006" and
                // opens product detail.
                int jsonType = jsonObject.optInt("type");
                // A missing isNeedLogin reads as false, so the jump goes ahead without a login
                // check here; individual cases may still check.
                boolean isNeedLogin = jsonObject.optBoolean("isNeedLogin");

                // An absent or non-object data value gives null, which reaches parseBean as null
                // data; otherwise the object is re-serialised to a string for Gson.
                JSONObject data = jsonObject.optJSONObject("data");

                // When login is required and the user is logged out, only the login screen opens,
                // and the requested jump is not kept for afterwards.
                if (isNeedLogin) {
                    if (!YijinjingCoreConstant.isLogin) {
                        YijinjingInvokeJumpUtils.toJalmevanLoginActivity(activity);
                    } else {
                        jumpTo(activity, String.valueOf(jsonType), data != null ? data.toString() : null);
                    }
                    return;
                }
                jumpTo(activity, String.valueOf(jsonType), data != null ? data.toString() : null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
