/*
 * Runs a tip-payment screen for a takeout order. It fetches the pre-pay details for the order id
 * passed in the arguments, fills the labels, starts a countdown to the payment deadline and lists
 * the payment ways, adding a handset-specific UnionPay entry when the device reports one. Tapping
 * pay posts an order request for the chosen way and hands the response to a PayHelper that is
 * created on first use; the helper reports back through the IPayViewShow callbacks and through
 * onActivityResult. The final result arrives as a PayResultMsg on EventBus, and a success hides
 * the form and stops the countdown.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.CstPayWayView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.index.TakeoutPaySuccessGoodsListAdapter;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.pay.AliPayBean;
import cn.com.jalmevan.model.pay.DigitalRMBPayBean;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.model.pay.UPPayBean;
import cn.com.jalmevan.model.pay.WxPayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.star.order.PfPayBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPayBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeoutRewardPayFragment extends BaseFragment implements IPayViewShow {
    private TextView tvMinTen;
    private TextView tvMin;
    private TextView tvSecTen;
    private TextView tvSec;
    private TextView tvJumpList;
    private TextView tvOrderId;
    private TextView tvShopName;
    private TextView tvName;
    private TextView tvArriveTime;
    private TextView tvAmount;
    private TextView tvPay;
    private CstPayWayView cstpaywayLayout;

    /**
     * Read from the "key-id" argument in onCreate and used by both loadInfo and pay; it stays null
     * when the fragment has no arguments, and that null is passed to both request builders.
     */
    private String orderId;
    /**
     * Created by the first toXxxPay call and reused for every later payment, so onActivityResult
     * forwards results only after some payment has been started.
     */
    private PayHelper payHelper;
    /**
     * Set only by onResultChoose in the pay-way listener; pay() refuses to send a request while it
     * is still null.
     */
    IPayWayModel mPayWayBean;
    /**
     * Created when loadInfo succeeds; it is stopped both when the success view appears and in
     * onDestroy, so neither ticks nor the timeout dialog outlive a payment or the fragment.
     */
    CountTime countTime;
    /**
     * Holds the server's pay-way list, which is changed in place by the selection listener and by
     * addAndroidPay's asynchronous callback.
     */
    private List<TakeoutPayBean.PaywayListEntity> payTypeList;
    private ScrollView scrollview;
    private TextView tvPaySuccess;
    private LinearLayout paySuccessLayout;

    private CommonAdapter goodAdapter;

    private ConstraintLayout groupLayout;

    private ImageView imgDetail;
    private TextView tvGroup;
    private TextView tvDetail;
    private MyDialog myDialog;
    int index = 0;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("支付打赏");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("key-id");
        }
        // Registered here and unregistered in onDestroy. handleMsg is not sticky, so a
        // PayResultMsg posted before registration, for another screen, is not delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_reward_pay_fragment;
    }

    private LinearLayout paySuccessRecommondTitleLayout;
    private RecyclerView paySuccessRecommondRV;
    private TakeoutPaySuccessGoodsListAdapter myShopGoodsListAdapter;

    @Override
    protected void initView(@Nullable
                                    Bundle savedInstanceState) {

        groupLayout = findViewById(R.id.groupLayout);
        tvDetail = findViewById(R.id.tvDetail);

        tvOrderId = findViewById(R.id.tvOrderId);
        tvShopName = findViewById(R.id.tvShopName);
        tvName = findViewById(R.id.tvName);
        tvAmount = findViewById(R.id.tvAmount);
        tvArriveTime = findViewById(R.id.tvArriveTime);

        tvPay = findViewById(R.id.tvPay);

        cstpaywayLayout = findViewById(R.id.cstpaywayLayout);
        paySuccessLayout = findViewById(R.id.paySuccessLayout);
        scrollview = findViewById(R.id.scrollview);
        tvPaySuccess = findViewById(R.id.tvPaySuccess);

        // 倒计时的分、秒数字复用布局中的时、分控件
        tvMinTen = findViewById(R.id.tvHourTen);
        tvMin = findViewById(R.id.tvHour);
        tvSecTen = findViewById(R.id.tvMinTen);
        tvSec = findViewById(R.id.tvMin);
        tvJumpList = findViewById(R.id.tvJumpList);

        imgDetail = findViewById(R.id.imgDetail);
        tvGroup = findViewById(R.id.tvGroup);

        tvGroup.setOnClickListener(v -> {
            TakeoutJumpUtils.toTakeoutGroupFragment(mActivity);
        });
        tvJumpList.setOnClickListener(v -> finishAllWithResult(Activity.RESULT_OK));
        cstpaywayLayout.setHasChooseResult(true);
        cstpaywayLayout.setListener(new CstPayWayView.OnChoosePaywayListener() {
            @Override
            public void onChoose(IPayWayModel payWayBean) {
                // Marks every non-null entry whose pay type equals the chosen one and clears all
                // others, then passes the whole list back so the view redraws the selection. It
                // needs loadInfo to have filled payTypeList first.
                for (TakeoutPayBean.PaywayListEntity entity : payTypeList) {
                    if (null != entity) {
                        if (entity.getPayType() == payWayBean.getPayType()) {
                            entity.setCstSelect(true);
                        } else {
                            entity.setCstSelect(false);
                        }
                    }
                }
                cstpaywayLayout.setBeans(payTypeList);
            }

            @Override
            public void onResultChoose(IPayWayModel payWayBean) {
                // Only this result callback stores the choice; onChoose just redraws the list, so
                // pay() sees the choice only after this has been called.
                mPayWayBean = payWayBean;
            }
        });
        tvPay.setOnClickListener(v -> pay());

        // 支付成功界面推荐适配
        paySuccessRecommondTitleLayout = findViewById(R.id.layout_recommond_title);
        paySuccessRecommondRV = findViewById(R.id.rv_recommend_goods);
        // Two-column vertical staggered grid for the recommended goods; this method sets no
        // adapter.
        paySuccessRecommondRV.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayout.VERTICAL));

        // Called last so every view lookup and listener above is in place before the request
        // callbacks touch them.
        loadInfo();
    }

    /**
     * 添加安卓pay
     */
    public static List<TakeoutPayBean.PaywayListEntity> addAndroidPay(final Context context, final List<TakeoutPayBean.PaywayListEntity> beans, final CstPayWayView cstpaywayLayout) {
       // Acts only when the list has a TYPE_UPPAY entry whose mobilePayFlag is 1. It then asks the
       // UnionPay SDK asynchronously for the device's secure-element pay type, and the callback
       // may append one entry and re-set the view. The method returns the same list instance
       // before that callback runs, so the returned list may not have the added entry yet. Any
       // exception is swallowed and the list comes back unchanged.
       try {
           final TakeoutPayBean.PaywayListEntity bean = hasUPPayType(beans);
           if (bean != null && bean.getMobilePayFlag() == 1) {
               UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
                   @Override
                   public void onResult(String seName, String seType, int ret, Bundle seInfo) {
                       LogUtils.d("UPPAY_SETYPE-----------:" + seName + seType + ret);
                       //三星
                       if ("02".equals(seType)) {
                           // The paywayId is 3000 plus the two-digit seType. For example "02"
                           // gives 3002 and "27" gives 3027. These values fall inside the
                           // 3000–3999 range that pay() sends as a UnionPay order.
                           TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                           entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                           entity.setImage("http://res.example/icon_pay_samsung.png");
                           entity.setName(seName);
                           entity.setPaywayId(3002);
                           beans.add(entity);
                       }
                       //华为
                       else if ("04".equals(seType)) {
                           TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                           entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                           entity.setImage("https://res.example/icon_pay_huawei_new.png");
                           entity.setName(seName);
                           entity.setPaywayId(3004);
                           beans.add(entity);
                       }
                       //魅族
                       else if ("27".equals(seType)) {
                           TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                           entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                           entity.setImage("https://res.example/icon_pay_meizu.png");
                           entity.setName(seName);
                           entity.setPaywayId(3027);
                           beans.add(entity);
                       }
                       //小米
                       else if ("25".equals(seType)) {
                           TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                           entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                           entity.setImage("https://res.example/icon_pay_mi.png");
                           entity.setName(seName);
                           entity.setPaywayId(3025);
                           beans.add(entity);
                       }
                       // Runs for every seType, including ones matching no branch, so the list is
                       // redrawn even when nothing was appended.
                       cstpaywayLayout.setBeans(beans);
                   }

                   @Override
                   public void onError(String seName, String seType, String errCode, String errDesc) {
                       // An SE query error is only logged; the list keeps whatever the caller has
                       // already shown.
                       LogUtils.d("UPPAY_SETYPE error-----------:" + seName + seType + errCode + errDesc);
                   }
               });
           } else {
               // Without an eligible UnionPay entry, the list is shown at once with no SDK query.
               cstpaywayLayout.setBeans(beans);
           }
       }catch (Exception e){

       }
        return beans;
    }

    /**
     * Returns the first entry whose type is TYPE_UPPAY, or null for an empty list or no match.
     * Every entry must be non-null, since getPayType is called on each one.
     */
    public static TakeoutPayBean.PaywayListEntity hasUPPayType(List<TakeoutPayBean.PaywayListEntity> datas) {
        for (TakeoutPayBean.PaywayListEntity entity : datas) {
            if (entity.getPayType() == PayType.TYPE_UPPAY) {
                return entity;
            }
        }
        return null;
    }

    private void loadInfo() {
        RequestParem requestParemMap = TakeoutRequestParamUtils.getTakeoutPayBefore(orderId);
        IonNetInterface.get().doRequest(requestParemMap, new RequestListner<TakeoutPayBean>(TakeoutPayBean.class) {
            @Override
            public boolean onSuccess(TakeoutPayBean result) throws Exception {
                //赋值
                tvShopName.setText("顾客打赏");
                // The order label joins "-#", the short number and the shop name with no
                // separator: short number 12 and shop "A" give "-#12A".
                tvOrderId.setText("-#" + result.getOrderShortNum() + result.getShopName());
                tvName.setText(result.getConsignee());
                tvAmount.setText(result.getAmount() + "");
                // Each tick splits minutes and seconds into single digits. For example m=7, s=45
                // shows "0", "7", "4", "5". A minute count above 99 puts several digits in the
                // tens label: 123 gives "12" and "3".
                countTime = new CountTime(result.getDateLineOfPayment(),
                        new CountTime.CallBack() {
                            @Override
                            public void onTime(CountTime.StringTime stringTime) {
                                tvMinTen.setText(stringTime.getM() / 10 + "");
                                tvMin.setText(stringTime.getM() % 10 + "");
                                tvSecTen.setText(stringTime.getS() / 10 + "");
                                tvSec.setText(stringTime.getS() % 10 + "");
                            }

                            @Override
                            public void finish(int currentNumAdd) {
                                //提示用户支付已经超时
                                DialogUtil.showAppHintDialog(Color.BLACK, mActivity,
                                        "重新下单", "", "支付超时请重新下单", "", new DialogUtil.OnDialogCallBackListener() {

                                            @Override
                                            public void clickSure(Object data) {
                                                finishAll();
                                            }

                                            @Override
                                            public void cancel() {
                                            }

                                        });
                            }
                        });
                countTime.startCount();
                // A delivery time of exactly "0" is replaced by the as-soon-as-possible text; any
                // other value is shown as sent, after the date and two spaces.
                tvArriveTime.setText(result.getDeliveryDate() + "  " + (TextUtils.equals(result.getDeliveryTime(), "0") ? "尽快送达" : result.getDeliveryTime()));
                payTypeList = result.getPaywayList();
                // addAndroidPay may already show the list and may append a handset entry later
                // through its callback. The setBeans call below shows it again straight away, even
                // when the list is null.
                if (payTypeList != null) {
                    addAndroidPay(mActivity, payTypeList, cstpaywayLayout);
                }
                cstpaywayLayout.setBeans(payTypeList);
                // The success text is filled now from the fetched amount, so it is ready whenever
                // the success view is revealed.
                tvPaySuccess.setText("恭喜您！支付成功" + result.getAmount() + "元！");

                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);


                // showSuccessView is called whether the request succeeded or failed; only a
                // failure also toasts the server message.
                showSuccessView();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    private void pay() {
        if (mPayWayBean == null) {
            AlyToast.show("请选择支付方式！");
            return;
        }
        // Handset UnionPay entries are ordered as plain UnionPay while the raw type is still
        // passed as well. For example a chosen type of 3025 is sent as payType TYPE_UPPAY with
        // 3025 as the third argument.
        int payType = mPayWayBean.getPayType();
        // 3000~3999 为各厂商的银联手机支付，统一按银联下单
        if (mPayWayBean.getPayType() >= 3000 && mPayWayBean.getPayType() < 4000) {
            payType = PayType.TYPE_UPPAY;
        }
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeoutPay(orderId, payType, mPayWayBean.getPayType());
        // Exactly one branch runs, chosen by the raw selected type. A type matching none of them
        // sends no request and shows nothing.
        if (mPayWayBean.getPayType() == PayType.TYPE_WEIXIN) {
            // Every branch follows the same pattern. onStart shows the wait dialog, onSuccess
            // passes the response to the matching toXxxPay, and onEnd dismisses the dialog and
            // toasts the server message on failure. Error code 10010 gets the same toast as any
            // other error.
            IonNetInterface.get().doRequest(requestParem, new RequestListner<WxPayBean>(getRequestTag(), WxPayBean.class) {
                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(WxPayBean result) throws Exception {
                    toWxPay(result);
                    return super.onSuccess(result);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    // In this branch super.onEnd runs before the dialog is dismissed; the other
                    // branches dismiss and toast first and call super last.
                    super.onEnd(e);
                    dismissWaitDialog();
                    if (!e.isSuccess()) {
                        if (10010 == e.getErrorCode()) {
                            AlyToast.show(e.getMessage());

                        } else {
                            AlyToast.show(e.getMessage());
                        }
                    }
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_ALI) {
            IonNetInterface.get().doRequest(requestParem, new RequestListner<AliPayBean>(getRequestTag(), AliPayBean.class) {
                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(AliPayBean result) throws Exception {
                    toAliPay(result);
                    return super.onSuccess(result);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    dismissWaitDialog();
                    if (!e.isSuccess()) {
                        if (10010 == e.getErrorCode()) {
                            AlyToast.show(e.getMessage());

                        } else {
                            AlyToast.show(e.getMessage());
                        }
                    }
                    super.onEnd(e);
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_PUFA_FUTURE_CARD || mPayWayBean.getPayType() == PayType.TYPE_PUFA_CREDIT_CARD) {
            // This branch goes through the base class's mNetInterface rather than
            // IonNetInterface.get().
            mNetInterface.doRequest(requestParem, new RequestListner<PfPayBean>(getRequestTag(), PfPayBean.class) {
                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(PfPayBean result) throws Exception {
                    toPufaPay(result);
                    return super.onSuccess(result);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    dismissWaitDialog();
                    if (!e.isSuccess()) {
                        if (10010 == e.getErrorCode()) {
                            AlyToast.show(e.getMessage());

                        } else {
                            AlyToast.show(e.getMessage());
                        }
                    }
                    super.onEnd(e);
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_UPPAY || (mPayWayBean.getPayType() > 3000 && mPayWayBean.getPayType() < 3999)) {
            // Handset entries with ids from 3002 to 3027 land here. toUPPay receives the raw
            // selected type rather than TYPE_UPPAY, so PayHelper is told which handset pay was
            // picked.
            IonNetInterface.get().doRequest(requestParem, new RequestListner<UPPayBean>(getRequestTag(), UPPayBean.class) {

                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(UPPayBean result) throws Exception {
                    toUPPay(result, mPayWayBean.getPayType());
                    return super.onSuccess(result);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    dismissWaitDialog();
                    if (!e.isSuccess()) {
                        if (10010 == e.getErrorCode()) {
                            AlyToast.show(e.getMessage());

                        } else {
                            AlyToast.show(e.getMessage());
                        }
                    }
                    super.onEnd(e);
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_BESTPAY) {
            // The TYPE_BESTPAY order response is parsed as an AliPayBean, and only its sign is
            // passed on.
            IonNetInterface.get().doRequest(requestParem, new RequestListner<AliPayBean>(getRequestTag(), AliPayBean.class) {

                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(AliPayBean upPayBean) throws Exception {
                    toBestPay(upPayBean.getSign());
                    return super.onSuccess(upPayBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    dismissWaitDialog();
                    if (!e.isSuccess()) {
                        if (10010 == e.getErrorCode()) {
                            AlyToast.show(e.getMessage());

                        } else {
                            AlyToast.show(e.getMessage());
                        }
                    }
                    super.onEnd(e);
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_DIGITAL_RMB) {
            // Only the payUrl from the response is passed on to start the digital RMB payment.
            IonNetInterface.get().doRequest(requestParem, new RequestListner<DigitalRMBPayBean>(getRequestTag(), DigitalRMBPayBean.class) {

                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(DigitalRMBPayBean upPayBean) throws Exception {
                    toDigitalRMBPay(upPayBean.getPayUrl());
                    return super.onSuccess(upPayBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    dismissWaitDialog();
                    if (!e.isSuccess()) {
                        if (10010 == e.getErrorCode()) {
                            AlyToast.show(e.getMessage());

                        } else {
                            AlyToast.show(e.getMessage());
                        }
                    }
                    super.onEnd(e);
                }
            });
        }
    }

    /**
     * 微信支付
     */
    public void toWxPay(WxPayBean wxPayBean) {
        // All toXxxPay methods share this lazy creation, so one helper, with this fragment as both
        // host and IPayViewShow, serves whichever way is used.
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callWXPay(wxPayBean);
    }

    /**
     * 支付宝支付
     */
    public void toAliPay(AliPayBean aliPayBean) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callAliPay(aliPayBean);
    }

    /**
     * 浦发支付
     */
    public void toPufaPay(PfPayBean pfPayBean) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        // The Pufa request parameters are rebuilt from the payway, order id and sysCode returned
        // by the order request.
        payHelper.payPufaCreditCard(RequestParemUtils.getPFBankPay(pfPayBean.getPayway(),
                pfPayBean.getOrderId(), pfPayBean.getSysCode()));
    }

    /**
     * 银联支付
     */
    public void toUPPay(UPPayBean upPayBean, int paytype) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callUPPay(upPayBean, paytype);
    }

    /**
     * 翼支付
     */
    public void toBestPay(String payResponse) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callBestPay(payResponse);
    }


    /**
     * 数字人民币支付
     */
    public void toDigitalRMBPay(String payUrl) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callDigitalRMBPay(payUrl);
    }

    @Override
    public void showPaySuccess() {
        // A success is only logged here; the success view waits for the PayResultMsg event in
        // handleMsg.
        LogUtils.d("下单页支付成功 showPaySuccess");
    }

    @Override
    public void showPayError(ResultMessage resultMessage) {
        LogUtils.d("下单页支付失败(如果没有支付宝/微信客户端 这里会被调用 提示错误 并且跳转)");
        // The detail message of the failed result is shown to the user; the screen is not changed.
        AlyToast.show(resultMessage.getDetailMsg());

    }

    @Override
    public void showPayLoading() {
        LogUtils.d("下单页正在支付");
    }

    /**
     * MAIN thread mode, so the UI can be changed here directly; not sticky, so a result left over
     * from another screen's payment does not reach it. The event is removed at once so it is not
     * delivered again on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Waits 2000 ms before showing success, or 9000 ms for a zero-amount payment. The delay
        // only applies to successful events that isNeedProcess accepts for this class; failures
        // are handled at once, and successes meant for another class are ignored.
        int delayTime=2000;
        // A null event keeps the default delay, and nothing further happens below.
        if (event != null && event.isZeroPay()) {
            delayTime=9000;
        }

        LogUtils.e("支付1111111");
        if (event != null) {
            if (event.isSuccess() && event.isNeedProcess(getClass().getName())) {
                showWaitDialog("请稍候...");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        onHandlePayMsg(event);
                    }
                }, delayTime);
            } else if (!event.isSuccess()) {
                // A failure dismisses any wait dialog left over from ordering. onHandlePayMsg only
                // logs a failed event, so the form stays up for another attempt.
                dismissWaitDialog();
                onHandlePayMsg(event);
            }
        }
    }

    /**
     * Swaps the form and pay button for the success layout. It stops the countdown so the timeout
     * dialog cannot appear after payment.
     */
    private void showMyScuccessView() {
        scrollview.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
        paySuccessLayout.setVisibility(View.VISIBLE);
        if (countTime != null) {
            countTime.stopCount();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in onCreate. Stopping the countdown keeps ticks from
        // touching views after destroy.
        EventBus.getDefault().unregister(this);
        if (countTime != null) {
            countTime.stopCount();
        }
    }

    /**
     * 处理支付结果，支付成功时显示成功界面
     *
     * @param event 支付回调msg
     */
    protected void onHandlePayMsg(PayResultMsg event) {
        // Protected so the handling can be overridden. Here only a successful event changes the
        // UI.
        LogUtils.d("支付回调msg:" + event);
        if (event.isSuccess()) {
            showMyScuccessView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to PayHelper so it can read the outcome of a payment screen it
        // started. Before any payment the helper is null and nothing is forwarded.
        if (null != payHelper) {
            payHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
