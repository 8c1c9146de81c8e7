/*
 * Loads the payment methods the server offers and starts the chosen payment through the WeChat,
 * Alipay or UnionPay SDK. requestPayWay fetches the server list and hands it to addAndroidPay,
 * which may append one device wallet entry before the view receives the list. pay() then asks the
 * server for an order payload and sends it to the matching call*Pay method. WeChat is only
 * launched from here. Alipay results are worked out on a background thread and UnionPay results
 * arrive through onActivityResult; both are posted as sticky PayResultEvent objects on RxBus. The
 * WeChat API handle and the worker pool are created lazily on first use and then reused.
 */
package cn.zalbetix.base.middle.pay.contract;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.code.ThreadPoolUtils;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.middle.init.BaseUrlAddress;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.net.NetworkConfig;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.RetrofitManager;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.pay.mode.AliPayBean;
import cn.zalbetix.base.middle.pay.mode.PayBean;
import cn.zalbetix.base.middle.pay.mode.PayResult;
import cn.zalbetix.base.middle.pay.mode.PayResultEvent;
import cn.zalbetix.base.middle.pay.mode.PayWayBean;
import cn.zalbetix.base.middle.pay.mode.UPPayBean;
import cn.zalbetix.base.middle.pay.mode.WxPayBean;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.ArrayList;
import java.util.List;

public class PayPresenter implements PayContract.IPresenter {
    public static final String ICON_PAY_SUMSUNG="http://img.example/icon_pay_samsung.png";
    public static final String ICON_PAY_UPPAY="http://img.example/icon_pay_uppay.png";
    public static final String ICON_PAY_HUAWEI="https://img.example/icon_pay_huawei.png";
    public static final String ICON_PAY_MEIZU="https://img.example/icon_pay_meizu.png";
    public static final String ICON_PAY_MI="https://img.example/icon_pay_mi.png";
    public static final int PLUGIN_NEED_UPGRADE = 2;
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_VALID = 0;

    private PayContract.IView iView;
    /**
     * Created and registered on the first WeChat payment and reused for later ones.
     */
    private IWXAPI wxapi;
    /**
     * Single-thread pool, so Alipay calls made in a row run one after another.
     */
    private ThreadPoolUtils threadPoolUtils;
    /**
     * Static, so it is built once when the class loads and shared by every presenter instance,
     * using the signed Retrofit for the order base URL.
     */
    private static final PayServer payServer=RetrofitManager.getInstance().getSignRetrofit(BaseUrlAddress.getJavaOrderUrl()).create(PayServer.class);
    /**
     * Passed to every SDK call; the Alipay path casts it to Activity.
     */
    private Context context;

    public PayPresenter(PayContract.IView iView,Context context) {
        this.iView=iView;
        this.context=context;
    }

    @Override
    public void requestPayWay() {
        // The call is bound to the view's lifecycle. On success the list goes through
        // addAndroidPay instead of straight to the view, so a device wallet option can be added
        // first.
        payServer.requestPayWay(MyShopCoreConstant.loginToken).compose(iView.toBindLifecycle()).subscribe(new BaseNetSingleObserver<List<PayWayBean>>() {
            @Override
            public void onSuccess(List<PayWayBean> data) {
                addAndroidPay(context,data);
            }

            @Override
            public void onException(ResultException e) {
              ToastUtils.showShortToast(e.getMessage());
            }
        });

    }

    @Override
    public void pay(final int payWay,String orderId) {
        // Bad input is rejected before the wait dialog opens, so no dialog is left showing.
        if (payWay==0||orderId==null){
            ToastUtils.showShortToast("支付异常");
            return;
        }
        iView.showWaitDialog("正在努力支付中...");
        UserInfoUtils.getUserInfoBean();
        int payType=payWay;
        //闪付统一按银联类型下单
        if (payWay>3000){
            payType=30;
        }
        payServer.getPayRequest(MyShopCoreConstant.loginToken,orderId,payType).compose(iView.toBindLifecycle()).subscribe(new BaseNetSingleObserver<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean) {
                // The dialog is closed before any SDK is launched. A payWay that matches none of
                // the branches just closes the dialog and does nothing else.
                iView.dismissWaitDialog();
                if (payWay==3){
                    callWXPay(payBean.toWxPayBean());//调起微信支付
                } else if (payWay==5){
                    callAliPay(payBean.toAliPayBean());

                }else if (payWay==30||(payWay>3000&&payWay<3999)){
                    callUPPay(payBean.toUPPayBean(),payWay);
                }
            }

            @Override
            public void onException(ResultException e) {
                ToastUtils.showShortToast(e.getMessage());
                iView.dismissWaitDialog();
            }
        });
    }
    /**
     * 调起微信支付
     * @param wxPayInfo
     */
    public void callWXPay(WxPayBean wxPayInfo) {
        // Creation and registration happen only once and are kept in the field.
        if (wxapi == null) {
            //微信支付入口
            wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            wxapi.registerApp("YOUR_WX_APP_ID");
        }
        // Stops before building a request when the installed WeChat reports an API level below
        // this minimum. The user sees a toast and the view gets an error.
        if (570425345 > wxapi.getWXAppSupportAPI()) {
            //无微信或微信版本太低,不支持微信支付
            ToastUtils.showShortToast("无微信或微信版本太低,不支持微信支付");
            iView.showPayError(new ResultException(NetworkConfig.ERROR_OPERATION,"无微信或微信版本太低,不支持微信支付"));
            return;
        }

        PayReq req = new PayReq();
        //appid是在你注册的开放平台申请的 APPID
        req.appId = "YOUR_WX_APP_ID";
        //【字段类型】String【填最大长度】 32 【是否必这个字段应该是你们请求服务器传过来的】
        // 支付商户号 自己的商户号则填自己的，
        req.partnerId = NoNullUtils.isEmpty(wxPayInfo.getPartnerId())?"YOUR_WX_PARTNER_ID":wxPayInfo.getPartnerId();
        // 预支付交易会话ID
        req.prepayId = wxPayInfo.getPrepayId();
        //随机字符串
        req.nonceStr = wxPayInfo.getRndStr();
        //时间戳
        req.timeStamp = String.valueOf(wxPayInfo.getTimeStamp());
        // 扩展字段
        req.packageValue = wxPayInfo.getXpackage();
        //根据密钥申请的签名
        req.sign = wxPayInfo.getSign();
        //拉起微信支付
        wxapi.sendReq(req);
    }



    /**
     * 调起支付宝支付
     */

    public void callAliPay(final AliPayBean bean) {
        try {
            if (threadPoolUtils == null) {
                threadPoolUtils = new ThreadPoolUtils(ThreadPoolUtils.Type.SingleThread, 1);
            }
            // PayTask.pay blocks until the user finishes, so it runs on the pool thread and not on
            // the main thread.
            threadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {

                        if (!checkAliPayInstalled(context)) {
                            // This runnable runs on the pool thread, so the view callback is
                            // posted back to the main looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    iView.showPayError(new ResultException(NetworkConfig.ERROR_OPERATION,"未安装支付宝~"));
                                }
                            });
                            return;
                        }
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask((Activity) context);
                        // 调用支付接口，获取支付结果
                        String pay_msg = alipay.pay(bean.getSign(), false);
                        PayResult payResult = new PayResult(pay_msg);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String result = payResult.getResult();
                        LogUtils.d("aliPay result:" + result);
                        // The event is tagged 5, the same value pay() uses for Alipay. "9000"
                        // means success, "6001" or "7001" mean cancelled, and any other code means
                        // failure.
                        PayResultEvent resultEvent = new PayResultEvent(5, result);
                        if (result.equals("9000")) {
                            resultEvent.setMsg("支付宝支付成功");
                            resultEvent.setSuccess(true);
                        } else if (result.equals("6001") || result.equals("7001")) {
                            resultEvent.setMsg("支付宝支付取消");
                            resultEvent.setSuccess(false);
                        } else {
                            resultEvent.setMsg("支付宝支付失败");
                            resultEvent.setSuccess(false);
                        }
                        // Posted sticky, so a subscriber that registers after the payment finishes
                        // still gets the latest result.
                        RxBus.getInstance().postSticky(resultEvent);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝是否安装
     *
     * @param context
     * @return
     */
    public static boolean checkAliPayInstalled(Context context) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Returns true only if some installed activity can handle the alipays URI scheme.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    /**
     * 调起银联支付
     * @param upPayBean
     * @param payType
     */
    public void callUPPay(UPPayBean upPayBean, int payType) {
        String result = null;
        String tn = upPayBean.getTn();
        // 30 means card payment. Any other value is a device wallet, and its two-digit wallet type
        // is taken from characters 2 and 3 of the number. For example, 3027 becomes "27", the same
        // seType that addAndroidPay turned into provider 3027.
        if (payType == 30) {
            //银行卡
            result = UPPayAssistEx.startPay(context, null, null, tn, "00");
        } else {
            //闪付
            result = UPPayAssistEx.startSEPay(context, null, null, tn, "00", ("" + payType).substring(2, 4));
        }
        // The return value is only logged; the payment outcome comes back later through
        // onActivityResult.
        LogUtils.e(result + "");
    }

    /**
     * 添加安卓闪付
     *
     * @param context
     * @param beans
     */
    public void addAndroidPay(Context context, final List<PayWayBean> beans) {
            try{
                // The device wallet is queried only when the server list contains the UnionPay
                // entry (provider 30); its recommend text is copied onto the added entry.
                PayWayBean bean = hasUPPayType(beans);
                //空判断 如果为空则不予以请求闪付服务
                if (bean != null) {
                    UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
                        @Override
                        public void onResult(String seName, String seType, int cardNumbers, Bundle reserved) {
                            LogUtils.d("UPPAY_SETYPE-----------:" + seName + seType + cardNumbers);
                            // Works on a copy, so the server list passed in is left unchanged and
                            // can still be shown on the error paths.
                            List<PayWayBean> datas = new ArrayList<PayWayBean>();
                            datas.addAll(beans);
                            // Each known wallet type becomes provider 3000 plus its type digits
                            // (02 → 3002). pay() then orders it as type 30 and callUPPay rebuilds
                            // the type from those digits.
                            if ("02".equals(seType)) { //三星设备
                                PayWayBean samsungBean = new PayWayBean();
                                samsungBean.setRecommendInfo(bean.getMobileRecommendInfo());
                                samsungBean.setIconUrl(ICON_PAY_SUMSUNG);
                                samsungBean.setName(seName);
                                samsungBean.setProvider(3002);
                                datas.add(samsungBean);
                            } else if ("04".equals(seType)) {//华为设备
                                PayWayBean huaweiBean = new PayWayBean();
                                huaweiBean.setRecommendInfo(bean.getMobileRecommendInfo());
                                huaweiBean.setIconUrl(ICON_PAY_HUAWEI);
                                huaweiBean.setName(seName);
                                huaweiBean.setProvider(3004);
                                datas.add(huaweiBean);
                            } else if ("27".equals(seType)) { //魅族设置
                                PayWayBean meizuBean = new PayWayBean();
                                meizuBean.setRecommendInfo(bean.getMobileRecommendInfo());
                                meizuBean.setIconUrl(ICON_PAY_MEIZU);
                                meizuBean.setName(seName);
                                meizuBean.setProvider(3027);
                                datas.add(meizuBean);
                            } else if ("25".equals(seType)) {  //小米设置
                                PayWayBean miBean = new PayWayBean();
                                miBean.setRecommendInfo(bean.getMobileRecommendInfo());
                                miBean.setIconUrl(ICON_PAY_MI);
                                miBean.setName(seName);
                                miBean.setProvider(3025);
                                datas.add(miBean);
                            }
                            // An unrecognised seType shows the copy, which then equals the server
                            // list.
                            iView.showPayWay(datas);

                        }

                        @Override
                        public void onError(String seName, String seType, String errorCode, String errorDesc) {
                            LogUtils.d("UPPAY_SETYPE error-----------:" + seName + seType + errorCode + errorDesc);
                            // If the wallet query fails, the server list is shown as it came.
                            iView.showPayWay(beans);
                        }
                    });
                } else {
                    iView.showPayWay(beans);
                }

            }catch (Exception e){
                iView.showPayWay(beans);
            }


    }



    /**
     * 检索是否有银联支付选项
     *
     * @return
     */
    public static PayWayBean hasUPPayType(List<PayWayBean> datas) {

        // Returns the first entry whose provider is 30. An empty list or no match returns null.
        for (PayWayBean bean : datas
                ) {
            if (bean.getProvider() == 30) {
                return bean;
            }
        }

        return null;
    }

    /**
     * 银联返回结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 is handled. A missing intent or missing extras is ignored, so no
        // event is posted.
        if (requestCode == 10 && data != null && data.getExtras() != null) {
            String result = data.getExtras().getString("pay_result");
            LogUtils.d("@@@@@@@@@@@@@@@@@@@@@result:" + result);
            if (!NoNullUtils.isEmpty(result)) {
                PayResultEvent resultEvent = new PayResultEvent(30, result);
                // Matching ignores case. Any other non-empty string is posted without its message
                // or success flag being set.
                if (result.equalsIgnoreCase("success")) {
                    resultEvent.setMsg("支付成功");
                    resultEvent.setSuccess(true);
                } else if (result.equalsIgnoreCase("fail")) {
                    resultEvent.setMsg("支付失败");
                    resultEvent.setSuccess(false);
                } else if (result.equalsIgnoreCase("cancel")) {
                    resultEvent.setMsg("支付取消");
                    resultEvent.setSuccess(false);
                }
                // Tagged 30 to match the UnionPay type and posted sticky like the Alipay result.
                RxBus.getInstance().postSticky(resultEvent);
            }
        }

    }
}
