/*
 * Starts Alipay, WeChat Pay and UnionPay payments for a fragment and reports their outcomes. pay
 * picks a channel by type. Each channel first sends the request parameters to the server through
 * IonNetInterface; once order data returns, it tells the IPayViewShow view and hands that data to
 * the channel's SDK. Alipay results, and UnionPay results passed in through onActivityResult, go
 * out as sticky PayResultMsg events on EventBus. Static helpers keep the last used channel in
 * shared preferences, with Alipay as the default.
 */
package cn.com.telsalia.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.eventbus.PayResultMsg;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.net.ion.IonNetInterface;
import cn.com.telsalia.net.request.RequestListner;
import cn.com.telsalia.utils.LogUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.utils.SharedPreferencesUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收支付回调
 *
 * @see PayResultMsg
 */
public class PayHelper implements PayType {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;


    public static final String ICON_PAY_SUMSUNG = "http://res.example/icon_pay_samsung.png";
    public static final String ICON_PAY_HUAWEI = "https://res.example/icon_pay_huawei_new.png";
    public static final String ICON_PAY_UPPAY = "http://res.example/icon_pay_uppay.png";
    public static final String ICON_PAY_REALME = "http://res.example/icon_pay_realme.png";
    public static final String ICON_PAY_OPPO = "http://res.example/icon_pay_oppo.png";
    public static final String ICON_PAY_VIVO = "http://res.example/icon_pay_vivo.png";
    public static final String ICON_PAY_MEIZU = "https://res.example/icon_pay_meizu.png";
    public static final String ICON_PAY_MI = "https://res.example/icon_pay_mi.png";
    public static final String ICON_PAY_ONEPLUS = "http://res.example/icon_pay_oneplus.png";


    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NEED_UPGRADE = 2;

    public static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_PARTNER_ID = "YOUR_WEIXIN_PARTNER_ID";//商户号
    private RequestParem coinRequestParam;
    private Activity activity;
    /**
     * Created lazily on first WeChat use and shared by payWeiXin and callWXPay, so registerApp
     * runs once per helper.
     */
    private IWXAPI wxapi;
    private Handler testHandler;
    private IPayViewShow iShow;
    private BaseFragment fragment;

    /**
     * The activity is read from the fragment once, here, and every SDK call uses that stored
     * value; iShow receives the loading, success and error states for all channels.
     */
    public PayHelper(BaseFragment fragment, IPayViewShow iShow) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.iShow = iShow;
    }

    /**
     * Only TYPE_ALI, TYPE_WEIXIN and TYPE_UPPAY start a payment; other types or a null param do
     * nothing, and the boolean results of the channel methods are dropped.
     */
    public void pay(final int type, RequestParem param) {

        if (param == null) return;
        if (type == TYPE_ALI) {
            payAli(param);
        } else if (type == TYPE_WEIXIN) {
            payWeiXin(param);
        } else if (type == TYPE_UPPAY) {
            payUPPay(param, type);
        }

    }

    public boolean payWeiXin(RequestParem param) {
        if (param == null)
            return false;
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(activity, WEIXIN_ID);
            wxapi.registerApp(WEIXIN_ID);
        }
        // Before any server request, the installed WeChat app must report a supported API level of
        // at least this value; otherwise the user gets a toast, the view gets an error with code
        // -1, and false is returned.
        if (570425345 > wxapi.getWXAppSupportAPI()) {
            AlyToast.show("无微信或微信版本太低,不支持微信支付");
            iShow.showPayError(new ResultMessage(-1, "无微信或微信版本太低,不支持微信支付"));
            return false;
        }
        param.setIntercept(true);
        // The request is asynchronous, so returning true only means it was sent.
        IonNetInterface.get().doRequest(param, new RequestListner<WxPayBean>
                (iShow.getRequestTag(), WxPayBean.class) {
            @Override
            public boolean onSuccess(WxPayBean wxPayBean) throws Exception {
                if (wxPayBean != null) {
                    // showPaySuccess marks that the server returned order data; the payment itself
                    // still happens in the WeChat app.
                    iShow.showPaySuccess();
                    callWXPay(wxPayBean);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Only failed results reach the view; success is already handled in onSuccess.
                if (e != null && !e.isSuccess()) {
                    iShow.showPayError(e);
                }
            }

            @Override
            public void onStart() {
                // Only the WeChat path shows a loading state when its request starts.
                iShow.showPayLoading();
            }
        });
        return true;
    }

    public boolean payAli(RequestParem param) {
        if (param == null)
            return false;
        param.setIntercept(true);
        IonNetInterface.get().doRequest(param, new RequestListner<AliPayBean>
                (iShow.getRequestTag(), AliPayBean.class) {
            @Override
            public boolean onSuccess(AliPayBean dataBeanAliPay) throws Exception {
                if (dataBeanAliPay != null) {
                    iShow.showPaySuccess();
                    callAliPay(dataBeanAliPay);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (e != null && !e.isSuccess()) {
                    iShow.showPayError(e);
                }
            }
        });
        return true;
    }

    public boolean payUPPay(RequestParem param, final int paytype) {
        if (param == null)
            return false;
        param.setIntercept(true);
        IonNetInterface.get().doRequest(param, new RequestListner<UPPayBean>
                (iShow.getRequestTag(), UPPayBean.class) {
            @Override
            public boolean onSuccess(UPPayBean upPayBean) throws Exception {
                if (upPayBean != null) {
                    iShow.showPaySuccess();
                    // Only the server's transaction number is used; paytype decides which UnionPay
                    // entry point callUPPay takes.
                    callUPPay(upPayBean.getTn(), paytype);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (e != null && !e.isSuccess()) {
                    iShow.showPayError(e);
                }
            }
        });
        return true;
    }


    /**
     * 调用微信SDK支付
     */
    public void callWXPay(WxPayBean wxPayInfo) {
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(activity, WEIXIN_ID);
            wxapi.registerApp(WEIXIN_ID);
        }
        // Repeats the check for callers that reach callWXPay without going through payWeiXin.
        if (570425345 > wxapi.getWXAppSupportAPI()) {
            AlyToast.show("无微信或微信版本太低,不支持微信支付");
            iShow.showPayError(new ResultMessage(-1, "无微信或微信版本太低,不支持微信支付"));
            return;
        }
        PayReq req = new PayReq();
        req.appId = WEIXIN_ID;
        // An empty partner id from the server falls back to the fixed merchant number.
        req.partnerId = NoNullUtils.isEmpty(wxPayInfo.partnerId) ? WEIXIN_PARTNER_ID : wxPayInfo.getPartnerId();//商户号
        req.prepayId = wxPayInfo.getPrepayId();//预支付ID
        req.nonceStr = wxPayInfo.getRndStr();//随机字符串
        req.timeStamp = String.valueOf(wxPayInfo.getTimeStamp());//时间戳
        req.packageValue = wxPayInfo.getXpackage();
        req.sign = wxPayInfo.getSign();
        wxapi.sendReq(req);
        // The channel is saved as soon as the request is handed to WeChat, before any result,
        // whereas Alipay is saved only on success.
        saveLastPayType(TYPE_WEIXIN);
    }


    /**
     * PayTask.pay blocks until the user leaves Alipay, so it runs on a new thread; the outcome
     * goes out as a sticky PayResultMsg, which subscribers that register later still receive.
     */
    public void callAliPay(final AliPayBean bean) {

        try {
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    String result = alipay.pay(bean.getSign(), false);

                    Result resultObj = new Result(result);
                    String resultStatus = resultObj.getResult();
                    LogUtils.d("@@@@@@@@@@@@@@@@@@@@@result:" + resultStatus);

                    PayResultMsg msg = new PayResultMsg(resultStatus, TYPE_ALI, "");

                    // Status 9000 is success and is the only case that saves Alipay as the last
                    // channel; 6001 and 7001 count as cancels, and every other status is a
                    // failure.
                    if (resultStatus.equals("9000")) {
                        msg.setMsg("支付宝支付成功");
                        saveLastPayType(TYPE_ALI);
                        msg.setSuccess(true);

                    } else if (resultStatus.equals("6001") || resultStatus.equals("7001")) {
                        msg.setMsg("支付宝支付取消");
                        msg.setSuccess(false);
                    } else {
                        msg.setMsg("支付宝支付失败");
                        msg.setSuccess(false);
                    }
                    EventBus.getDefault().postSticky(msg);
                }
            };

            // 在子线程中调用SDK支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * TYPE_UPPAY uses startPay. Any other type uses startSEPay with the type's third and fourth
     * decimal digits as the last argument, e.g. TYPE_UPAY_HUAWEI 3004 gives "04", so such a type
     * needs at least four digits. The returned string is only logged; the outcome is read in
     * onActivityResult.
     */
    public void callUPPay(String tn, int paytype) {
        String payResult = "";
        if (paytype == TYPE_UPPAY) {
            payResult = UPPayAssistEx.startPay(activity, null, null, tn, "00");
        } else {
            payResult = UPPayAssistEx.startSEPay(activity, null, null, tn, "00", ("" + paytype).substring(2, 4));
        }
        LogUtils.e(payResult + "");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 with extras is handled; anything else, or an empty pay_result,
        // returns without posting.
        if (requestCode != 10 || data == null || data.getExtras() == null) {
            return;
        }

        String result = data.getExtras().getString("pay_result");
        LogUtils.d("@@@@@@@@@@@@@@@@@@@@@result:" + result);
        if (NoNullUtils.isEmpty(result)) {
            return;
        }
        PayResultMsg msg = new PayResultMsg(result, TYPE_UPPAY, "");
        // Matching ignores case. A cancel only adds a toast; it and any unrecognised value are
        // still posted, with the message and success state PayResultMsg was built with.
        if (result.equalsIgnoreCase("success")) {
            msg.setMsg("支付成功");
            saveLastPayType(TYPE_ALI);
            msg.setSuccess(true);
        } else if (result.equalsIgnoreCase("fail")) {
            msg.setMsg("支付失败");
            msg.setSuccess(false);
        } else if (result.equalsIgnoreCase("cancel")) {
            AlyToast.show("支付取消");
        }
        EventBus.getDefault().postSticky(msg);
    }


    public static int getLastPayType() {
        return SharedPreferencesUtils.getPreference("shared_preference_buy", "pay_type_last", TYPE_ALI);
    }


    public static void saveLastPayType(int payType) {
        SharedPreferencesUtils.setPreferences("shared_preference_buy", "pay_type_last", payType);
    }

    /**
     * getLastPayType returns TYPE_ALI when nothing is saved, and this resets to that same value
     * rather than removing the key, so both read alike.
     */
    public static void clearLastPayType(){
        saveLastPayType(TYPE_ALI);
    }

}
