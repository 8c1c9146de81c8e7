/*
 * Lets the user pick a payment method for one order and starts payment through the presenter.
 * initView wires the pay-way view and the pay button, then loadInfo fetches the method list, which
 * addAndroidPay may later extend with a device pay entry. The confirmed method, kept in
 * mPayWayBean, is turned into a send type by pay() and sent with orderId to the presenter. Results
 * come back as sticky PayResultMsg events through handleMsg, which, after an optional delay, lets
 * onHandlePayMsg open the result page. The EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package cn.com.telsalia.transaction.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.eventbus.PayResultMsg;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.pay.IPayWayModel;
import cn.com.telsalia.pay.PayType;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.rx.BaseRxFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.pay.contract.PayContract;
import cn.com.telsalia.transaction.pay.contract.PayPresenter;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.transaction.view.CstPayWayView;
import cn.com.telsalia.utils.LogUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayFragment extends BaseRxFragment implements PayContract.IView {
    private CstPayWayView cstpaywayLayout;
    /**
     * Order being paid, read from the "key-id" argument in onCreate and sent with every pay
     * request and result-page jump; it stays null when there are no arguments.
     */
    private String orderId;

    private PayHintDialog payHintDialog;
    /**
     * Created in initView, so it is still null before the view exists; onActivityResult checks for
     * that.
     */
    private PayContract.IPresenter iPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            orderId = bundle.getString("key-id");
        }
        // Registering also delivers any pending sticky PayResultMsg to handleMsg right away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("选择付款方式");
        // The toolbar back icon takes the same path as the system back key, so it shows the hint
        // dialog instead of leaving.
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentBackPressd();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transaction_fragment_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iPresenter = new PayPresenter(this, this);
        cstpaywayLayout = findViewById(R.id.yjj_cstpaywayLayout);
        findViewById(R.id.yjj_toPayTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        cstpaywayLayout.setHasChooseResult(true);
        // Two callbacks: onChoose only changes which entry is highlighted, while onResultChoose
        // records the method that pay() will actually send.
        cstpaywayLayout.setListener(new CstPayWayView.OnChoosePaywayListener() {
            @Override
            public void onChoose(IPayWayModel payWayBean) {
                // Marks only the entries whose pay type equals the picked one and clears all the
                // others, then redraws the whole list; it relies on payTypeList having been filled
                // by loadInfo.
                for (TakeoutPayBean.PaywayListEntity entity : payTypeList) {
                    if (entity != null) {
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
                // Until this fires, mPayWayBean stays null and pay() refuses with a toast.
                mPayWayBean = payWayBean;
            }
        });
        loadInfo();


    }

    /**
     * Server list shown in the pay-way view; the same list object is passed to addAndroidPay,
     * which may append to it later from the SDK callback.
     */
    private List<TakeoutPayBean.PaywayListEntity> payTypeList;

    /**
     * Returns the list it was given at once; a device pay entry, if any, is appended later inside
     * the SDK callback, which then redraws the view with the longer list. The device query runs
     * only when the list holds a UnionPay entry whose mobilePayFlag is 1; otherwise the list is
     * shown unchanged. Exceptions thrown while looking up or starting the query are caught, and
     * the list is returned as it was.
     */
    public static List<TakeoutPayBean.PaywayListEntity> addAndroidPay(Context context, final List<TakeoutPayBean.PaywayListEntity> beans, final CstPayWayView cstpaywayLayout) {
        try {
            final TakeoutPayBean.PaywayListEntity bean = hasUPPayType(beans);
            if (bean != null && bean.getMobilePayFlag() == 1) {
                // Query the phone vendor's secure-element pay and add it as an extra pay way
                UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
                    @Override
                    public void onResult(String seName, String seType, int cardNumbers, Bundle reserved) {
                        LogUtils.d("UPPAY_SETYPE-----------:" + seName + seType + cardNumbers);
                        // Each recognised seType adds one entry whose paywayId is 3000 plus the
                        // type, e.g. "04" gives 3004 and "36" gives 3036. The entry takes the SE
                        // name as its label and copies the UnionPay entry's recommend info. An
                        // unrecognised type adds nothing.
                        if ("02".equals(seType)) {

                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("http://aly-res.oss-cn-shanghai.aliyuncs.com/icon_pay_samsung.png");
                            entity.setName(seName);
                            entity.setPaywayId(3002);
                            beans.add(entity);
                        } else if ("04".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("https://aly-res.oss-cn-shanghai.aliyuncs.com/icon_pay_huawei_new.png");
                            entity.setName(seName);
                            entity.setPaywayId(3004);
                            beans.add(entity);
                        } else if ("27".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("https://aly-res.oss-cn-shanghai.aliyuncs.com/icon_pay_meizu.png");
                            entity.setName(seName);
                            entity.setPaywayId(3027);
                            beans.add(entity);
                        } else if ("25".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("https://aly-res.oss-cn-shanghai.aliyuncs.com/icon_pay_mi.png");
                            entity.setName(seName);
                            entity.setPaywayId(3025);
                            beans.add(entity);
                        } else if ("29".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("http://aly-res.oss-cn-shanghai.aliyuncs.com/icon_pay_oppo.png");
                            entity.setName(seName);
                            entity.setPaywayId(3029);
                            beans.add(entity);
                        } else if ("33".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("http://aly-res.oss-cn-shanghai.aliyuncs.com/icon_pay_vivo.png");
                            entity.setName(seName);
                            entity.setPaywayId(3033);
                            beans.add(entity);
                        } else if ("35".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("http://aly-res.oss-cn-shanghai.aliyuncs.com/icon_pay_realme.png");
                            entity.setName(seName);
                            entity.setPaywayId(3035);
                            beans.add(entity);
                        } else if ("36".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("http://aly-res.oss-cn-shanghai.aliyuncs.com/icon_pay_oneplus.png");
                            entity.setName(seName);
                            entity.setPaywayId(3036);
                            beans.add(entity);
                        }
                        // Redraws even when no branch matched, so the view always ends up showing
                        // the current list.
                        cstpaywayLayout.setBeans(beans);
                    }

                    @Override
                    public void onError(String seName, String seType, String errorCode, String errorDesc) {
                        // On error nothing is added, and the view keeps the list that loadInfo
                        // already set.
                        LogUtils.d("UPPAY_SETYPE error-----------:" + seName + seType + errorCode + errorDesc);
                    }
                });
            } else {
                cstpaywayLayout.setBeans(beans);
            }
        } catch (Exception e) {
        }
        return beans;
    }

    /**
     * Returns the first entry whose pay type is TYPE_UPPAY, or null when there is none.
     */
    public static TakeoutPayBean.PaywayListEntity hasUPPayType(List<TakeoutPayBean.PaywayListEntity> datas) {
        for (TakeoutPayBean.PaywayListEntity entity : datas) {
            if (entity.getPayType() == PayType.TYPE_UPPAY) {
                return entity;
            }
        }
        return null;
    }


    /**
     * Fetches the pay-way list for the current login token on an io thread and handles it on the
     * main thread. bindToLifecycle ties the request to this fragment's lifecycle, so the callbacks
     * stop once that lifecycle ends. A wait dialog covers the request from onStart until the
     * success or error callback.
     */
    private void loadInfo() {
        final Single<List<TakeoutPayBean.PaywayListEntity>> paytype = PurchaseRetrofit.getJavaService().
                getPayRequestTypeList(ConstantYJJ.getLoginToken())
                .compose(bindToLifecycle());
        paytype.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<List<TakeoutPayBean.PaywayListEntity>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(List<TakeoutPayBean.PaywayListEntity> payBeans) {
                        dismissWaitDialog();
                        // A null response leaves payTypeList and the view untouched.
                        if (payBeans != null) {
                            payTypeList = payBeans;
                            if (payTypeList != null) {
                                addAndroidPay(mActivity, payTypeList, cstpaywayLayout);
                            }
                            // Shows the server list right away, because any device entry only
                            // arrives later through the SDK callback in addAndroidPay.
                            cstpaywayLayout.setBeans(payTypeList);

                        }
                    }

                    @Override
                    public void onErr(ResultException e) {
                        // The error text is shown as a toast, and the list stays empty.
                        toast(e.getErrorMsg());
                        dismissWaitDialog();

                    }
                });
    }


    /**
     * Set only by onResultChoose.
     */
    IPayWayModel mPayWayBean;

    private void pay() {
        if (mPayWayBean == null) {
            AlyToast.show("请选择支付方式！");
            return;
        }
        int payType = mPayWayBean.getPayType();
        // For example, a method with pay type 3004 is sent as 30, while pay type 5 is sent
        // unchanged as 5.
        int sendType = payType;
        // Pay types 3000-3999 are device pay entries that go through UnionPay (30)
        if (mPayWayBean.getPayType() >= 3000 && mPayWayBean.getPayType() < 4000) {
            sendType = 30;
        }
        // The presenter receives only the send type and the order id. Its outcome reaches this
        // class through the IView callbacks below or as a PayResultMsg.
        iPresenter.pay(sendType, orderId);
    }


    @Override
    public void showPaySuccess() {
        LogUtils.d("下单页支付成功 showPaySuccess");
    }

    @Override
    public void showPayError(ResultMessage e) {
        // Only logs and shows the detail message as a toast; it does not leave this page.
        LogUtils.d("下单页支付失败(如果没有支付宝/微信客户端 这里会被调用 提示错误 并且跳转)");
        AlyToast.show(e.getDetailMsg());
    }

    @Override
    public void showPayLoading() {
        LogUtils.d("下单页正在支付");
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {
        // Removed first so the same sticky result is not delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(event);
        // Successful results that this class must process wait 4 s, or 9 s for zero pay, behind a
        // wait dialog before moving on; failures are handled at once, and successes meant for
        // another class are ignored.
        int delay = 4 * 1000;
        // For example, a successful zero pay waits 9000 ms and any other success waits 4000 ms;
        // failures ignore the delay.
        if (event != null) {
            if (event.isZeroPay()) {
                delay = 9 * 1000;
            }
        }
        LogUtils.e("---------------支付------------------------");
        if (event != null) {
            if (event.isSuccess() && event.isNeedProcess(getClass().getName())) {
                showWaitDialog("请稍候...");
                // The wait dialog shown above stays up until this delayed runnable dismisses it
                // and hands the message on.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        onHandlePayMsg(event);
                    }
                }, delay);
            } else if (!event.isSuccess()) {
                dismissWaitDialog();
                onHandlePayMsg(event);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Two cancel cases keep the user on this page: type 3 with status "-2" shows a cancel toast,
     * and type 5 with status "6001" or "7001" only rewrites the message text, with no toast. Every
     * other message leaves the page: a success opens the result page with 1, a failure shows the
     * message as a toast and opens it with 0, and both then call finishAll.
     */
    protected void onHandlePayMsg(PayResultMsg msg) {
        LogUtils.d("支付回调msg:" + msg);
        if (msg.getType() == 3 && msg.getStatus().equals("-2")) {
            toast("支付已取消~");
        } else if (msg.getType() == 5 && (msg.getStatus().equals("6001") || msg.getStatus().equals("7001"))) {
            msg.setMsg("支付已取消~");
        } else {
            if (msg.isSuccess()) {
                //支付成功, 去支付结果页面
                JumpTransactionUtils.toPayResultFragment(mActivity, 1, orderId);
                finishAll();
            } else {//支付失败
                toast(msg.getMsg());
                JumpTransactionUtils.toPayResultFragment(mActivity, 0, orderId);
                finishAll();
            }
        }

    }

    /**
     * Builds the dialog once and reuses it on later back presses. Its confirm view calls
     * finishAll, and its cancel views only dismiss it.
     */
    private void showDialogHint() {
        if (payHintDialog == null) {
            payHintDialog = new PayHintDialog(mActivity);
            payHintDialog.setOutListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
        }
        payHintDialog.show();
    }



    @Override
    public boolean onFragmentBackPressd() {
        showDialogHint();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the presenter. Before initView has run there is no presenter, and
        // the result is dropped.
        if (iPresenter != null) {
            iPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

}
