package cn.com.jalmevan.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.beans.LimitBuyListBean;
import cn.com.jalmevan.activity.beans.UpdateBean;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;

import com.alipay.sdk.app.PayTask;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Assorted actions of the older screens: signing out, the version check, buying limits and the
 * cart, and the online payments (WeChat, Alipay, the campus wallet).
 */
public class ClutterFunction {

    /** Hears how the version check ended. */
    public interface LoadingBackListener {
        void loadingOk();

        void loadingFail(String message);
    }

    /** Signs the user out: the stored user and the carts are cleared. */
    public static void deleteUserInfo() {
        PersonSharePreference.cleanUserInfo();
        ProjectDataManage.getInstance().clearData(AppMain.getApp().getDbutils(), true);
        ProjectDataManage.getInstance().getLimitByBean().clear();
    }

    /** Opens the download address of a new version. */
    public static void update(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Asks the server for the newest version. A newer version than the installed one is sent to
     * the handler (what 1, an UpdateBean); otherwise the listener hears loadingOk, and on a
     * failure loadingFail with the message.
     */
    public static void checkVersionTask(final Activity activity, final Handler handler,
                                        final LoadingBackListener listener) {
        JSONObject data = new JSONObject();
        try {
            // JSONException is checked, so the catch is required. With a constant key and value,
            // put does not throw here.
            data.put("type", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        new VolleyTask(Constants.VERSION_URL).initPOST(data, false, new DataTaskListener() {
            @Override
            public void success(String responseData) {
                try {
                    JSONObject json = new JSONObject(responseData);
                    // The parts are joined as text, not added. For example, MAJOR "2", MINOR "3"
                    // and PATCH "1" give "231", which is compared with the installed versionCode
                    // as 231. That versionCode must follow the same scheme. Missing parts add "",
                    // and with all three missing no update is offered.
                    String version = json.optString("MAJOR") + json.optString("MINOR") + json.optString("PATCH");
                    // Non-digit or over-long version text throws NumberFormatException. It is
                    // caught and ends in loadingOk.
                    if (version.length() > 0 && Integer.parseInt(version) > Tools.getAppVersionCode(activity)) {
                        Message msg = handler.obtainMessage(1,
                                new UpdateBean(json.optString("APP_DOWN_URL"), "有最新版了，请更新后使用"));
                        handler.sendMessage(msg);
                        // When an update is sent to the handler, the listener hears nothing.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also reached when the answer is not JSON or the version cannot be read.
                listener.loadingOk();
            }

            @Override
            public void fail(VolleyTaskError error) {
                listener.loadingFail(error.getMessage());
            }
        });
    }

    /** The same check, from the home tab. */
    public static void checkIgonVersionTask(Activity activity, Handler handler, LoadingBackListener listener) {
        checkVersionTask(activity, handler, listener);
    }

    /** Reads the buying limits of the signed-in user into the cart data. */
    public static void getLimitBuyTask() {
        JSONObject data = new JSONObject();
        try {
            data.put("uid", PersonSharePreference.getUserID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new VolleyTask(Constants.HOSTBUY + "/GOODS_LIMITBUY").initPOST(data, true, new DataTaskListener() {
            @Override
            public void success(String responseData) {
                try {
                    // The whole map is replaced, not merged. Limits missing from this answer are
                    // dropped, and null data leaves an empty map.
                    LimitBuyListBean bean = new ObjectMapper().readValue(responseData, LimitBuyListBean.class);
                    Map<String, LimitBuyListBean.LimitBuyBean> limits = new HashMap<>();
                    if (bean.getData() != null) {
                        for (LimitBuyListBean.LimitBuyBean limit : bean.getData()) {
                            // For a goods id listed twice, the later entry wins.
                            limits.put(limit.getGoods_id(), limit);
                        }
                    }
                    ProjectDataManage.getInstance().setLimitByBean(limits);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
            }
        });
    }

    /**
     * Whether one more of the goods may go into the cart under the user's buying limit for it; a
     * refused goods shows the limit's warning. Unless onlyCheck, an allowed goods is added: its
     * count, its category's count and its cart row grow by one.
     */
    public static boolean addGoodsHasLimit(Context context, GoodsListBean.GoodsBean goods, DbUtils dbutils,
                                           boolean onlyCheck) {
        ProjectDataManage pdm = ProjectDataManage.getInstance();
        GoodsListBean.GoodsBean inCart = pdm.getListGoods().get(goods.getGoods_id());
        // The current count in the cart, 0 when the goods is not there yet.
        int count = inCart == null ? 0 : inCart.getGoodsCount();
        LimitBuyListBean.LimitBuyBean limit = pdm.getLimitByBean().get(goods.getGoods_id());
        if (limit != null) {
            try {
                // For example, with limit "3": a count of 2 becomes 3 and is allowed, while a
                // count of 3 becomes 4 and is refused. A limit that is not a number throws, is
                // logged, and counts as no limit.
                if (count + 1 > Integer.parseInt(limit.getLimit_num())) {
                    // With no warning text, a message is built from the limit number.
                    Tips.showTips(context, android.text.TextUtils.isEmpty(limit.getLimit_warning())
                            ? "该商品限购" + limit.getLimit_num() + "件" : limit.getLimit_warning());
                    return false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Returns before anything changes, so a check alone never touches the cart.
        if (onlyCheck) {
            return true;
        }
        if (inCart == null) {
            // The passed goods object itself enters the cart, so the caller's object gets the
            // count. It starts at 0 and becomes 1 below.
            inCart = goods;
            inCart.setGoodsCount(0);
            pdm.getListGoods().put(goods.getGoods_id(), inCart);
        }
        inCart.setGoodsCount(count + 1);
        inCart.setIs_shopping_car(true);
        Integer inCategory = pdm.getCategorys().get(goods.getCategory_id());
        // A category not counted yet starts at 0.
        pdm.getCategorys().put(goods.getCategory_id(), (inCategory == null ? 0 : inCategory) + 1);
        try {
            // A failed save is only logged. The in-memory cart and category counts keep the
            // change.
            dbutils.saveOrUpdate(inCart);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return true;
    }

    /** Pays a supermarket order with WeChat: the server signs the payment, WeChat takes it. */
    public static void wxpay(Activity activity, IWXAPI api, String orderId) {
        wxRequest(activity, api, orderId, Constants.HOSTBUY + "/ORDER_WXPAY");
    }

    /** Pays a dorm-box order with WeChat. */
    public static void wxBoxPay(Activity activity, IWXAPI api, String orderId) {
        wxRequest(activity, api, orderId, Constants.TBOX_HOST + "/TBOX_ORDER_WXPAY");
    }

    /**
     * Posts the order to url, then builds the WeChat pay request from the signed fields of the
     * answer.
     */
    private static void wxRequest(final Activity activity, final IWXAPI api, String orderId, String url) {
        JSONObject data = new JSONObject();
        try {
            data.put("order_id", orderId);
            data.put("uid", PersonSharePreference.getUserID());
            data.put("payment_id", "3");
            data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new VolleyTask(url).initPOST(activity, data, false, true, new DataTaskListener() {
            @Override
            public void success(String responseData) {
                try {
                    JSONObject json = new JSONObject(responseData);
                    PayReq req = new PayReq();
                    // A missing appid falls back to Constants.WEIXIN_ID and a missing package to
                    // "Sign=WXPay". Other missing fields become "".
                    req.appId = json.optString("appid", Constants.WEIXIN_ID);
                    req.partnerId = json.optString("partnerid");
                    req.prepayId = json.optString("prepayid");
                    req.nonceStr = json.optString("noncestr");
                    req.timeStamp = json.optString("timestamp");
                    req.packageValue = json.optString("package", "Sign=WXPay");
                    req.sign = json.optString("sign");
                    // The app's handle is of the old SDK; the payment request goes through the
                    // current one, registered under the same app id.
                    WXAPIFactory.createWXAPI(activity, req.appId).sendReq(req);
                } catch (Exception e) {
                    // Reached when the answer is not JSON or sending the request throws.
                    Tips.showTips(activity, "支付失败");
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(activity, error.getMessage());
            }
        });
    }

    /**
     * Pays with Alipay: the server gives the signed order text, Alipay pays it on a worker thread,
     * and the result text reaches the handler as what 1.
     */
    public static void byAlipayNew(boolean isBuy, final Activity activity, String subject, String body,
                                   String price, String orderId, final Handler handler) {
        JSONObject data = new JSONObject();
        try {
            data.put("order_id", orderId);
            data.put("subject", subject);
            data.put("body", body);
            data.put("total_fee", price);
            data.put("payment_id", "5");
            // 0 for a supermarket order and 1 for a box order, matching the URL chosen below.
            data.put("is_box", isBuy ? 0 : 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new VolleyTask(isBuy ? Constants.HOSTBUY + "/ORDER_ALIPAY" : Constants.TBOX_HOST + "/TBOX_ORDER_ALIPAY").initPOST(activity, data, false, true,
                new DataTaskListener() {
                    @Override
                    public void success(final String orderInfo) {
                        // PayTask.pay blocks until Alipay finishes, so it runs off the main
                        // thread. The handler brings the result back to its own thread.
                        new Thread() {
                            @Override
                            public void run() {
                                String result = new PayTask(activity).pay(orderInfo, true);
                                handler.sendMessage(handler.obtainMessage(1, result));
                            }
                        }.start();
                    }

                    @Override
                    public void fail(VolleyTaskError error) {
                        // A failed request reaches the handler as what 1 with a result-style text,
                        // so one handler case reads both outcomes.
                        handler.sendMessage(handler.obtainMessage(1, "resultStatus={4000}"));
                    }
                });
    }

    /**
     * Pays from the campus wallet after the pay password was given: the handler hears what 6 when
     * the server took the payment and what 7 when it refused it.
     */
    public static void requestPay(Activity activity, String price, String orderId, String coupon, String time,
                                  final Handler handler, int payWay, int isBuy) {
        JSONObject data = new JSONObject();
        try {
            data.put("openId", PersonSharePreference.getUserID());
            data.put("merchant", Constants.AYJ_MERCHANT);
            data.put("orderId", orderId);
            data.put("amount", price);
            data.put("coupon", coupon);
            data.put("time", time);
            data.put("payway", payWay);
            // Only isBuy 2 gives is_box 1; any other value gives 0. This is the reverse sense of
            // the boolean isBuy in byAlipayNew.
            data.put("is_box", isBuy == 2 ? 1 : 0);
            // MD5 of user id, merchant and order id joined with no separator.
            data.put("msgKey", Md5.md5(PersonSharePreference.getUserID() + Constants.AYJ_MERCHANT + orderId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new XUtilsHttpTask(Constants.HOSTBUY + "/URL_AYJ_PAY").PostRequestAYJ(false, data, new HttpDataListener() {
            @Override
            public void success(String responseData) {
                handler.sendEmptyMessage(6);
            }

            @Override
            public void fail(XUtilsTaskError error) {
                // Without a context, the toast goes to the activity on top.
                Tips.showTips(error.getErrorMsg());
                handler.sendEmptyMessage(7);
            }
        }, true);
    }
}
