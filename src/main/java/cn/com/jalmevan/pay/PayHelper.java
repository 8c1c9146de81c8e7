/*
 * Routes a payment request, chosen by an integer type code, to one payment channel, and turns each
 * channel's outcome into UI callbacks and EventBus messages. Most channels first send the request
 * through IonNetInterface. On a non-null response bean they call iShow.showPaySuccess and pass the
 * bean to a matching call* method, which starts the third-party SDK or app; failed requests go to
 * iShow.showPayError. Results come back on an Alipay worker thread, through an SPDB router
 * callback, or through onActivityResult, and are posted as PayResultMsg. The WeChat API handle is
 * created lazily and reused, the coin request is kept for a retry, and the last pay type is stored
 * in shared preferences.
 */
package cn.com.jalmevan.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.pay.AliPayBean;
import cn.com.jalmevan.model.pay.CoinAccountOutputVO;
import cn.com.jalmevan.model.pay.PFBankCheckBean;
import cn.com.jalmevan.model.pay.PFWalletPayBean;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.model.pay.UPPayBean;
import cn.com.jalmevan.model.pay.WxPayBean;
import cn.com.jalmevan.money.AYJPayUtil;
import cn.com.jalmevan.money.interfaces.AyjCallBack;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.wallet.helper.WalletPayHelper;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.raldato.spdbpay.Engine;
import cn.com.raldato.spdbpay.Router;
import cn.com.raldato.spdbpay.SpdbPayConstant;

import com.alipay.sdk.app.PayTask;
import com.bestpay.app.PaymentTask;
import com.example.caller.BankABCCaller;
import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 付款帮助类
 */
public class PayHelper implements PayType {
    /**
     * Read once in the constructor and used as the context for every SDK launch and page jump.
     */
    private Activity activity;
    private BaseFragment fragment;
    /**
     * Created and registered on first use by payWeiXin or callWXPay, then reused by both.
     */
    private IWXAPI wxapi;
    /**
     * Supplies the network request tag and receives the loading, success and error callbacks of
     * the request-based flows.
     */
    private IPayViewShow iShow;
    /**
     * Set only when pay is called with TYPE_JALMEVAN_COIN, so onActivityResult can run the same
     * coin payment again after a payment password has been set.
     */
    private RequestParem coinRequestParam;


    private Handler testHandler;

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    //vivo支付图标
    public static final String ICON_PAY_VIVO = "http://static-res.example/icon_pay_vivo.png";
    //OPPO支付图标
    public static final String ICON_PAY_OPPO = "http://static-res.example/icon_pay_oppo.png";
    //一加支付图标
    public static final String ICON_PAY_ONEPLUS = "http://static-res.example/icon_pay_oneplus.png";
    //realme支付图标
    public static final String ICON_PAY_REALME = "http://static-res.example/icon_pay_realme.png";
    //华为支付图标
    public static final String ICON_PAY_HUAWEI = "https://static-res.example/icon_pay_huawei_new.png";
    //魅族支付图标
    public static final String ICON_PAY_MEIZU = "https://static-res.example/icon_pay_meizu.png";
    //小米支付图标
    public static final String ICON_PAY_MI = "https://static-res.example/icon_pay_mi.png";
    //三星支付图标
    public static final String ICON_PAY_SUMSUNG = "http://static-res.example/icon_pay_samsung.png";
    //银联快捷支付图标
    public static final String ICON_PAY_UPPAY = "http://static-res.example/icon_pay_uppay.png";

    /**
     * The activity is taken from the fragment right away. Construct this only while the fragment
     * is attached, because getActivity returns null otherwise and that null would be kept for the
     * helper's whole life.
     */
    public PayHelper(BaseFragment fragment, IPayViewShow iShow) {
        activity = fragment.getActivity();
        this.fragment = fragment;
        this.iShow = iShow;
    }

    /**
     * A null request is ignored, and a type matching none of the branches does nothing. Only the
     * UPPay branch passes the type on, because callUPPay uses it to choose between full and quick
     * payment. Only the coin branch stores the request before dispatching.
     */
    public void pay(int type, RequestParem req) {
        if (req == null) {
            return;
        }
        if (type == TYPE_ALI) {
            payAli(req);
        } else if (type == TYPE_WEIXIN) {
            payWeiXin(req);
        } else if (type == TYPE_WALLET) {
            payWallet(req);
        } else if (type == TYPE_ZERO_PAY) {
            payZero(req);
        } else if (type == TYPE_PUFA_FUTURE_CARD) {
            payPufaFutureCard(req);
        } else if (type == TYPE_PUFA_CREDIT_CARD) {
            payPufaCreditCard(req);
        } else if (type == TYPE_JALMEVAN_COIN) {
            coinRequestParam = req;
            payJalmevanCoin(req);
        } else if (type == TYPE_UPPAY) {
            payUPPay(req, type);
        } else if (type == TYPE_BESTPAY) {
            payBestPAY(req);
        } else if (type == TYPE_PUFA_WALLET) {
            payPUFAWalletPAY(req);
        }

    }

    /**
     * 微信支付
     *
     * @param req
     * @return
     */
    public boolean payWeiXin(RequestParem req) {
        // Returns true once the order request has been sent, not when payment succeeds; the
        // payment outcome arrives later through the SDK.
        if (null == req) {
            return false;
        }
        // Creating the API object registers the app id before any version query or request is
        // made.
        if (null == wxapi) {
            wxapi = WXAPIFactory.createWXAPI(activity, UrlAddress.WEIXIN_ID);
            wxapi.registerApp(UrlAddress.WEIXIN_ID);
        }

        // The version check runs before the network call, so no order is requested when WeChat is
        // missing or its supported API level is below this threshold.
        if (570425345 > wxapi.getWXAppSupportAPI()) {
            AlyToast.show("无微信或微信版本太低,不支持微信支付");
            iShow.showPayError(new ResultMessage(-1, "无微信或微信版本太低,不支持微信支付"));
            return false;
        }

        req.setIntercept(true);
        // The request tag ties this request to the view supplied by iShow.
        IonNetInterface.get().doRequest(req, new RequestListner<WxPayBean>(iShow.getRequestTag(), WxPayBean.class) {

            @Override
            public boolean onSuccess(WxPayBean wxPayBean) throws Exception {
                // showPaySuccess here only means the order data arrived; the WeChat client still
                // has to complete the payment.
                if (null != wxPayBean) {
                    iShow.showPaySuccess();
                    callWXPay(wxPayBean);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Only failed results are reported; a successful end needs no extra handling
                // because onSuccess already acted.
                if (null != e && !e.isSuccess()) {
                    iShow.showPayError(e);
                }
            }

            @Override
            public void onStart() {
                // Only the WeChat flow shows a loading state when the request starts.
                iShow.showPayLoading();
            }
        });

        return true;
    }

    /**
     * 支付宝支付
     *
     * @param req
     * @return
     */
    public boolean payAli(RequestParem req) {
        if (null == req) {
            return false;
        }
        req.setIntercept(true);
        // The same request, success and error pattern as WeChat, without the install check.
        IonNetInterface.get().doRequest(req, new RequestListner<AliPayBean>(iShow.getRequestTag(), AliPayBean.class) {

            @Override
            public boolean onSuccess(AliPayBean bean) throws Exception {
                if (null != bean) {
                    iShow.showPaySuccess();
                    callAliPay(bean);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (null != e && !e.isSuccess()) {
                    iShow.showPayError(e);
                }
            }
        });
        return true;
    }

    /**
     * 银联快捷支付
     *
     * @param req
     * @return
     */
    public boolean payUPPay(RequestParem req, final int paytype) {
        // paytype is final because the anonymous callback captures it and passes it to callUPPay.
        if (null == req) {
            return false;
        }
        req.setIntercept(true);
        IonNetInterface.get().doRequest(req, new RequestListner<UPPayBean>(iShow.getRequestTag(), UPPayBean.class) {
            @Override
            public boolean onSuccess(UPPayBean upPayBean) throws Exception {
                if (null != upPayBean) {
                    iShow.showPaySuccess();
                    callUPPay(upPayBean, paytype);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (null != e && !e.isSuccess()) {
                    iShow.showPayError(e);
                }
            }
        });

        return true;
    }

    /**
     * 翼支付
     *
     * @param req
     * @return
     */
    public boolean payBestPAY(RequestParem req) {
        if (null == req) {
            return false;
        }
        req.setIntercept(true);
        // The BestPay order response is parsed as AliPayBean, and only its sign is passed on.
        IonNetInterface.get().doRequest(req, new RequestListner<AliPayBean>(iShow.getRequestTag(), AliPayBean.class) {

            @Override
            public boolean onSuccess(AliPayBean aliPayBean) throws Exception {
                if (null != aliPayBean) {
                    iShow.showPaySuccess();
                    callBestPay(aliPayBean.getSign());
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (null != e && !e.isSuccess()) {
                    iShow.showPayError(e);
                }
            }
        });

        return true;
    }

    /**
     * 浦发钱包支付
     *
     * @param req
     * @return
     */
    public boolean payPUFAWalletPAY(RequestParem req) {
        if (null == req) {
            return false;
        }
        req.setIntercept(true);
        // The response carries the plain text, signature and launch flag that callPUFAWalletPay
        // puts into the SPDB stage URL.
        IonNetInterface.get().doRequest(req, new RequestListner<PFWalletPayBean>(iShow.getRequestTag(), PFWalletPayBean.class) {

            @Override
            public boolean onSuccess(PFWalletPayBean pfWalletPayBean) throws Exception {
                if (null != pfWalletPayBean) {
                    iShow.showPaySuccess();
                    callPUFAWalletPay(pfWalletPayBean);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (null != e && !e.isSuccess()) {
                    iShow.showPayError(e);
                }
            }
        });

        return true;
    }

    /**
     * 0元支付
     *
     * @param req
     */
    public void payZero(RequestParem req) {
        // Unlike the request-based flows, no iShow callbacks are made. Both outcomes go out as
        // ordinary, non-sticky EventBus posts with code 6, so only subscribers already registered
        // receive them.
        AYJPayUtil.payOnAYJ(activity, req, iShow.getRequestTag(), new AyjCallBack() {
            @Override
            public void success(String result) {
                PayResultMsg msg = new PayResultMsg(result, 6, "0元付支付成功", true);
                EventBus.getDefault().post(msg);
            }

            @Override
            public void fail(String result, String errorMsg) {
                PayResultMsg msg = new PayResultMsg(result, 6, errorMsg, false);
                EventBus.getDefault().post(msg);
            }
        });
    }

    /***
     * 钱包支付
     */
    public void payWallet(RequestParem parem) {
        // Handled entirely by WalletPayHelper, which receives the fragment rather than the
        // activity.
        WalletPayHelper.walletPay(fragment, parem);
    }

    /**
     * 浦发FutureCard支付
     *
     * @param req
     * @return
     */
    public boolean payPufaFutureCard(RequestParem req) {

        // Shares payPufa with the credit card path; the map's "provider" entry, not this method,
        // decides which card message and page are used.
        return payPufa(req);
    }

    /**
     * 浦发信用卡支付
     *
     * @param req
     * @return
     */
    public boolean payPufaCreditCard(RequestParem req) {

        return payPufa(req);
    }

    /**
     * The request itself is never sent. Its map only supplies provider, orderId and sysCode for a
     * binding check, and a found binding leads to the bank pay page. provider must be present as
     * an Integer, because intValue is called on it.
     */
    private boolean payPufa(RequestParem req) {

        if (null == req || null == req.getMapParems()) {
            return false;
        }

        Map<String, Object> mapParems = req.getMapParems();

        final Integer provider = (Integer) mapParems.get("provider");
        final String orderId = (String) mapParems.get("orderId");
        final Integer sysCode = (Integer) mapParems.get("sysCode");

        IonNetInterface.get().doRequest(MoneyRequestParemUtils.getPFBankCheck(provider.intValue()),
                new RequestListner<PFBankCheckBean>(iShow.getRequestTag(), PFBankCheckBean.class) {

                    @Override
                    public boolean onSuccess(List<PFBankCheckBean> pfBankCheckBeen) throws Exception {
                        // An empty list, or a null first element, means no card is bound, and the
                        // message is chosen by comparing provider with TYPE_PUFA_FUTURE_CARD.
                        if (NoNullUtils.isEmptyOrNull(pfBankCheckBeen) || null == pfBankCheckBeen.get(0)) {

                            if (provider.intValue() == TYPE_PUFA_FUTURE_CARD) {
                                iShow.showPayError(ResultMessage.error("您尚未绑定FutureCard"));
                            } else {
                                iShow.showPayError(ResultMessage.error("您尚未绑定浦发信用卡"));
                            }
                        } else {

                            // Only the first binding is used; its id and mobile number are passed
                            // to the bank pay page together with the order data.
                            PFBankCheckBean bean = pfBankCheckBeen.get(0);
                            // 跳转去支付
                            JumpUtils.toPFBankPayFragment(activity, provider, bean.getId(), sysCode, orderId, bean.getMobile());
                        }
                        // The return value is whatever the base listener returns for the same
                        // list, whichever branch ran.
                        return super.onSuccess(pfBankCheckBeen);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        if (null != e && !e.isSuccess()) {

                            // Error code -10005 gets the same not-bound message as an empty
                            // success response; every other failure is shown unchanged.
                            if (e.getErrorCode() == -10005) {

                                if (provider.intValue() == TYPE_PUFA_FUTURE_CARD) {
                                    iShow.showPayError(ResultMessage.error("您尚未绑定FutureCard"));
                                } else {
                                    iShow.showPayError(ResultMessage.error("您尚未绑定浦发信用卡"));
                                }
                            } else {
                                iShow.showPayError(e);
                            }


                        }
                    }
                });


        return true;
    }

    /***
     * 安来也西游币支付
     *
     * @param req
     * @return
     */
    private boolean payJalmevanCoin(RequestParem req) {

        // Checks the coin account's status and then shows the pay dialog, sends the user to set a
        // password, or shows an error. The request map must hold orderId and sysCode.
        if (null == req || null == req.getMapParems()) {
            return false;
        }

        Map<String, Object> mapParems = req.getMapParems();

        final String orderId = (String) mapParems.get("orderId");
        final Integer sysCode = (Integer) mapParems.get("sysCode");

        IonNetInterface.get().doRequest(MoneyRequestParemUtils.getALYCoinCheck(),
                new RequestListner<CoinAccountOutputVO>(iShow.getRequestTag(), CoinAccountOutputVO.class) {

                    @Override
                    public boolean onSuccess(CoinAccountOutputVO coinAccountOutputVO) throws Exception {


                        // Status values: -1 frozen, 1 payable, 0 no payment password, 2 abnormal;
                        // any other value gives a generic error.
                        switch (coinAccountOutputVO.getStatus()) {
                            case -1:    // 账号冻结
                                iShow.showPayError(ResultMessage.error("您的西游币账号已被冻结，请联系客服"));
                                break;
                            case 1:     // 可支付
                                // The dialog is shown through the fragment's FragmentManager, so
                                // the fragment must still be attached when the check returns.
                                CoinPayFragment.newInstance(coinAccountOutputVO.getId(), sysCode, orderId).show(fragment.getFragmentManager(), "coin_pay");
                                break;
                            case 0:     // 未设置支付密码
                                AlyToast.show("您尚未设置支付密码，请设置支付密码");
                                // When the password page returns RESULT_OK under
                                // JumpUtils.COIN_SET_PASSWORD, onActivityResult repeats the stored
                                // coin payment.
                                JumpUtils.toSetCoinPwdFragment(activity, coinAccountOutputVO.getId(), 0);
                                break;
                            case 2:     // 账号异常
                                iShow.showPayError(ResultMessage.error("您的西游币账号异常，请联系客服"));
                                break;
                            default:
                                iShow.showPayError(ResultMessage.error("未知错误"));
                                break;

                        }

                        return super.onSuccess(coinAccountOutputVO);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        if (null != e && !e.isSuccess()) {
                            iShow.showPayError(e);
                        }
                    }
                });


        return true;
    }

    /**
     * 调用微信支付
     * 并且对保存对应标志
     *
     * @param wxPayInfo
     */
    public void callWXPay(WxPayBean wxPayInfo) {
        // A paySource of 1 sends the payment to the aggregated SDK with platform "4" and skips the
        // WeChat SDK entirely.
        if (wxPayInfo.getPaySource() == 1) {
            invokeFusedPaySDK("4", wxPayInfo.getMpayInfo());
            return;
        }
        // Repeated here because callWXPay is public and can be called without payWeiXin having
        // created the API.
        if (null == wxapi) {
            wxapi = WXAPIFactory.createWXAPI(activity, UrlAddress.WEIXIN_ID);
            wxapi.registerApp(UrlAddress.WEIXIN_ID);
        }

        if (570425345 > wxapi.getWXAppSupportAPI()) {
            AlyToast.show("无微信或微信版本太低,不支持微信支付");
            iShow.showPayError(new ResultMessage(-1, "无微信或微信版本太低,不支持微信支付"));
            return;
        }

        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        // An empty partner id from the server is replaced by a fixed value; every other field is
        // copied from the bean.
        req.partnerId = NoNullUtils.isEmpty(wxPayInfo.getPartnerId()) ? "YOUR_WX_PARTNER_ID" : wxPayInfo.getPartnerId();
        req.prepayId = wxPayInfo.getPrepayId();
        req.nonceStr = wxPayInfo.getRndStr();
        // The WeChat PayReq takes the timestamp as a string, so the bean's value is converted.
        req.timeStamp = String.valueOf(wxPayInfo.getTimeStamp());
        req.packageValue = wxPayInfo.getXpackage();
        req.sign = wxPayInfo.getSign();
        wxapi.sendReq(req);
        // The last pay type is saved as soon as the request reaches WeChat, before the user
        // completes payment. Alipay, by contrast, saves only on a "9000" result.
        saveLastPayType(TYPE_WEIXIN);

    }

    /**
     * 调用支付宝支付
     * 并且对保存对应标志
     *
     * @param bean
     */
    public void callAliPay(final AliPayBean bean) {
        // Platform "7" selects the aggregated SDK for the Alipay path when paySource is 1.
        if (bean.getPaySource() == 1) {
            invokeFusedPaySDK("7", bean.getMpayInfo());
            return;
        }
        try {
            // The Alipay PayTask.pay call blocks until the user finishes, so it runs on a new
            // thread rather than the caller's thread.
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(activity);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(bean.getSign(), false);

                    // The raw SDK result is reduced to a status string; "9000" counts as success,
                    // "6001" and "7001" as cancel, and anything else as failure.
                    String s = new Result(result).getResult();

                    LogUtils.d("@@@@@@@@@@@@@@@@@@@@@result:" + s);

                    PayResultMsg alipayMsg = new PayResultMsg(s,
                            5, "");
                    if (s.equals("9000")) {
                        alipayMsg.setMsg("支付宝支付成功");
                        saveLastPayType(TYPE_ALI);
                        alipayMsg.setSuccess(true);
                    } else if (s.equals("6001") || s.equals("7001")) {
                        alipayMsg.setMsg("支付宝支付取消");
                        alipayMsg.setSuccess(false);
                    } else {
                        alipayMsg.setMsg("支付宝支付失败");
                        alipayMsg.setSuccess(false);
                    }
                    // Posted sticky, so a subscriber that registers after the payment finishes
                    // still receives the last result.
                    EventBus.getDefault().postSticky(
                            alipayMsg);
                }
            };

            // The surrounding try only covers creating and starting the thread; exceptions thrown
            // inside run are not caught here.
            new Thread(payRunnable).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用银联支付
     */
    public void callUPPay(UPPayBean upPayBean, int payType) {
        // The same mode value is used both as the startPay mode and as the quick-pay channel type.
        String mode = "00";
        if (upPayBean.getPaySource() == 1) {
            invokeFusedPaySDK("5", upPayBean.getMpayInfo());
            return;
        }
        // TYPE_UPPAY starts a normal UnionPay payment with the transaction number; any other type
        // starts quick pay with a two-digit code taken from the type.
        if (payType == TYPE_UPPAY) {
            LogUtils.e(""+UPPayAssistEx.startPay(activity, null, null, upPayBean.getTn(), mode));
        } else {
            //快捷支付参数:
            String orderInfo = upPayBean.getTn();
            String channelType = mode;
            // 取支付类型的第3、4位作为快捷支付编号
            String url = "" + payType;
            // For example, payType 1234 becomes "1234", and substring(2, 4) gives "34". A type
            // with fewer than four decimal characters makes substring throw.
            String no = url.substring(2, 4);
            LogUtils.e(""+UPPayAssistEx.startSEPay(activity,
                    null, null, orderInfo, channelType, no));
        }
    }

    /**
     * 调用翼支付支付
     *
     * @param sign
     */
    public void callBestPay(String sign) {
        // An empty sign does nothing and reports nothing. The BestPay result comes back through
        // onActivityResult with request code 1000.
        if (!NoNullUtils.isEmpty(sign)) {

            PaymentTask paymentTask = new PaymentTask(activity);

            paymentTask.pay(sign);

        }
    }

    /**
     * 调用数字货币支付(H5)
     *
     * @param payUrl
     */
    public void callDigitalRMBPay(String payUrl) {

        // An empty URL is ignored; otherwise the H5 page opens in the app's web view with the
        // title "支付".
        if (!NoNullUtils.isEmpty(payUrl)) {

            JumpUtils.toWebViewActivity(activity, payUrl, "支付", false, false, false);

        }

    }

    /**
     * 调用农行支付
     *
     * @param tokenId
     */
    public void callNonghangPay(String tokenId) {
        // When the ABC app is available, it is started with this app's package, a result activity
        // and the token. Otherwise the user is sent to the market page to install it.
        if (BankABCCaller.isBankABCAvaiable(activity)) {
            BankABCCaller.startBankABC(activity,
                    "cn.com.jalmevan",
                    "cn.com.jalmevan.PayDemoResultActivity", "pay", tokenId);
        } else {
            // 未安装农行App，跳转应用市场下载
            Uri uri = Uri.parse("market://details?id=com.android.bankabc");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the market intent start even if the activity is not in the foreground.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }


    /**
     * 调用浦发支付
     *
     * @param pfWalletPayBean
     */
    public void callPUFAWalletPay(PFWalletPayBean pfWalletPayBean) {
        // A null bean does nothing. The result callback is registered before the stage is
        // launched, so it is in place when the SPDB module reports back.
        if (pfWalletPayBean != null) {

            Engine.registerModule("payResult", new Router.RouterCallback() {
                @Override
                public void run(Context context, String plain, String signature, String callback) {
                    // The result is read from the Engine session key "payResultData", not from the
                    // callback arguments.
                    LogUtils.d("SPDBPA", "xxxxx:" + Engine.sessionGetString("payResultData"));
                    String payResultData = Engine.sessionGetString("payResultData");

                    PayResultMsg alipayMsg = new PayResultMsg(payResultData,
                            17, "");
                    // A null result, or one without "Success", is posted as a failure with code
                    // 17.
                    if (payResultData != null && payResultData.contains("Success")) {
                        alipayMsg.setMsg("支付成功");
                        alipayMsg.setSuccess(true);
                    } else {
                        alipayMsg.setMsg("支付失败");
                        alipayMsg.setSuccess(false);
                    }
                    EventBus.getDefault().postSticky(alipayMsg);
                }

                @Override
                public void permissionCheck(SpdbPayConstant.PERMISSION permission, String s, boolean b) {

                }
            });

            // The query values are joined into the URL as-is, so they must already be in the form
            // the stage expects.
            Engine.launchStage("main.login?Plain=" + pfWalletPayBean.getPlain()
                    + "&Signature=" + pfWalletPayBean.getSignature()
                    + "&LaunchSPDBBankAPP=" + pfWalletPayBean.getLaunchSPDBBankAPP());


        }
    }


    /**
     * Must be forwarded from the host's onActivityResult. The three request-code checks are
     * separate ifs, and each block handles only its own code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == JumpUtils.COIN_SET_PASSWORD) {//资金密码对话框响应
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled password setup reports "支付已取消". On RESULT_OK the stored coin request
                // is paid again; if none was stored, pay returns at once because the request is
                // null.
                pay(11, this.coinRequestParam);
            } else {
                iShow.showPayError(ResultMessage.error("支付已取消"));
            }
        }
        // A missing extras bundle or an empty pay_result posts nothing. A value other than
        // success, fail or cancel is still posted, with an empty message.
        if (requestCode == 10) {
            // 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
            if (data == null || data.getExtras() == null) {
                return;
            }
            String str = data.getExtras().getString("pay_result");

            LogUtils.d("@@@@@@@@@@@@@@@@@@@@@result:" + str);
            if (!NoNullUtils.isEmpty(str)) {
                PayResultMsg msg = new PayResultMsg(str, 30, "");
                if (str.equalsIgnoreCase("success")) {
                    msg.setMsg("支付成功");
                    // Only a "success" result under request code 10 updates the stored last pay
                    // type.
                    saveLastPayType(5);
                    msg.setSuccess(true);
                } else if (str.equalsIgnoreCase("fail")) {
                    msg.setMsg("支付失败");
                    msg.setSuccess(false);
                } else if (str.equalsIgnoreCase("cancel")) {
                    msg.setMsg("支付取消");
                    msg.setSuccess(false);
                }
                EventBus.getDefault().postSticky(msg);

            }

        }

        // Here resultCode, not the returned string, decides the outcome. A null "result" extra is
        // treated as a cancel whatever resultCode is.
        if (requestCode == 1000) {//翼支付回调

            if (data == null || data.getExtras() == null) {
                return;
            }
            Bundle extras = data.getExtras();
            String str = extras.getString("result");

            LogUtils.d("@@@@@@@@@@@@@@@@@@@@@result:" + str);

            PayResultMsg msg = new PayResultMsg(str, 40, "");
            if (str != null) {

                if (resultCode == Activity.RESULT_OK) {
                    msg.setMsg("支付成功");
                    msg.setSuccess(true);

                } else if(resultCode == Activity.RESULT_CANCELED){
                    msg.setMsg("支付取消");
                    msg.setSuccess(false);

                }else  {
                    msg.setMsg("支付失败");
                    msg.setSuccess(false);
                }

            } else{
                msg.setMsg("支付取消");
                msg.setSuccess(false);
            }
            EventBus.getDefault().postSticky(msg);


        }
    }

    /**
     * 调用快钱聚合支付SDK
     *
     * @param platform 支付平台
     * @param mpayInfo 支付信息
     */
    private void invokeFusedPaySDK(String platform, String mpayInfo) {
        // Callers pass "4" for WeChat, "7" for Alipay and "5" for UnionPay. Only UnionPay gets the
        // test-environment flag explicitly set to false.
        FusedPayRequest request = new FusedPayRequest();
        request.setPlatform(platform);
        request.setMpayInfo(mpayInfo);
        if ("5".equals(platform)) {
            request.setUnionPayTestEnv(false);
        }
        // The callback scheme id is the same fixed value for every platform.
        request.setCallbackSchemeId("cn.com.jalmevan.PayDemoResultActivity");
        FusedPayApiFactory.createPayApi(activity).pay(request);
    }

    /**
     * Defaults to TYPE_ALI when nothing has been saved.
     */
    public static int getLastPayType() {
        // Reads the "pay_type_last" key from the "shared_preference_buy" store. Values are written
        // by a WeChat launch, an Alipay "9000" result, a "success" result under request code 10,
        // or clearLastPayType.
        return SharedPreferencesUtils.getPreference(
                "shared_preference_buy",
                "pay_type_last",
                TYPE_ALI);
    }

    /**
     * Overwrites any earlier value; no check is made that the type is one pay() handles.
     */
    public static void saveLastPayType(int type) {
        SharedPreferencesUtils.setPreferences(
                "shared_preference_buy",
                "pay_type_last",
                type);
    }

    /**
     * Clearing writes TYPE_ALI, the same value as the default in getLastPayType, rather than removing the
     * key.
     */
    public static void clearLastPayType() {
        saveLastPayType(TYPE_ALI);
    }
}
