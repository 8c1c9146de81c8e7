/*
 * Turns server jump codes into navigation inside the app. A caller passes a type string, an
 * optional JSON payload and a title. jumpTo first builds an Intent with getIntent, then lets
 * isJumpMyShop take the shop codes through FRouter, and otherwise hands the Intent to the
 * three-argument jumpTo, which applies a camera permission gate and per-school feature gates
 * before starting it with a slide transition. getIntent picks a target component for each type,
 * fills a Bundle from the parsed payload and sends logged-out users to login; it returns null, or
 * an intent with no component, when there is nothing to open. Payloads are parsed by one shared
 * Gson into typed beans or into StringMap, whose getters fall back to an empty string.
 */
package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.Router;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.FRouter;
import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.JalmevanPayResultEvent;
import cn.com.jalmevan.eventbus.OrderCheckResultEvent;
import cn.com.jalmevan.im.imgift.ImGiftActivity;
import cn.com.jalmevan.login.mode.LoginJumpBean;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.community.Topic;
import cn.com.jalmevan.model.home.Bean1010;
import cn.com.jalmevan.model.home.Bean1015;
import cn.com.jalmevan.model.home.Bean1016;
import cn.com.jalmevan.model.home.Bean1022;
import cn.com.jalmevan.model.home.Bean1023;
import cn.com.jalmevan.model.home.Bean1024;
import cn.com.jalmevan.model.home.Bean1030;
import cn.com.jalmevan.model.home.Bean1031;
import cn.com.jalmevan.model.home.Bean1032;
import cn.com.jalmevan.model.home.Bean1099;
import cn.com.jalmevan.model.home.Bean50003012;
import cn.com.jalmevan.model.home.Bean500034;
import cn.com.jalmevan.model.home.Bean500035;
import cn.com.jalmevan.model.home.Bean500058;
import cn.com.jalmevan.model.home.Bean8888;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.usercenter.model.auth.Auth;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;
import cn.zalbetix.base.middle.init.MyshopLoginChangeEvent;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转处理类
 */

public class AppMsgJumpUtils implements IServerJumpCode, Key, IBeanTypes {

    private static final String JUMP_TYPE_NATIVE = "1";
    private static final String JUMP_TYPE_WEB = "2";
    private static final String JUMP_TYPE_SPECIAL = "3";
    private static final String JUMP_TYPE_GOODS_DETAIL = "4";


    private static final String REPLACE_HTML_TARGET = "{JUMP_PAGE}";
    private static final String REPLACE_HTML_TOKEN = "{LOGIN_TOKEN}";

    /**
     * One Gson instance shared by parseBean and isJumpMyShop; the payload of every jump type in
     * this class goes through it, whether it becomes a typed bean or a StringMap.
     */
    private static Gson gson = new Gson();

    /**
     * Entry point for a whole jump message held in one JSON string, for example
     * {"type":1010,"isNeedLogin":false,"data":{"id":"5"}}. Nothing happens for a null or finishing
     * activity, an empty string, or text that JsonTypeUtils does not accept as a JSON object, and
     * the caller gets no signal either way.
     */
    public static void onCommonJump(final Activity activity, final String optString) {
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(optString) && JsonTypeUtils.isJsonObject(optString)) {
            try {
                JSONObject jsonObject = new JSONObject(optString);

                // optInt gives 0 when "type" is absent or not numeric, and "0" matches no case in
                // getIntent or isJumpMyShop, so such a message opens nothing. The nested "data"
                // object is turned back into text because the jumpTo chain works on raw JSON
                // strings.
                int type = jsonObject.optInt("type");
                boolean isNeedLogin = jsonObject.optBoolean("isNeedLogin");
                JSONObject optObject = jsonObject.optJSONObject("data");

                // When isNeedLogin is true and the user is logged out, the login screen opens
                // through JumpUtils.toLoginActivity with none of the type or data passed along.
                // initLoginToTargetIntent instead attaches a LoginJumpBean. The title is always
                // null on this path.
                if (isNeedLogin) {
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(activity);
                    } else {
                        jumpTo(activity, String.valueOf(type), optObject != null ? optObject.toString() : null, null);
                    }
                } else {
                    jumpTo(activity, String.valueOf(type), optObject != null ? optObject.toString() : null, null);
                }
            } catch (JSONException e) {
                // Only a failure to parse the outer string reaches here. It is printed and the
                // jump is dropped.
                e.printStackTrace();
            }
        }
    }

    /**
     * A banner or icon entry carries its own type, JSON data and title. This overload and the
     * Activity one have the same body, and Java picks the Activity one when the argument's static
     * type is Activity. iconList must not be null, because its getters are called directly.
     */
    public static void jump(Context context, BannerBean iconList) {
        jumpTo(context, iconList.getType(), iconList.getData(), iconList.getTitle());
    }

    public static void jump(Activity context, BannerBean iconList) {
        jumpTo(context, iconList.getType(), iconList.getData(), iconList.getTitle());
    }

    /**
     * Returns null for null data and for any exception Gson throws on malformed or mismatched
     * JSON. Callers therefore read null as "no usable payload", and most cases then null the
     * intent. For example, the text "not json" gives null, never a half-filled bean.
     */
    private static <T> T parseBean(Class<T> clazzType, String data) {
        if (data != null) {
            try {
                return gson.fromJson(data, clazzType);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Non-forced form. isForce changes behaviour only for type "1026", where it marks the cached
     * cloud auth as approved before the checks run.
     */
    public static void jumpTo(final Context context, String type, String data, String title) {
        jumpTo(context, type, data, title, false);
    }

    /**
     * The order matters. The intent is built first, the shop codes then get a chance to take the
     * jump, and only if they decline is the intent launched. Because getIntent runs first, its
     * side effects happen before isJumpMyShop is asked: the broadcast for 8888, the event posts
     * for 500075 and 500076, the mini program launch for 500085 and the camera request for 500080.
     * The shop codes themselves fall to getIntent's default and get null.
     */
    public static void jumpTo(final Context context, String type, String data, String title, boolean isForce) {
        // A null context or an empty type stops everything, including the shop routing and every
        // side effect inside getIntent.
        if (context == null || TextUtils.isEmpty(type)) {
            return;
        }
        Intent intent = getIntent(context, type, data, title, isForce);

        // true means the type was a shop code or the placeholder and has already been handled or
        // deliberately ignored, so the built intent must not also be started.
        if (isJumpMyShop(context, type, data, title)) {
            return;
        }

        jumpTo(context, type, intent);

    }

    /**
     * Launches a prepared intent. A null intent, or one without a component, is dropped silently.
     * This is how getIntent's "nothing to open" results end without error: a missing payload, an
     * unmet condition, or a type that only has side effects.
     */
    public static void jumpTo(final Context context, String type, final Intent intent) {
        if (intent == null || intent.getComponent() == null) {
            return;
        }
        // Type 500021 opens only after the camera permission is granted, and only when the context
        // is a BaseActivity; from any other context it returns without launching. This path never
        // reads key-request-code, so it never uses startActivityForResult.
        if ("500021".equals(type)) {
            if (context instanceof BaseActivity) {
                RunTimePermissionUtils.onCamera((Activity) context, new PermissionCallback() {
                    @Override
                    public void onPermissionSucess() {
                        // Started from the callback, so the launch waits for the permission
                        // result.
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
                    }

                    // When the permission is denied, nothing opens and no message is shown here.
                    @Override
                    public void onPermissionFailure() {

                    }
                });
            }
            return;
        } else if ("1001".equals(type)) {
            // Feature gates are checked at launch time against the current school info, not when
            // the intent is built. 1001 needs isBuyOpen, 1020 isBreakfastOpen, 1006 isMoonOpen and
            // 500048 isStarFoodOpen. A closed feature shows a toast and nothing starts.
            if (!UserInfoSettingUtils.getSchoolInfo().isBuyOpen()) {
                AlyToast.show("当前学校暂未开通超市，敬请期待");
                return;
            }
        } else if ("1020".equals(type)) {
            if (!UserInfoSettingUtils.getSchoolInfo().isBreakfastOpen()) {
                AlyToast.show("当前学校暂未开通早餐，敬请期待");
                return;
            }
        } else if ("1006".equals(type)) {
            if (!UserInfoSettingUtils.getSchoolInfo().isMoonOpen()) {
                AlyToast.show("当前学校暂未开通月光宝盒，敬请期待");
                return;
            }
        } else if ("500048".equals(type)) {
            if (!UserInfoSettingUtils.getSchoolInfo().isStarFoodOpen()) {
                AlyToast.show("当前学校暂未开通西游食，敬请期待");
                return;
            }
        }

        // With an Activity context, a non-zero key-request-code extra switches to
        // startActivityForResult so the result returns to that activity. For example, 500006 with
        // type "1" carries 825, 500024 carries 3002 and 500092 carries 5002. Zero, the default
        // when the extra is absent, means a plain start. The slide transition is applied in both
        // cases.
        if (context instanceof Activity) {
            if (intent != null && intent.getIntExtra("key-request-code", 0) != 0) {
                ((Activity) context).startActivityForResult(intent, intent.getIntExtra("key-request-code", 0));
            } else {
                context.startActivity(intent);
            }
           ((Activity) context).overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
        } else {
            // A non-Activity context starts the intent as is, with no request code and no
            // transition, since both need an Activity.
            context.startActivity(intent);
        }
    }

    /**
     * Handles the shop codes 600001, 600003, 600004, 600005, 600008, 600009 and 600010, plus the
     * placeholder 404. It returns true for all of them even when a precondition fails, so the
     * caller never falls back to the ordinary intent for these types. Any other type returns
     * false. type must be non-null because a switch on a null String throws.
     */
    public static boolean isJumpMyShop(Context context, String type, String data, String title) {
        final boolean isLogin = Constant.isLogin;
        AppMyshopJumpBean jsonBean = null;
        // The payload is parsed once, up front, for every shop case. A parse failure is only
        // printed and leaves jsonBean null, which each case that needs the bean treats as "do
        // nothing".
        if (data != null) {
            try {
                jsonBean = gson.fromJson(data, AppMyshopJumpBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        switch (type) {
            case "600001":
                // The shop home opens only when isMyShopOK passes. Otherwise isMyShopOK has
                // already shown a toast and posted the re-login event.
                if (isMyShopOK()) {
                    FRouter.getInstance().build("/myshop/main").navigation(context);
                }
                return true;
            case "600003": //跳转到商品列表
                // Needs a non-null id list. The list is cast to a raw ArrayList for the router, so
                // getIds must return an ArrayList at runtime. The bean's title becomes
                // categoryName.
                if (isMyShopOK() && jsonBean != null && jsonBean.getIds() != null) {
                    FRouter.getInstance().build("/myshop/goodsList")
                            .withStringArrayList("categoryIds", (ArrayList) jsonBean.getIds())
                            .withString("categoryName", jsonBean.getTitle())
                            .navigation(context, "cn.zalbetix.base.common.activity.CommonActivity");
                }
                return true;
            case "600004": //跳转到专题
                // The topic needs a non-empty first id, passed as specialId together with the
                // bean's title and sort.
                if (isMyShopOK() && jsonBean != null && !NoNullUtils.isEmpty(jsonBean.getFirstId())) {
                    FRouter.getInstance().build("/myshop/goodsTopicMain")
                            .withString("specialId", jsonBean.getFirstId())
                            .withString("title", jsonBean.getTitle())
                            .withInt("sort", jsonBean.getSort())
                            .navigation(context, "cn.zalbetix.base.common.activity.CommonActivity");
                }
                return true;
            case "600005": //跳转到商品详情
                // Goods detail passes the first id as gdCode.
                if (isMyShopOK() && jsonBean != null && !NoNullUtils.isEmpty(jsonBean.getFirstId())) {
                    FRouter.getInstance().build("/myshop/goodsDetail")
                            .withString("gdCode", jsonBean.getFirstId())
                            .navigation(context, "cn.zalbetix.base.common.activity.CommonActivity");
                }
                return true;
            case "600008":
                // Order creation is the only shop code that checks login first. Logged-out users
                // go to login and the order page is not built. The first and second ids are passed
                // as the previewBean and deliveryModeBean strings.
                if (!isLogin) {
                    JumpUtils.toLoginActivity(context);
                    return true;
                }
                if (isMyShopOK() && jsonBean != null && !NoNullUtils.isEmpty(jsonBean.getFirstId())) {
                    FRouter.getInstance().build("/myshop/orderCreate")
                            .withString("previewBean", jsonBean.getFirstId())
                            .withString("deliveryModeBean", jsonBean.getSecondId())
                            .navigation(context, "cn.zalbetix.base.common.activity.CommonActivity");
                }
                return true;
            // 600009 and 600010 need an Activity. From a plain Context they do nothing but are
            // still reported as handled.
            case "600009":
                if (context instanceof Activity) {
                    YijinjingInvokeJumpUtils.toMainActivity((Activity) context);
                }
                return true;
            case "600010":
                if (context instanceof Activity) {
                    JumpUtils.toServiceFragment((Activity) context);
                }
                return true;
            // Placeholder code: shows a coming-soon toast and reports the jump as handled.
            case "404":
                AlyToast.show("即将上线，敬请期待");
                return true;
        }
        // Not a shop code, so jumpTo goes on to launch the intent that getIntent built.
        return false;
    }

    /**
     * Fails only when the user is logged in but the shop login token is empty. In that case it
     * shows a generic error toast, posts MyshopLoginChangeEvent on the default EventBus and
     * returns false. A logged-out user passes this check; only 600008 adds its own login check.
     */
    private static boolean isMyShopOK() {
        if (Constant.isLogin && NoNullUtils.isEmpty(MyShopCoreConstant.loginToken)) {
            AlyToast.show("出错啦！请稍后再试哦");
            EventBus.getDefault().post(new MyshopLoginChangeEvent());
            return false;
        }
        return true;
    }

    /**
     * Non-forced variant. The result may be null or may lack a component, and callers must check
     * both before starting it.
     */
    public static Intent getIntent(Context context, String type, String data, String title) {
        return getIntent(context, type, data, title, false);
    }

    /**
     * Maps a jump type to an Intent. Most cases write extras into Bundle b, which is merged into
     * the intent just before returning; some write straight onto the intent. putExtras copies b
     * over the existing extras, so a key set in both places ends up with b's value. A null return
     * means there is nothing to open, and jumpTo also drops a non-null intent without a component.
     */
    public static Intent getIntent(final Context context, String type, final String data, String title, boolean isForce) {

        Bundle b = new Bundle();
        Intent i = new Intent();
        // Login state is read once here. Several cases read Constant.isLogin again directly, which
        // gives the same answer unless the flag changes during the call.
        final boolean isLogin = Constant.isLogin;

        // Built on every call, even when unused. Login redirects attach it so the login screen
        // receives the original type, data and title under key-bean. Cases that set LoginActivity
        // directly, such as 8001, 1033, 300001 and many 500xxx types, do not attach it.
        final LoginJumpBean loginJumpBean = new LoginJumpBean(type, data, title);
        switch (type) {
            // The simplest cases only set a component. Router supplies the package and the full
            // class name for each short activity name.
            case "1001":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("SuperMarket714Activity")));
                break;
            case "1002":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("SellHomeMainActivity")));
                break;
            case "1003":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MoneyHomeActivity")));
                break;
            // Logged-in users reach AycCommonActivity with the fragment class named in
            // key-fragment-name. Logged-out users are redirected with the jump bean. This case
            // writes the fragment name onto the intent rather than into b.
            case "1004":
                if (!isLogin) {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    i.putExtra("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.main.AycNewMainFragment");
                }
                break;
            case "1005":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BrandMainActivity")));
                break;
            // 1006 and 1020 open the same BuyMainActivity and differ only in key-id: 0 here, 1 for
            // 1020. jumpTo still refuses 1006 when isMoonOpen is false.
            case "1006":
                b.putInt("key-id", 0);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BuyMainActivity")));
                break;
            // Several types reopen MainActivity with fixed key-int and key-id values, which
            // MainActivity interprets. 1007 and 500003 use 2 and 0, 1033 uses 3 and 1, 500012 uses
            // 3 and 0, and 1099 uses 3 and 1 plus dialog and message ids. 500001, 500022, 500023
            // and 500052 set only key-int: 2, -1, 4 and 0.
            case "1007":
                b.putInt("key-int", 2);
                b.putInt("key-id", 0);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MainActivity")));
                break;
            // The URL is the base address followed by "/token=" and the current
            // Constant.loginTokenSecret, read when the intent is built.
            case "1008":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WebViewActivity")));
                i.putExtra("key-url", UrlAddress.TOPIC_INTEGRATION + "/token=" + Constant.loginTokenSecret);
                i.putExtra("key-title", "蟠桃大厅");
                break;
            case "1009":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("SeckillListActivity")));
                break;
            // Goods detail needs a Bean1010 that parses; otherwise i becomes null and nothing
            // opens. key-string gets the fixed value "-100" next to the id.
            case "1010":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("GoodsDetailsActivity")));
                Bean1010 bean1 = parseBean(Bean1010.class, data);
                if (bean1 != null) {
                    b.putString("key-id", bean1.getId());
                    b.putString("key-string", "-100");
                } else {
                    i = null;
                }
                break;
            case "1011":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("PointmallActivity")));
                break;
            // The common pattern: a logged-in user opens the target, while a logged-out user has i
            // reused as a login redirect that carries loginJumpBean.
            case "1012":
                if (isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.point.main.MyAccumulatePointNewFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("PointCommonActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "1013":
                if (isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.usercenter.coupon.MyCouponFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("PreferentialActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "1014":
                if (isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("JoinOneActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // shopId is joined with "" to turn it into a String before it is stored under key-id,
            // whatever its declared type.
            case "1015":
                Bean1015 bean1015 = parseBean(Bean1015.class, data);
                if (bean1015 != null) {
                    b.putString("key-id", bean1015.getShopId() + "");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BrandShopActivity")));
                } else {
                    i = null;
                }
                break;
            // Unlike most cases, 1016 copies the bean's title, goodsId, rules and bannerUrl
            // straight onto the intent. A payload that fails to parse drops the jump.
            case "1016":
                Bean1016 bean1016 = parseBean(Bean1016.class, data);
                if (bean1016 != null) {
                    i.putExtra("key-other", bean1016.title);
                    i.putExtra("key-id", bean1016.goodsId);
                    i.putExtra("key-string", bean1016.rules);
                    i.putExtra("key-url", bean1016.bannerUrl);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("HomeSpecialActivity")));
                } else {
                    i = null;
                }
                break;
            // 1017 puts the URL and title into b, while 1008 and 8004 put them on the intent. Both
            // end up as extras on the same intent, so WebViewActivity sees the same keys either
            // way.
            case "1017":
                b.putString("key-url", UrlAddress.H5_URL_PLAY);
                b.putString("key-title", "俺来玩");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WebViewActivity")));
                break;
            case "1019":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("SuperMarketActivity")));
                break;
            case "1020":
                b.putInt("key-id", 1);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BuyMainActivity")));
                break;
            // The payload is optional here. Without it, SuperMarketActivity opens with no
            // category. A parsed map without the key gives an empty category id.
            case "1021":
                StringMap map17 = parseBean(StringMap.class, data);
                if (map17 != null) {
                    b.putString("key-string", map17.getCategoryId());
                }
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("SuperMarketActivity")));
                break;
            // isNeedLogin and the live login flag give three outcomes. If login is not needed, or
            // is needed and present, the web view opens; if it is needed but absent, the user is
            // redirected to login with the jump bean. setFlags replaces any flags with
            // FLAG_ACTIVITY_CLEAR_TOP, so if WebViewActivity is already on the stack, the
            // activities above it are cleared.
            case "1022":
                Bean1022 jumpBean = parseBean(Bean1022.class, data);
                if (jumpBean != null) {
                    if (jumpBean.isNeedLogin && Constant.isLogin) {
                        b.putString("key-url", jumpBean.getUrl());
                        b.putString("key-title", jumpBean.getTitle());
                        b.putInt("key-int", jumpBean.getAlyHidden());
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WebViewActivity")));
                    } else if (!jumpBean.isNeedLogin) {
                        b.putString("key-url", jumpBean.getUrl());
                        b.putString("key-title", jumpBean.getTitle());
                        b.putInt("key-int", jumpBean.getAlyHidden());
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WebViewActivity")));
                    } else {
                        initLoginToTargetIntent(context, i, loginJumpBean);
                    }
                } else {
                    i = null;
                }
                break;
            // Order detail checks login before the payload is parsed, so a logged-out user with a
            // broken payload still reaches login instead of getting nothing.
            case "1023":
                if (isLogin) {
                    Bean1023 jumpBean2 = parseBean(Bean1023.class, data);
                    if (jumpBean2 != null) {
                        b.putString("key-id", jumpBean2.getOrderId());
                        b.putString("key-string", jumpBean2.getSettleAmount());
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MarketOrderDetailsActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // 1024, 1034, 1035 and 1036 follow the same shape: login first, then an order id from
            // the payload, and null if it does not parse. The id goes under key-string, except for
            // 1034, which uses key-id.
            case "1024":// 月光宝盒
                if (isLogin) {
                    Bean1024 monthBean = parseBean(Bean1024.class, data);
                    if (monthBean != null) {
                        b.putString("key-string", monthBean.getOrderId());
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MoonDetailActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // these types keep an intent without a target
            case "1025":
            case "400002":
            case "400005":
            case "500045":
            case "500055":
            case "500056":
            case "500057":
                break;
            // When isForce is set, the cached cloud auth status is first rewritten to 1 and saved,
            // so the status checks below pass. The user must then be a cloud user whose status is
            // not -1, 0 or 2, and whose auth school id equals the current school id. Each failure
            // shows a warning toast and returns null. A user who is not a cloud user gets null
            // with no message.
            case "1026":
                if (isLogin) {
                    if (isForce) {
                        Auth auth = AuthUtils.getCloudAuth();
                        if (auth != null) {
                            auth.setStatus(1);
                            AuthUtils.setCloudAuth(auth);
                        }
                    }
                    if (AuthUtils.isCloud()) {
                        Auth auth = AuthUtils.getCloudAuth();
                        if (auth != null) {
                            // Example: status 0 shows the pending message and stops, while status
                            // 1 goes on to the school comparison. The break inside these branches
                            // leaves the whole switch, skipping the remaining checks.
                            int status = auth.getStatus();
                            if (status == -1) {
                                AlyToast.showWarningToast("您还不是筋斗云，快去申请吧~");
                                i = null;
                                break;
                            } else if (status == 0) {
                                AlyToast.showWarningToast("您的筋斗云身份还在申请中，莫着急~");
                                i = null;
                                break;
                            } else if (status == 2) {
                                AlyToast.showWarningToast("您的筋斗云申请已被残忍拒绝~");
                                i = null;
                                break;
                            }
                        }
                        // An empty school name is replaced by a fixed fallback, used only in the
                        // warning text. An empty current schoolId is rejected before any
                        // comparison.
                        String schoolName = Constant.schoolName;
                        if (TextUtils.isEmpty(schoolName)) {
                            schoolName = "该校";
                        }
                        if (TextUtils.isEmpty(Constant.schoolId)) {
                            AlyToast.showWarningToast("您不是" + schoolName + "的筋斗云\n不能跨校区抢单哦~");
                            i = null;
                            break;
                        }
                        // StringUtil.isEquals compares the current school id with the one stored
                        // on the auth. A mismatch yields the cross-campus warning and a null
                        // intent.
                        if (StringUtil.isEquals(Constant.schoolId, auth.getSchoolId())) {
                            i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("GrabOrderListActivity")));
                        } else {
                            AlyToast.showWarningToast("您不是" + schoolName + "的筋斗云\n不能跨校区抢单哦~");
                            i = null;
                        }
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "1027":
                if (isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WalletBillDetailActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // The payload's "type" picks the grab-order screen. "01" opens the main grab list;
            // "02" opens the item list with key-id 0, key-int 2 and key-string "zh". A missing or
            // empty "type" opens EarthTempleOrderListActivity instead. Any other value leaves i
            // without a component, so jumpTo drops it.
            case "1028":
                if (isLogin) {
                    StringMap typeMap = parseBean(StringMap.class, data);
                    if (typeMap != null && !TextUtils.isEmpty(typeMap.getKeyType())) {
                        if (typeMap.getKeyType().equals("01")) {
                            b.putString("key-fragment-name", "cn.com.jalmevan.server.StarMainGrabOrderFragment");
                            i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("StarGrabOrderActivity")));
                        } else if (typeMap.getKeyType().equals("02")) {
                            b.putString("key-fragment-name", "cn.com.jalmevan.server.StarGrabOrderItemListFragment");
                            b.putInt("key-id", 0);
                            b.putInt("key-int", 2);
                            b.putString("key-string", "zh");
                            i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("StarGrabOrderActivity")));
                        }
                    } else {
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("EarthTempleOrderListActivity")));
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // The community detail needs a Bean1030 that parses; its topic id goes under
            // key-string.
            case "1030":
                Bean1030 bean1030 = parseBean(Bean1030.class, data);
                if (bean1030 != null) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("CommunityDetailActivity")));
                    b.putString("key-string", bean1030.getTopicId());
                } else {
                    i = null;
                }
                break;
            case "1031":
                Bean1031 bean1031 = parseBean(Bean1031.class, data);
                if (bean1031 != null) {
                    b.putString("key-id", bean1031.getGoodsId());
                    b.putString("key-source", bean1031.getGroupId());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BrandGoodsDetailActivity")));
                } else {
                    i = null;
                }
                break;
            // The Topic stored under key-other combines the payload's category id with the
            // caller's title, which is null when the jump came through onCommonJump.
            case "1032":
                Bean1032 bean1032 = parseBean(Bean1032.class, data);
                if (bean1032 != null) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("CommunityTopicPostActivit")));
                    i.putExtra("key-other", new Topic(bean1032.getCategoryId(), title));
                } else {
                    i = null;
                }
                break;
            // Unlike the redirect helper, this case opens LoginActivity without a jump bean when
            // the user is logged out.
            case "1033":
                if (isLogin) {
                    b.putInt("key-int", 3);
                    b.putInt("key-id", 1);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MainActivity")));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            case "1034":
                if (isLogin) {
                    StringMap seckillMap = parseBean(StringMap.class, data);
                    if (seckillMap != null) {
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("SeckillOrderDetailActivity")));
                        b.putString("key-id", seckillMap.getOrderId());
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "1035":
                if (isLogin) {
                    StringMap breakfastMap = parseBean(StringMap.class, data);
                    if (breakfastMap != null) {
                        b.putString("key-string", breakfastMap.getOrderId());
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BreakfastOrderDetailActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "1036":
                if (isLogin) {
                    StringMap exchangeMap = parseBean(StringMap.class, data);
                    if (exchangeMap != null) {
                        b.putString("key-string", exchangeMap.getOrderId());
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("ExchangeDeatilActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // 1050 targets ImGiftActivity by class through setClass instead of Router, and copies
            // b early. The final putExtras copies the same entries again.
            case "1050":
                if (Constant.isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.im.imgift.hall.ImGiftHallFragment");
                    i.putExtras(b);
                    i.setClass(context, ImGiftActivity.class);
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // Reopens MainActivity like 1033, and also passes the payload's dialog id under
            // key-other and its message id under key-string.
            case "1099":
                if (isLogin) {
                    Bean1099 bean1099 = parseBean(Bean1099.class, data);
                    if (bean1099 != null) {
                        b.putInt("key-int", 3);
                        b.putInt("key-id", 1);
                        b.putString("key-other", bean1099.getDialogId());
                        b.putString("key-string", bean1099.getMsgId());
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MainActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // 8001, and several types after it, redirect to LoginActivity directly without
            // loginJumpBean, so nothing about the requested page reaches the login screen.
            case "8001":
                if (!isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AddressListActivity")));
                }
                break;
            // Shared by 8002 and 400004. A logged-in user for whom AuthUtils.isEarhtGod is false
            // gets a no-permission toast and a null intent.
            case "8002":
            case "400004":
                if (!isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                } else if (AuthUtils.isEarhtGod()) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("EarthTempleActivity")));
                } else {
                    AlyToast.show("无权限");
                    i = null;
                }
                break;
            // A logged-in user goes to WalletSaaSActivity when AuthUtils.isIsLunchManSaas() is
            // true, and to WalletMainActivity otherwise.
            case "8003":// 安来也钱包
                if (!isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                } else if (AuthUtils.isIsLunchManSaas()) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WalletSaaSActivity")));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WalletMainActivity")));
                }
                break;
            // 8004 and 8007 open a fixed H5 address from UrlAddress in WebViewActivity, putting
            // the URL and title directly on the intent.
            case "8004":// 早餐
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WebViewActivity")));
                i.putExtra("key-url", UrlAddress.BREAKFAST_URL_H5);
                i.putExtra("key-title", "早餐童子");
                break;
            // The service URL is fetched from UrlAddress.getSERVICE_URL() when the intent is built
            // and stored in b.
            case "8005"://客户服务
                b.putString("key-url", UrlAddress.getSERVICE_URL());
                b.putString("key-title", "客服中心");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WebViewActivity")));
                break;
            case "8006"://设置
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("SettingActivity")));
                break;
            case "8007":// 西游食
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WebViewActivity")));
                i.putExtra("key-url", UrlAddress.LUNCH_URL_H5);
                i.putExtra("key-title", "西游侠");
                break;
            case "8008":
                if (!isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                } else {
                    b.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletMainFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("JalmevanWalletCommonActivity")));
                }
                break;
            // Side effect only. A non-empty payload is sent as a collection broadcast carrying the
            // parsed Bean8888 under key-bean, which is null if parsing fails. The returned intent
            // is always null, so nothing opens.
            case "8888":
                if (!TextUtils.isEmpty(data)) {
                    Bean8888 bean8888 = parseBean(Bean8888.class, data);
                    Intent collectIntent = new Intent();
                    collectIntent.putExtra("key-bean", bean8888);
                    CommonSendBroadCastUtil.sendCollectionBroadCast(context, collectIntent);
                }
                i = null;
                break;
            // Friend scan result. Both the payload and its "key" entry are required and are
            // checked before login, so an invalid payload never leads to a login redirect.
            case "300001":
                StringMap stringMap = parseBean(StringMap.class, data);
                if (stringMap == null) {
                    i = null;
                    break;
                }
                String key = stringMap.getKey();
                if (TextUtils.isEmpty(key)) {
                    i = null;
                    break;
                }
                if (Constant.isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.relation.scan.FriendScanResultFragment");
                    b.putString("key-string", key);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("FriendCommonActivity")));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // The group chat join check needs both "key" and "user_id". The key goes under
            // key-string and the user id under key-id.
            case "300002":
                StringMap stringMap2 = parseBean(StringMap.class, data);
                if (stringMap2 == null) {
                    i = null;
                    break;
                }
                if (TextUtils.isEmpty(stringMap2.getKey()) ||
                        TextUtils.isEmpty(stringMap2.getUserId())) {
                    i = null;
                    break;
                }
                if (Constant.isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.im.imdialog.GroupChatJoinCheckFragment");
                    b.putString("key-string", stringMap2.getKey());
                    b.putString("key-id", stringMap2.getUserId());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("FriendCommonActivity")));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // Club main needs "channel_id", read by getChannelIdUnderLine and not by getChannelId,
            // plus "org_id". It has no login check.
            case "400001":
                StringMap stringMap1 = parseBean(StringMap.class, data);
                if (stringMap1 == null || TextUtils.isEmpty(stringMap1.getChannelIdUnderLine()) || TextUtils.isEmpty(stringMap1.getOrgId())) {
                    i = null;
                    break;
                }
                b.putString("key-id", stringMap1.getChannelIdUnderLine());
                b.putString("key-string", stringMap1.getOrgId());
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("ClubMainActivity")));
                break;
            // Opens the same JoinOneActivity as 1014, but logged-out users go to LoginActivity
            // without the jump bean.
            case "400003":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("JoinOneActivity")));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            case "400006":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("OrderCenterActivity")));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            case "500001":
                b.putInt("key-int", 2);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MainActivity")));
                break;
            // 500002 and 500004 open community fragments in BbsCommomActivity, with no payload and
            // no login check.
            case "500002":
                b.putString("key-fragment-name", "cn.com.jalmevan.community.vp.newhome.BbsClubFragment");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                break;
            case "500003":
                b.putInt("key-int", 2);
                b.putInt("key-id", 0);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MainActivity")));
                break;
            case "500004":
                b.putString("key-fragment-name", "cn.com.jalmevan.community.vp.channel.AllChannelFragment");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                break;
            // Topic main reads "channelId". When the payload's "type" equals "1", key-request-code
            // 825 is added so jumpTo starts it for a result; any other type, including none,
            // starts normally.
            case "500006":
                StringMap topicMap = parseBean(StringMap.class, data);
                if (topicMap != null && !TextUtils.isEmpty(topicMap.getChannelId())) {
                    b.putString("key-id", topicMap.getChannelId());
                    b.putString("key-string", topicMap.getKeyType());
                    if (NoNullUtils.isEqule(topicMap.getKeyType(), "1")) {
                        b.putInt("key-request-code", 825);
                    }
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TopicMainActivity")));
                } else {
                    i = null;
                }
                break;
            // 500007 and 500018 share the post detail fragment and need "post_id". 500008 reads
            // the same key for the PGC detail fragment.
            case "500007":
            case "500018":
                StringMap postMap = parseBean(StringMap.class, data);
                if (postMap != null && !TextUtils.isEmpty(postMap.getPostId())) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.community.vp.Posts.PostsDeatilFragment");
                    b.putString("key-id", postMap.getPostId());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                } else {
                    i = null;
                }
                break;
            case "500008":
                StringMap pgcMap = parseBean(StringMap.class, data);
                if (pgcMap != null && !TextUtils.isEmpty(pgcMap.getPostId())) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.community.vp.Posts.PGCDetailFragment");
                    b.putString("key-id", pgcMap.getPostId());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                } else {
                    i = null;
                }
                break;
            case "500009":
                StringMap activityMap = parseBean(StringMap.class, data);
                if (activityMap != null && !TextUtils.isEmpty(activityMap.getActivityId())) {
                    b.putString("key-id", activityMap.getActivityId());
                    b.putString("key-fragment-name", "cn.com.jalmevan.community.vp.activities.ActivityDetailFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                } else {
                    i = null;
                }
                break;
            // Org detail needs both org ids. The child org id goes under key-id, the parent org id
            // under key-bean as a String, and key-string holds a fixed label.
            case "500011":
                StringMap orgMap = parseBean(StringMap.class, data);
                if (orgMap != null && !TextUtils.isEmpty(orgMap.getOrgId()) && !TextUtils.isEmpty(orgMap.getChildOrgId())) {
                    b.putString("key-id", orgMap.getChildOrgId());
                    b.putString("key-string", "社团部门");
                    b.putString("key-bean", orgMap.getOrgId());
                    b.putString("key-fragment-name", "cn.com.jalmevan.community.vp.club.ClubOrgFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                } else {
                    i = null;
                }
                break;
            case "500012":
                if (isLogin) {
                    b.putInt("key-int", 3);
                    b.putInt("key-id", 0);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MainActivity")));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // The org page needs "org_id" before the login check. Logged-in users get
            // FriendOrgFragment with key-int 1.
            case "500013":
                StringMap friendOrgMap = parseBean(StringMap.class, data);
                if (friendOrgMap != null && !TextUtils.isEmpty(friendOrgMap.getOrgId())) {
                    if (Constant.isLogin) {
                        b.putString("key-fragment-name", "cn.com.jalmevan.relation.org.FriendOrgFragment");
                        b.putString("key-string", friendOrgMap.getOrgId());
                        b.putInt("key-int", 1);
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("FriendCommonActivity")));
                    } else {
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                    }
                } else {
                    i = null;
                }
                break;
            // Same FriendScanResultFragment target and the same required "key" as 300001. Both
            // check the payload before checking login.
            case "500014":
                StringMap scanMap = parseBean(StringMap.class, data);
                if (scanMap != null && !TextUtils.isEmpty(scanMap.getKey())) {
                    if (Constant.isLogin) {
                        b.putString("key-fragment-name", "cn.com.jalmevan.relation.scan.FriendScanResultFragment");
                        b.putString("key-string", scanMap.getKey());
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("FriendCommonActivity")));
                    } else {
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                    }
                } else {
                    i = null;
                }
                break;
            // The other user's center needs "user_id". key-boolean is always true here.
            case "500015":
                StringMap userMap = parseBean(StringMap.class, data);
                if (userMap != null && !TextUtils.isEmpty(userMap.getUserId())) {
                    b.putBoolean("key-boolean", true);
                    b.putString("key-id", userMap.getUserId());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("OtherUserCenterActivity")));
                } else {
                    i = null;
                }
                break;
            // The album needs both "album_id" and "album_name". The id goes under key-other and
            // the name under key-content.
            case "500016":
                StringMap albumMap = parseBean(StringMap.class, data);
                if (albumMap != null && !TextUtils.isEmpty(albumMap.getAlbumId()) && !TextUtils.isEmpty(albumMap.getAlbumName())) {
                    b.putString("key-other", albumMap.getAlbumId());
                    b.putString("key-content", albumMap.getAlbumName());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AlbumDetailActivity")));
                } else {
                    i = null;
                }
                break;
            // The relation comes from getIntRelation, so a missing or non-numeric "relation"
            // becomes 0. For example, "relation":"2" gives key-int 2.
            case "500017":
                StringMap jobBlogMap = parseBean(StringMap.class, data);
                if (jobBlogMap != null && !TextUtils.isEmpty(jobBlogMap.getUserId())) {
                    if (Constant.isLogin) {
                        b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.jobblog.main.UcAycJobBlogFragment");
                        b.putInt("key-int", jobBlogMap.getIntRelation());
                        b.putString("key-string", jobBlogMap.getUserId());
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("UcAycCommonActivity")));
                    } else {
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                    }
                } else {
                    i = null;
                }
                break;
            // The cart opens with key-boolean false set directly on the intent.
            case "500019":
                if (Constant.isLogin) {
                    i.putExtra("key-boolean", false);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BuyCartActivity")));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            case "500020":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MoneyPayWebActivity")));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // Built like any other target. The camera permission gate for this type is applied
            // later, in the three-argument jumpTo.
            case "500021":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MoneyLakalaActivity")));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            case "500022":
                b.putInt("key-int", -1);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MainActivity")));
                break;
            case "500023":
                b.putInt("key-int", 4);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MainActivity")));
                break;
            // 500024 and 500100 open the user info editor with request code 3002, so from an
            // Activity the editor is started for a result.
            case "500024":
            case "500100":
                if (isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.userInfo.ModifyUserInfoFragment");
                    b.putInt("key-request-code", 3002);
                    b.putBoolean("key-boolean", true);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("CommonUserInfoActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // 500025, 500026 and 500027 open the part-time, full-time and internship list
            // fragments without filters. Logged-out users go to LoginActivity without the jump
            // bean.
            case "500025"://安出-兼职
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.student.jobList.AycJianZhiJobListFragment");
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            case "500026"://安出-全职
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.student.jobList.AycQuanZhiJobListFragment");
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            case "500027"://安出-实习
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.student.jobList.AycShiXiJobListFragment");
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // Job detail and company zone check login before parsing. A logged-in user whose
            // payload lacks "jobId" or "companyId" gets a null intent.
            case "500028":
                if (Constant.isLogin) {
                    StringMap aycDetailMap = parseBean(StringMap.class, data);
                    if (aycDetailMap != null && !TextUtils.isEmpty(aycDetailMap.getKeyJobId())) {
                        b.putString("key-id", aycDetailMap.getKeyJobId());
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycDetailActivity")));
                    } else {
                        i = null;
                    }

                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            case "500029":
                if (Constant.isLogin) {
                    StringMap aycCompanyMap = parseBean(StringMap.class, data);
                    if (aycCompanyMap != null && !TextUtils.isEmpty(aycCompanyMap.getKeyCompanyId())) {
                        b.putString("key-id", aycCompanyMap.getKeyCompanyId());
                        b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.companyzone.AycCompanyZoneFragment");
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // A logged-in user always gets the part-time list, with optional filters. A
            // Bean50003012 that parses adds the city name and area, and, when non-null, the city
            // id, job type and salary bounds. The null checks matter because putInt takes a
            // primitive, and unboxing a null Integer would throw.
            case "500030":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.student.jobList.AycJianZhiJobListFragment");
                    Bean50003012 bean50003012 = parseBean(Bean50003012.class, data);
                    if (bean50003012 != null) {
                        b.putString("KEY_STRING_CITY_NAME", bean50003012.getCity());
                        if (bean50003012.getCityId() != null) {
                            b.putInt("KEY_INT_CITY_ID", bean50003012.getCityId());
                        }
                        if (bean50003012.getJobType() != null) {
                            b.putString("KEY_STRING_JOB_TYPE", bean50003012.getJobType());
                        }
                        b.putString("KEY_STRING_AREA", bean50003012.getArea());
                        if (bean50003012.getSalaryMax() != null) {
                            b.putInt("KEY_INT_SALARY_MAX", bean50003012.getSalaryMax());
                        }
                        if (bean50003012.getSalaryMin() != null) {
                            b.putInt("KEY_INT_SALARY_MIN", bean50003012.getSalaryMin());
                        }
                    }
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // Same filter copying as 500030, for the full-time list fragment.
            case "500031":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.student.jobList.AycQuanZhiJobListFragment");
                    Bean50003012 bean50003012 = parseBean(Bean50003012.class, data);
                    if (bean50003012 != null) {
                        b.putString("KEY_STRING_CITY_NAME", bean50003012.getCity());
                        if (bean50003012.getCityId() != null) {
                            b.putInt("KEY_INT_CITY_ID", bean50003012.getCityId());
                        }
                        if (bean50003012.getJobType() != null) {
                            b.putString("KEY_STRING_JOB_TYPE", bean50003012.getJobType());
                        }
                        b.putString("KEY_STRING_AREA", bean50003012.getArea());
                        if (bean50003012.getSalaryMax() != null) {
                            b.putInt("KEY_INT_SALARY_MAX", bean50003012.getSalaryMax());
                        }
                        if (bean50003012.getSalaryMin() != null) {
                            b.putInt("KEY_INT_SALARY_MIN", bean50003012.getSalaryMin());
                        }
                    }
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // Same filter copying as 500030, for the internship list fragment.
            case "500032":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.student.jobList.AycShiXiJobListFragment");
                    Bean50003012 bean50003012 = parseBean(Bean50003012.class, data);
                    if (bean50003012 != null) {
                        b.putString("KEY_STRING_CITY_NAME", bean50003012.getCity());
                        if (bean50003012.getCityId() != null) {
                            b.putInt("KEY_INT_CITY_ID", bean50003012.getCityId());
                        }
                        if (bean50003012.getJobType() != null) {
                            b.putString("KEY_STRING_JOB_TYPE", bean50003012.getJobType());
                        }
                        b.putString("KEY_STRING_AREA", bean50003012.getArea());
                        if (bean50003012.getSalaryMax() != null) {
                            b.putInt("KEY_INT_SALARY_MAX", bean50003012.getSalaryMax());
                        }
                        if (bean50003012.getSalaryMin() != null) {
                            b.putInt("KEY_INT_SALARY_MIN", bean50003012.getSalaryMin());
                        }
                    }
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            case "500033":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.company.blogSearch.AycBlogSearchFragment");
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // A payload that fails to parse stores null under key-bean instead of dropping the
            // jump, so the search result fragment still opens.
            case "500034":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.company.blogSearch.AycBlogSearchResultFragment");
                    Bean500034 bean500034 = parseBean(Bean500034.class, data);
                    b.putParcelable("key-bean", bean500034);
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // Without a payload that parses, the job blog fragment opens without the uid and type
            // extras.
            case "500035":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.jobblog.main.UcAycJobBlogFragment");
                    Bean500035 bean500035 = parseBean(Bean500035.class, data);
                    if (bean500035 != null) {
                        b.putString("key-string", bean500035.getUid());
                        b.putInt("key-int", bean500035.getType());
                    }
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // The payload's "jobId" fills key-string when a map parses. Without one, the receive
            // list still opens.
            case "500036":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.company.receive.AycBlogReceiveFragment");
                    StringMap map = parseBean(StringMap.class, data);
                    if (map != null) {
                        b.putString("key-string", map.getKeyJobId());
                    }
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // Reads "channelId" and requires it to be non-empty; there is no login check.
            case "500038":
                StringMap popGoodsData = parseBean(StringMap.class, data);
                if (popGoodsData != null && !TextUtils.isEmpty(popGoodsData.getChannelId())) {
                    b.putString("key-id", popGoodsData.getChannelId());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("PgcChannelActivity")));
                } else {
                    i = null;
                }
                break;
            // 500039 and 500040 leave i without a component when the goods id is missing, so
            // jumpTo drops the intent instead of getIntent returning null. The id goes under
            // key-id for details and under key-string for the want-to-buy page.
            case "500039":
                if (Constant.isLogin) {
                    StringMap sellGoodsMap = parseBean(StringMap.class, data);
                    if (sellGoodsMap != null && !TextUtils.isEmpty(sellGoodsMap.getSellGoodsId())) {
                        b.putString("key-id", sellGoodsMap.getSellGoodsId());
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("SellGoodsDetailsActivity")));
                    }
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            case "500040":
                if (Constant.isLogin) {
                    StringMap wantBuyMap = parseBean(StringMap.class, data);
                    if (wantBuyMap != null && !TextUtils.isEmpty(wantBuyMap.getSellGoodsId())) {
                        b.putString("key-string", wantBuyMap.getSellGoodsId());
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("SellWantBuyActivity")));
                    }
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // Opens the current user's own job blog, using Constant.userId with relation 0.
            case "500041":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("AycCommonActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.jobblog.main.UcAycJobBlogFragment");
                    b.putInt("key-int", 0);
                    b.putString("key-string", Constant.userId);
                    i.putExtras(b);
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            case "500042":
                if (isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("PreferentialActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500043":
                if (isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.im.imgift.MyGiftFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("GiftCommonActivtiy")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500044"://团购
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BrandGroupBuyIndexActivity")));
                break;
            // No login check. b is copied early and then again at the end, with the same entries.
            case "500046":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("FriendCommonActivity")));
                b.putString("key-fragment-name", "cn.com.jalmevan.relation.suggest.FriendSuggestStarsFragment");
                i.putExtras(b);
                break;
            // The verification success page opens only while GetGoodsOrderDetailActivity is on
            // top. FLAG_ACTIVITY_NEW_TASK is added rather than set, so other flags are kept.
            // Otherwise a log line is written and the intent, which has no component, is dropped
            // in jumpTo.
            case "500047":
                if (TextUtils.equals(AppUtils.getTopActivity(), Router.getFullName("GetGoodsOrderDetailActivity"))) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("GrabOrderVerifySuccessActivity")));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    LogUtils.e("不在二维码页面，不跳转");
                }
                break;
            // 500048, 500049, 500050, 500060, 500061 and 500063 all open StarMainFragment in
            // CommonJumpActivity. They differ only in key-fuck (unset, 1, 2, 1, 2, 0) and
            // key-boolean (true, unset, unset, false, false, false). jumpTo also gates 500048 on
            // isStarFoodOpen.
            case "500048":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("CommonJumpActivity")));
                b.putString("key-fragment-name", "cn.com.jalmevan.star.main.StarMainFragment");
                b.putBoolean("key-boolean", true);
                i.putExtras(b);
                break;
            case "500049":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("CommonJumpActivity")));
                b.putString("key-fragment-name", "cn.com.jalmevan.star.main.StarMainFragment");
                b.putInt("key-fuck", 1);
                i.putExtras(b);
                break;
            case "500050":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("CommonJumpActivity")));
                b.putString("key-fragment-name", "cn.com.jalmevan.star.main.StarMainFragment");
                b.putInt("key-fuck", 2);
                i.putExtras(b);
                break;
            case "500051":
                if (isLogin) {
                    StringMap starOrderDetailMap = parseBean(StringMap.class, data);
                    if (starOrderDetailMap != null) {
                        b.putString("key-string", starOrderDetailMap.getOrderId());
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("StarOrderDetailActivity")));
                        i.putExtras(b);
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500052":
                b.putInt("key-int", 0);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("MainActivity")));
                break;
            // 500053 and 500054 open PreferentialActivity with key-int 1 and 0 set directly on the
            // intent. 500042 opens it with no extras.
            case "500053":
                if (isLogin) {
                    i.putExtra("key-int", 1);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("PreferentialActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500054":
                if (isLogin) {
                    i.putExtra("key-int", 0);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("PreferentialActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // Stores the parsed Bean500058, or null if parsing fails, as a parcelable under
            // key-bean.
            case "500058":
                if (Constant.isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.tag.TagDetailFragment");
                    b.putParcelable("key-bean", parseBean(Bean500058.class, data));
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // Feed detail for 500059, 500064 and 500065 needs a non-empty "feedId", stored as a
            // long under key-long. The three differ only in the fragment: base, long content or
            // video. A missing key gives "" from getKeyFeedId and so a null intent.
            case "500059":
                if (isLogin) {
                    StringMap starOrderDetailMap = parseBean(StringMap.class, data);
                    if (starOrderDetailMap != null&&starOrderDetailMap.getKeyFeedId() != null && !("").equals(starOrderDetailMap.getKeyFeedId())) {
                        b.putLong("key-long", Long.valueOf(starOrderDetailMap.getKeyFeedId()));
                        b.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.detail.BaseDetailFragment2022");
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500060":
                b.putString("key-fragment-name", "cn.com.jalmevan.star.main.StarMainFragment");
                b.putInt("key-fuck", 1);
                b.putBoolean("key-boolean", false);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("CommonJumpActivity")));
                i.putExtras(b);
                break;
            case "500061":
                b.putString("key-fragment-name", "cn.com.jalmevan.star.main.StarMainFragment");
                b.putInt("key-fuck", 2);
                b.putBoolean("key-boolean", false);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("CommonJumpActivity")));
                i.putExtras(b);
                break;
            case "500062":
                if (isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.school.SchoolForumFragment");
                    i.putExtras(b);
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500063":
                b.putString("key-fragment-name", "cn.com.jalmevan.star.main.StarMainFragment");
                b.putInt("key-fuck", 0);
                b.putBoolean("key-boolean", false);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("CommonJumpActivity")));
                i.putExtras(b);
                break;
            case "500064"://图文
                if (isLogin) {
                    StringMap starOrderDetailMap = parseBean(StringMap.class, data);
                    if (starOrderDetailMap != null&&starOrderDetailMap.getKeyFeedId() != null && !"".equals(starOrderDetailMap.getKeyFeedId())) {
                        b.putLong("key-long", Long.valueOf(starOrderDetailMap.getKeyFeedId()));
                        b.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.detail.LongContentDetailFragment");
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500065"://视频
                if (isLogin) {
                    StringMap starOrderDetailMap = parseBean(StringMap.class, data);
                    if (starOrderDetailMap != null&&starOrderDetailMap.getKeyFeedId() != null && !"".equals(starOrderDetailMap.getKeyFeedId())) {
                        b.putLong("key-long", Long.valueOf(starOrderDetailMap.getKeyFeedId()));
                        b.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.base.detail.VideoContentDetailFragment");
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500066"://吃外卖
                b.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutMainFragments");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                break;
            case "500067":
                b.putString("key-fragment-name", "cn.com.jalmevan.usercenter.coupon.MyCouponFragment");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("PreferentialActivity")));
                break;
            case "500068":
                b.putString("key-fragment-name", "cn.com.jalmevan.im.imgift.CardGiftFragment");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("GiftCommonActivtiy")));
                break;
            // The activity id prefers "activityId" (read by getKeyActivityId) and falls back to
            // "activty_id" (read by getActivityId). The chosen string becomes an int under
            // key-int; for example, {"activty_id":"12"} gives key-int 12.
            case "500069":
                if (isLogin) {
                    StringMap stringMap3 = parseBean(StringMap.class, data);
                    if (stringMap3 != null && (!TextUtils.isEmpty(stringMap3.getKeyActivityId()) || !TextUtils.isEmpty(stringMap3.getActivityId()))) {
                        if (!TextUtils.isEmpty(stringMap3.getKeyActivityId())) {
                            b.putInt("key-int", Integer.valueOf(stringMap3.getKeyActivityId()));
                        } else if (!TextUtils.isEmpty(stringMap3.getActivityId())) {
                            b.putInt("key-int", Integer.valueOf(stringMap3.getActivityId()));
                        }
                        b.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.activity.HottestHomeFragment");
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // Logged-in users who are neither a lunch man nor a SaaS lunch man go to
            // JoinOneActivity; the others get the star grab order list.
            case "500070":
                if (isLogin) {
                    if (!AuthUtils.isLunchMan() && !AuthUtils.isIsLunchManSaas()) {
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("JoinOneActivity")));
                    } else {
                        b.putString("key-fragment-name", "cn.com.jalmevan.server.StarMainGrabOrderFragment");
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("StarGrabOrderActivity")));
                    }
                } else {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
                }
                break;
            // "key_id" must be present and pass NumberUtils.isInt before Integer.parseInt, so a
            // value like "abc" gives a null intent instead of a parse exception.
            // Constant.isOnlineCartMode chooses between the V2 and the original shop index
            // fragment, and fromPageKey records this type.
            case "500071":
                StringMap stringMap4 = parseBean(StringMap.class, data);
                if (stringMap4 == null || TextUtils.isEmpty(stringMap4.getKeyId()) || !NumberUtils.isInt(stringMap4.getKeyId())) {
                    i = null;
                } else {
                    if (Constant.isOnlineCartMode) {
                        b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopIndexV2Fragment");
                    } else {
                        b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopIndexFragment");
                    }
                    b.putInt("key-id", Integer.parseInt(stringMap4.getKeyId()));
                    b.putString("fromPageKey", "500071");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                }
                break;
            // TakeoutShopListFragment is reused by many types with a different key-int: 500072
            // uses 1, 500084 5, 500086 7, 500093 8, 500097 17, 500106 18, 600006 3 and 600007 0.
            // 500072, 500106 and 600007 also require a numeric "key_id".
            case "500072":
                StringMap stringMap5 = parseBean(StringMap.class, data);
                if (stringMap5 == null || TextUtils.isEmpty(stringMap5.getKeyId()) || !NumberUtils.isInt(stringMap5.getKeyId())) {
                    i = null;
                } else {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
                    b.putInt("key-id", Integer.parseInt(stringMap5.getKeyId()));
                    b.putString("key-string", stringMap5.getKeyTitle());
                    b.putInt("key-int", 1);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                }
                break;
            // 500073 and 500107 both open the takeout order detail, taking "orderId" through
            // getKeyOrderId.
            case "500073":
                StringMap stringMap6 = parseBean(StringMap.class, data);
                if (stringMap6 == null || TextUtils.isEmpty(stringMap6.getKeyOrderId())) {
                    i = null;
                } else {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutOrderDetailFragment");
                    b.putString("key-id", stringMap6.getKeyOrderId());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                }
                break;
            case "500074":
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WebViewActivity")));
                i.putExtra("key-url", UrlAddress.getSuggestUrlForUser());
                i.putExtra("key-title", "我要吐槽");
                break;
            // 500075 and 500076 only post an event on the default EventBus. The intent keeps no
            // component and jumpTo drops it, so nothing opens.
            case "500075":
                EventBus.getDefault().post(new OrderCheckResultEvent());
                break;
            case "500076":
                EventBus.getDefault().post(new JalmevanPayResultEvent());
                break;
            case "500077":
                if (isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutTabOrderFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500078":
                StringMap stringMapGame = parseBean(StringMap.class, data);
                if (stringMapGame != null && !TextUtils.isEmpty((stringMapGame.getKeyId()))) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.game.main.JalmevanGameDetailFragment");
                    b.putInt("key-id",Integer.parseInt(stringMapGame.getKeyId()));
                    b.putString("key-id",stringMapGame.getKeyId());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("JalmevanGameCommonActivity")));
                } else {
                    i = null;
                }
                break;
            // Comment detail needs "key_id" and opens in TakeoutCommonAdResizeActivity instead of
            // the regular takeout host.
            case "500079":
                StringMap stringMapSpu = parseBean(StringMap.class, data);
                if (stringMapSpu != null && !TextUtils.isEmpty((stringMapSpu.getKeyId()))) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutCommentDetaiFragment");
                    b.putString("key-id",stringMapSpu.getKeyId());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonAdResizeActivity")));
                } else {
                    i = null;
                }
                break;
            // With an Activity context, the camera permission is requested and, once granted,
            // JalmevanPayJumpUtils opens the scan page directly. The returned intent has no
            // component, so jumpTo launches nothing more.
            case "500080":
                if (context instanceof Activity) {
                    RunTimePermissionUtils.onCamera((Activity) context, new PermissionCallback() {
                        @Override
                        public void onPermissionSucess() {
                            // Defaults to false, and any failure to parse data leaves it false.
                            // For example, {"isFinishPage":true} gives true, while null data gives
                            // false.
                            boolean isFinishPage = false;
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                isFinishPage = jsonObject.optBoolean("isFinishPage");
                            } catch (Exception e) {

                            }
                            JalmevanPayJumpUtils.toJalmevanPayScanQrCodeActivity((Activity) context, isFinishPage, false);
                        }

                        @Override
                        public void onPermissionFailure() {

                        }
                    });
                }
                break;
            // The scan result needs the payload's "key". inOutAnim 0 is passed along with it.
            case "500081": //扫码付款
                StringMap paySuccessData = parseBean(StringMap.class, data);
                if (paySuccessData != null && !TextUtils.isEmpty(paySuccessData.getKey())) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.anlaiyepay.main.JalmevanPayScanResultFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("JalmevanPayCommonActivity")));
                    b.putInt("inOutAnim", 0);
                    b.putString("key-string", paySuccessData.getKey());
                } else {
                    i = null;
                }
                break;
            // Wallet register and wallet home share the same host activity; register also passes
            // key-int -1.
            case "500082": //钱包注册
                b.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletRegisterThreeFragment");
                b.putInt("key-int", -1);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("JalmevanWalletCommonActivity")));
                break;
            case "500083": //钱包首页
                b.putString("key-fragment-name", "cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletMainFragment");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("JalmevanWalletCommonActivity")));
                break;
            // Any payload that parses opens the hall list. key-string is "" when "key_title" is
            // absent.
            case "500084":
                StringMap hallData = parseBean(StringMap.class, data);
                if (hallData != null) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
                    b.putString("key-string", hallData.getKeyTitle());
                    b.putInt("key-int", 5);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                } else {
                    i = null;
                }
                break;
            // Launches a WeChat mini program from inside getIntent and always returns null.
            // "miniProgramId" and "path" are required; their getters return null when absent,
            // unlike most StringMap getters. If either is missing, a toast is shown. A payload
            // that fails to parse does nothing at all.
            case "500085"://微信小程序
                StringMap map5 = parseBean(StringMap.class, data);
                if (map5 != null) {
                    String miniProgramId = map5.getMiniProgramId();
                    String path = map5.getPath();
                    String miniprogramType = map5.getMiniprogramType();
                    String pram = map5.getPram();
                    if (pram != null) {
                        JsonTypeUtils.isJsonObject(pram);
                    }
                    if (path == null || miniProgramId == null) {
                        AlyToast.show("参数不正确哦");
                        i = null;
                        break;
                    }
                    // A new IWXAPI is created for each launch and used only to send this one
                    // request.
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = miniProgramId;
                    // 填小程序原始id
                    req.path = path;
                    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    if (Constant.isDebug()) {
                        //版本类型，1，体验 2，预览 0，发布
                        if (miniprogramType != null) {
                            // Worked values for debug builds: "1" gives 1, "2" gives 2, any other
                            // string gives 0, and an absent value gives 2. Release builds always
                            // send 0.
                            if (miniprogramType.equals("1")) {
                                req.miniprogramType = 1;
                            } else if (miniprogramType.equals("2")) {
                                req.miniprogramType = 2;
                            } else {
                                req.miniprogramType = 0;
                            }
                        } else {
                            req.miniprogramType = 2;
                        }

                    } else {
                        req.miniprogramType = 0;
                    }
                    api.sendReq(req);
                }
                // Set after a successful send too, since the mini program has already been
                // launched and no screen of this app is left to open.
                i = null;
                break;
            // The activity list always opens. The payload only changes the title, which falls back
            // to a fixed label when "title" is empty or absent.
            case "500086": //活动列表
                StringMap activity = parseBean(StringMap.class, data);
                b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
                b.putInt("key-int", 7);
                if (activity != null) {
                    b.putString("key-string", NoNullUtils.isEmpty(activity.getTitle()) ? "活动店铺" : activity.getTitle());
                }
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                break;
            case "500087":
                if (isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.server.UserVipLevelDetailFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("PointCommonActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // The packing fee list receives the raw data string under key-content, not a parsed
            // bean. Null data gives a null intent.
            case "500088": //打包费介绍
                if (isLogin) {
                    if (null != data) {
                        b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutPackingFeeListFragment");
                        b.putString("key-content", data);
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // Like 1022, but login is required regardless of the payload and the URL comes from
            // getUrlAddToken. 500094 works the same way with getUrlAddUserIdAndNickname and
            // SCREEN_TYPE 1.
            case "500089":
                Bean1022 bean1022 = parseBean(Bean1022.class, data);
                if (bean1022 != null) {
                    if (Constant.isLogin) {
                        b.putString("key-url", bean1022.getUrlAddToken());
                        b.putString("key-title", bean1022.getTitle());
                        b.putInt("key-int", bean1022.getAlyHidden());
                        b.putBoolean("key-boolean", false);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WebViewActivity")));
                    } else {
                        initLoginToTargetIntent(context, i, loginJumpBean);
                    }
                } else {
                    i = null;
                }
                break;
            // 500090 and 500091 open the single school forum fragment with key-int 0 and 1. Both
            // copy b early and again at the end.
            case "500090":
                if (isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.school.SchoolForumSingleFragment");
                    b.putInt("key-int", 0);
                    i.putExtras(b);
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500091":
                if (isLogin) {
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BbsCommomActivity")));
                    b.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.school.SchoolForumSingleFragment");
                    b.putInt("key-int", 1);
                    i.putExtras(b);
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // Takeout pay, with request code 5002. key-id is "" when the payload parses but has no
            // "key_id".
            case "500092":
                if (isLogin) {
                    StringMap payMap = parseBean(StringMap.class, data);
                    if (payMap != null) {
                        b.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutPayFragment");
                        b.putString("key-id", payMap.getKeyId());
                        b.putBoolean("key-boolean", false);
                        b.putInt("key-request-code", 5002);
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                    } else {
                        i = null;
                    }
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // The title comes from the payload's "title", which is "" when the key is absent. The
            // fixed title is used only when the payload is missing or does not parse.
            case "500093":
                StringMap stringMapRecommond = parseBean(StringMap.class, data);
                if (stringMapRecommond != null) {
                    b.putString("key-string", stringMapRecommond.getTitle());
                } else {
                    b.putString("key-string", "校园超市");
                }
                b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
                b.putInt("key-int", 8);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                break;
            case "500094":
                Bean1022 bean10221 = parseBean(Bean1022.class, data);
                if (bean10221 != null) {
                    if (Constant.isLogin) {
                        b.putString("key-url", bean10221.getUrlAddUserIdAndNickname());
                        b.putString("key-title", bean10221.getTitle());
                        b.putInt("key-int", bean10221.getAlyHidden());
                        b.putInt("SCREEN_TYPE", 1);
                        b.putBoolean("key-boolean", false);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("WebViewActivity")));
                    } else {
                        initLoginToTargetIntent(context, i, loginJumpBean);
                    }
                } else {
                    i = null;
                }
                break;
            case "500095":
                if (isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.usercenter.coupon.MyCouponPackageFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // 500096, 500097 and 500098 open ranking and special-price lists with fixed titles.
            case "500096":
                StringMap stringMapListSpu = parseBean(StringMap.class, data);
                b.putString("key-string", "本校菜品排行榜");
                b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopByProductListFragment");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                break;
            case "500097":
                StringMap stringMapListShop = parseBean(StringMap.class, data);
                b.putString("key-string", "本校店铺排行榜");
                b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
                b.putInt("key-int", 17);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                break;
            case "500098":
                b.putString("key-string", "天天特价");
                b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopHotProductListFragment");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                break;
            case "500099":
                if (isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.address.TakeoutAddressListFragment");
                    b.putBoolean("key-boolean", false);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500101":
                if (isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutWithdrawFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            case "500102":
                if (isLogin) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutLijianjinFragment");
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                } else {
                    initLoginToTargetIntent(context, i, loginJumpBean);
                }
                break;
            // Passes the raw data string through under key-content, even when it is null.
            case "500103":
                b.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutZhunshidaDetailFragment");
                b.putString("key-content", data);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                break;
            case "500104":
                b.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutNewCustomCouponFragment");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                break;
            // Passes the current Constant.schoolId under key-id.
            case "500105":
                b.putString("key-fragment-name", "cn.com.jalmevan.server.StarManagerToolsFragment");
                b.putString("key-id", Constant.schoolId);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                break;
            case "500106":
                StringMap stringMapNewcoupon = parseBean(StringMap.class, data);
                if (stringMapNewcoupon != null && !TextUtils.isEmpty(stringMapNewcoupon.getKeyId()) && NumberUtils.isInt(stringMapNewcoupon.getKeyId())) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
                    b.putInt("key-id", Integer.parseInt(stringMapNewcoupon.getKeyId()));
                    b.putString("key-string", stringMapNewcoupon.getKeyTitle());
                    b.putInt("key-int", 18);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                } else {
                    i = null;
                }
                break;
            case "500107":
                StringMap stringMapCoupon = parseBean(StringMap.class, data);
                if (stringMapCoupon != null && !TextUtils.isEmpty((stringMapCoupon.getKeyOrderId()))) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.TakeoutOrderDetailFragment");
                    b.putString("key-id",stringMapCoupon.getKeyOrderId());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                } else {
                    i = null;
                }
                break;
            // "key_id" must be numeric, but it is stored as a string under key-id.
            case "500108":
                StringMap stringMapCouponReward = parseBean(StringMap.class, data);
                if (stringMapCouponReward != null && !TextUtils.isEmpty((stringMapCouponReward.getKeyId())) && NumberUtils.isInt(stringMapCouponReward.getKeyId())) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.westman.RewardUserListFragment");
                    b.putString("key-id", stringMapCouponReward.getKeyId());
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                } else {
                    i = null;
                }
                break;
            // 600002, 600006 and 600007 are not among the codes isJumpMyShop handles, so they open
            // through the normal intent path.
            case "600002":
                b.putString("key-fragment-name", "cn.com.jalmevan.takeout.main.WestManHallFragment");
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                break;
            // The title comes from a non-empty "title"; otherwise a fixed fallback label is used.
            case "600006":
                StringMap standrdJump = parseBean(StringMap.class, data);
                if (standrdJump != null && !NoNullUtils.isEmpty(standrdJump.getTitle())) {
                    b.putString("key-string", standrdJump.getTitle());
                } else {
                    b.putString("key-string", "寝室零食");
                }
                b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
                b.putInt("key-int", 3);
                i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                break;
            case "600007":
                StringMap stringMap7 = parseBean(StringMap.class, data);
                if (stringMap7 != null && !TextUtils.isEmpty(stringMap7.getKeyId()) && NumberUtils.isInt(stringMap7.getKeyId())) {
                    b.putString("key-fragment-name", "cn.com.jalmevan.takeout.shop.TakeoutShopListFragment");
                    b.putInt("key-id", Integer.parseInt(stringMap7.getKeyId()));
                    b.putString("key-string", stringMap7.getKeyTitle());
                    b.putInt("key-int", 0);
                    i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("TakeoutCommonActivity")));
                } else {
                    i = null;
                }
                break;
            default:
                // unknown types produce no intent
                i = null;
                break;
        }
        // Extras collected in b are attached only when an intent is returned. For login redirects
        // b is normally empty, so the login screen receives just key-bean.
        if (i != null) {
            i.putExtras(b);
        }
        return i;
    }

    /**
     * Turns the caller's intent into a login redirect by setting LoginActivity and attaching the
     * jump bean under key-bean. It changes the intent in place, and getIntent still merges b
     * afterwards.
     */
    private static void initLoginToTargetIntent(Context context, Intent i, LoginJumpBean loginJumpBean) {
        i.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("LoginActivity")));
        i.putExtra("key-bean", loginJumpBean);
    }

    /**
     * A String-to-String map that Gson fills from the JSON object in the jump payload. Getters
     * check containsKey and return "" when the key is absent; the mini program getters return null
     * instead. A key that is present with a null value returns null.
     */
    public static class StringMap extends HashMap<String, String> {
        public static final String KEY_ID = "key_id";
        public static final String KEY_TITLE = "key_title";
        public static final String KEY_KEY = "key";
        public static final String KEY_AYC_UID = "uid";
        public static final String KEY_JOB_ID = "jobId";
        public static final String KEY_COMPANY_ID = "companyId";
        public static final String KEY_EDU_MIN = "eduMin";
        public static final String KEY_TYPE = "type";
        public static final String KEY_TYPE_SUB = "typeSub";
        public static final String KEY_RELATION = "relation";
        public static final String KEY_FEED_ID = "feedId";
        public static final String KEY_TOPIC_ID = "topicId";
        public static final String KEY_AUTHOR_ID = "authorId";
        public static final String KEY_REF_ID = "refId";
        /**
         * Field names and JSON keys do not always match. KEY_ACTIVITY_ID holds "activty_id" while
         * KEY_ACTIVITY holds "activityId", and KEY_CHANNEL_ID is the underscore form while
         * KEY_CHANNELID is "channelId".
         */
        public static final String KEY_ACTIVITY_ID = "activty_id";
        public static final String KEY_CHANNEL_ID = "channel_id";
        public static final String KEY_ACTIVITY = "activityId";
        public static final String KEY_POST_ID = "post_id";
        public static final String KEY_CHANNELID = "channelId";
        public static final String KEY_SELL_GOODS_ID = "goodsId";
        public static final String KEY_UID = "user_id";
        public static final String TASKID = "taskId";
        public static final String categoryId = "categoryId";
        public static final String KEY_ORG_ID = "org_id";
        /**
         * ORDER_ID and KEY_ORDER_ID name the same key, "orderId", so getOrderId and getKeyOrderId
         * return the same value.
         */
        public static final String ORDER_ID = "orderId";
        public static final String KEY_ALBUM_ID = "album_id";
        public static final String KEY_ALBUM_NAME = "album_name";
        public static final String KEY_CHILD_ORG_ID = "child_org_id";
        public static final String KEY_CITY = "city";
        public static final String URL = "url";
        public static final String KEY_JOB_TYPE = "jobType";
        public static final String KEY_AREA = "area";
        public static final String KEY_SALARY_MAX = "salaryMax";
        public static final String KEY_SALARY_MIN = "salaryMin";
        public static final String KEY_CATEGORY = "category";

        public static final String TASK_ID = "task_id";

        public static final String TITLE = "title";

        public static final String KEY_ORDER_ID = "orderId";

        /**
         * Returns an empty StringMap, typed as a raw HashMap.
         */
        public static HashMap getNewMap() {
            return new StringMap();
        }

        public String getSellGoodsId() {
            if (containsKey(KEY_SELL_GOODS_ID)) {
                return get(KEY_SELL_GOODS_ID);
            }
            return "";
        }

        public String getKey() {
            if (containsKey(KEY_KEY)) {
                return get(KEY_KEY);
            }
            return "";
        }

        public String getRelation() {
            if (containsKey(KEY_RELATION)) {
                return get(KEY_RELATION);
            }
            return "";
        }

        /**
         * Parses "relation" as an int; absent, empty or non-numeric values give 0. For example,
         * "3" gives 3 and "x" gives 0.
         */
        public int getIntRelation() {
            String relation = getRelation();
            if (TextUtils.isEmpty(relation)) {
                return 0;
            }
            try {
                return Integer.parseInt(relation);
            } catch (Exception e) {
                return 0;
            }
        }

        public String getUserId() {
            if (containsKey(KEY_UID)) {
                return get(KEY_UID);
            }
            return "";
        }

        public String getActivityId() {
            if (containsKey(KEY_ACTIVITY_ID)) {
                return get(KEY_ACTIVITY_ID);
            }
            return "";
        }

        public String getChannelId() {
            if (containsKey(KEY_CHANNELID)) {
                return get(KEY_CHANNELID);
            }
            return "";
        }

        public String getChannelIdUnderLine() {
            if (containsKey(KEY_CHANNEL_ID)) {
                return get(KEY_CHANNEL_ID);
            }
            return "";
        }

        public String getPostId() {
            if (containsKey(KEY_POST_ID)) {
                return get(KEY_POST_ID);
            }
            return "";
        }

        public String getUrl() {
            if (containsKey(URL)) {
                return get(URL);
            }
            return "";
        }

        /**
         * Prefers "task_id" and falls back to "taskId"; returns "" when neither key exists.
         */
        public String getTaskId() {
            if (containsKey(TASK_ID)) {
                return get(TASK_ID);
            }
            if (containsKey(TASKID)) {
                return get(TASKID);
            }
            return "";
        }

        public String getOrderId() {
            if (containsKey(ORDER_ID)) {
                return get(ORDER_ID);
            }
            return "";
        }

        public String getCategoryId() {
            if (containsKey(categoryId)) {
                return get(categoryId);
            }
            return "";
        }

        public String getOrgId() {
            if (containsKey(KEY_ORG_ID)) {
                return get(KEY_ORG_ID);
            }
            return "";
        }

        public String getChildOrgId() {
            if (containsKey(KEY_CHILD_ORG_ID)) {
                return get(KEY_CHILD_ORG_ID);
            }
            return "";
        }

        public String getAlbumId() {
            if (containsKey(KEY_ALBUM_ID)) {
                return get(KEY_ALBUM_ID);
            }
            return "";
        }

        public String getAlbumName() {
            if (containsKey(KEY_ALBUM_NAME)) {
                return get(KEY_ALBUM_NAME);
            }
            return "";
        }

        public String getKeyCompanyId() {
            if (containsKey(KEY_COMPANY_ID)) {
                return get(KEY_COMPANY_ID);
            }
            return "";
        }

        public String getKeyJobId() {
            if (containsKey(KEY_JOB_ID)) {
                return get(KEY_JOB_ID);
            }
            return "";
        }

        public String getKeyCity() {
            if (containsKey(KEY_CITY)) {
                return get(KEY_CITY);
            }
            return "";
        }

        public String getKeyJobType() {
            if (containsKey(KEY_JOB_TYPE)) {
                return get(KEY_JOB_TYPE);
            }
            return "";
        }

        public String getKeyArea() {
            if (containsKey(KEY_AREA)) {
                return get(KEY_AREA);
            }
            return "";
        }

        public String getKeySalaryMax() {
            if (containsKey(KEY_SALARY_MAX)) {
                return get(KEY_SALARY_MAX);
            }
            return "";
        }

        public String getKeySalaryMin() {
            if (containsKey(KEY_SALARY_MIN)) {
                return get(KEY_SALARY_MIN);
            }
            return "";
        }

        public String getKeyCategory() {
            if (containsKey(KEY_CATEGORY)) {
                return get(KEY_CATEGORY);
            }
            return "";
        }

        public String getKeyEduMin() {
            if (containsKey(KEY_EDU_MIN)) {
                return get(KEY_EDU_MIN);
            }
            return "";
        }

        /**
         * Reads "type". 1028 compares it with "01" and "02", and 500006 with "1".
         */
        public String getKeyType() {
            if (containsKey(KEY_TYPE)) {
                return get(KEY_TYPE);
            }
            return "";
        }

        public String getKeyTypeSub() {
            if (containsKey(KEY_TYPE_SUB)) {
                return get(KEY_TYPE_SUB);
            }
            return "";
        }

        public String getKeyAycUid() {
            if (containsKey(KEY_AYC_UID)) {
                return get(KEY_AYC_UID);
            }
            return "";
        }

        public String getKeyFeedId() {
            if (containsKey(KEY_FEED_ID)) {
                return get(KEY_FEED_ID);
            }
            return "";
        }

        public String getKeyTopicId() {
            if (containsKey(KEY_TOPIC_ID)) {
                return get(KEY_TOPIC_ID);
            }
            return "";
        }

        public String getKeyAuthorId() {
            if (containsKey(KEY_AUTHOR_ID)) {
                return get(KEY_AUTHOR_ID);
            }
            return "";
        }

        public String getKeyRefId() {
            if (containsKey(KEY_REF_ID)) {
                return get(KEY_REF_ID);
            }
            return "";
        }

        /**
         * Reads "activityId", not the KEY_ACTIVITY_ID key.
         */
        public String getKeyActivityId() {
            if (containsKey(KEY_ACTIVITY)) {
                return get(KEY_ACTIVITY);
            }
            return "";
        }

        /**
         * Reads "key_id". Callers that need an int check NumberUtils.isInt before parsing it.
         */
        public String getKeyId() {
            if (containsKey(KEY_ID)) {
                return get(KEY_ID);
            }
            return "";
        }

        public String getKeyTitle() {
            if (containsKey(KEY_TITLE)) {
                return get(KEY_TITLE);
            }
            return "";
        }

        /**
         * Returns null rather than "" when the key is absent, which the null checks in the mini
         * program launch rely on.
         */
        public String getMiniProgramId() {
            if (containsKey("miniProgramId")) {
                return get("miniProgramId");
            }
            return null;
        }

        public String getPath() {
            if (containsKey("path")) {
                return get("path");
            }
            return null;
        }

        public String getPram() {
            if (containsKey("pram")) {
                return get("pram");
            }
            return null;
        }

        public String getMiniprogramType() {
            if (containsKey("miniprogramType")) {
                return get("miniprogramType");
            }
            return null;
        }

        /**
         * Reads the literal "title", the same key as the TITLE constant.
         */
        public String getTitle() {
            if (containsKey("title")) {
                return get("title");
            }
            return "";
        }

        public String getKeyOrderId() {
            if (containsKey("orderId")) {
                return get("orderId");
            }
            return "";
        }
    }
}
