/*
 * A dialog fragment that lets the user pick a payment provider for one order, starts the payment
 * through a PayContract presenter and routes the user onward once a payment result arrives.
 * onCreate reads the order data from the fragment's bundle and subscribes to sticky PayResultEvent
 * posts on the RxBus. initView then builds the provider list, starts a one-second countdown and
 * asks the presenter for providers, which come back through showPayWay. The chosen provider is
 * kept in payWay, which both the list rows and the pay button read. While isConfirm is true, a
 * dismissal is intercepted so that a leave-or-continue hint dialog is shown first.
 */
package cn.zalbetix.base.middle.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalbetix.base.common.activity.BaseDialogFragment;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.common.widget.dialog.WaitDialog;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.R;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.pay.contract.PayContract;
import cn.zalbetix.base.middle.pay.contract.PayOrderType;
import cn.zalbetix.base.middle.pay.contract.PayPresenter;
import cn.zalbetix.base.middle.pay.mode.PayCallBackEvent;
import cn.zalbetix.base.middle.pay.mode.PayResultEvent;
import cn.zalbetix.base.middle.pay.mode.PayWayBean;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付方式选择页
 */
public class PayFragment extends BaseDialogFragment implements PayContract.IView {

    /**
     * 交易ID
     */
    private String orderId;

    /**
     * 支付的钱
     */
    private String price;

    /**
     * 剩余时间 单位：毫秒
     */
    private long time;
    /**
     * Copy of the initial countdown taken in onCreate. Unlike time it is never decremented, so
     * onHandlePayMsg can branch on the order's original countdown length.
     */
    private long timeOri;

    /**
     * 标识是什么类型的支付
     */
    private int orderType;

    /**
     * 其他参数 跳转地址
     */
    private String jumpUrl;
    /**
     * 点卡订单使用
     */
    private int integralType;

    /**
     * Created in initView, so it is null before that runs; onActivityResult checks for this.
     */
    private PayContract.IPresenter iPresenter;

    private CommonAdapter payWayAdapter;

    private TextView timeTV;
    private TextView toPayTV;

    /**
     * Provider code of the selected payment way. The default 0 means nothing is chosen, and the
     * pay button rejects that. It is set by showPayWay to the first provider and by a row tap.
     */
    private int payWay;

    /**
     * 是否拦截
     */
    private boolean isConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no bundle every field keeps its default, so price stays null and the empty-price
        // check below fires.
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            price = bundle.getString("price");
            time = bundle.getLong("countDown");//截止支付时间
            orderType = bundle.getInt("orderType");
            jumpUrl = bundle.getString("otherData");
            integralType = bundle.getInt("integralType");
            timeOri = time;
        }
        // An empty price calls finishAll, but execution continues in this method, so the
        // subscription below is still set up.
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShortToast("订单异常~");
            finishAll();
        }

        // A sticky subscription, so an event posted before this subscription exists is still
        // delivered.
        RxBus.getInstance().toFlowableSticky(this,PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxBusSubscriber<PayResultEvent>(){

                    @Override
                    protected void accept(final PayResultEvent payResultEvent) {
                        // The sticky copy is removed first so the same result is not delivered
                        // again to a later sticky subscriber.
                        RxBus.getInstance().removeStickyEvent(PayResultEvent.class);
                            LogUtils.e("---------------支付------------------------");
                        if (payResultEvent != null) {

                            // A success is held for 4000 ms behind a wait dialog before it is
                            // handled. A failure clears any wait dialog and is handled at once.
                            if (payResultEvent.isSuccess()) {
                                showWaitDialog("请稍候...");
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissWaitDialog();
                                        onHandlePayMsg(payResultEvent);
                                    }
                                }, 4000);

                            } else {
                                dismissWaitDialog();
                                onHandlePayMsg(payResultEvent);
                            }

                        }
                    }
                });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.middle_fragment_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        iPresenter = new PayPresenter(this, mActivity);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.payRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no list; rows are bound to PayWayBean items that showPayWay
        // supplies later.
        payWayAdapter = new CommonAdapter<PayWayBean>(mActivity, null) {
            @Override
            public int getLayoutIdByType(int type) {
                return R.layout.middle_item_pay_way;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, final PayWayBean payWayBean) {

                holder.setImageResource(R.id.payImageIV, payWayBean.getIconUrl(), true);

                holder.setText(R.id.payNameTV, payWayBean.getName());

                if (!NoNullUtils.isEmpty(payWayBean.getRecommendInfo())) {
                    holder.setVisible(R.id.payDescTV, true);
                    holder.setText(R.id.payDescTV, payWayBean.getRecommendInfo());
                } else {
                    holder.setVisible(R.id.payDescTV, false);
                }
                // Because && binds tighter than ||, this matches provider 30 or any provider from
                // 3000 through 3999. For example, 3005 shows the extra badge, while 29 or 4000
                // hides it.
                if(payWayBean.getProvider()==30||payWayBean.getProvider()>=3000&&payWayBean.getProvider()<=3999){
                    //银联支付
                    holder.setVisible(R.id.iv_icon_union_pay,true);
                    holder.setImageResource(R.id.iv_icon_union_pay, "http://static-assets.example/icon_pay_uppay.png", true);
                }else{
                    holder.setVisible(R.id.iv_icon_union_pay,false);
                }

                // Visibility and check state are set in both branches because rows are recycled
                // and would otherwise keep a previous item's state.
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);

                if (payWay == payWayBean.getProvider()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row selects its provider. Rebinding every row then leaves only
                        // the matching checkbox checked.
                        payWay = payWayBean.getProvider();
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(payWayAdapter);

        toPayTV = (TextView) findViewById(R.id.toPayTV);
        toPayTV.setText("立即支付 ¥" + price);
        toPayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // payWay stays 0 until providers have loaded or a row is tapped, so this blocks
                // paying with nothing selected.
                if (payWay <= 0) {
                    ToastUtils.showShortToast("请选择支付方式~");
                    return;
                }

                /**
                 * 点击支付按钮
                 */
                iPresenter.pay(payWay, orderId);
                EventCountUtils.onEvent("aly_cart_pay_click");

            }
        });

        timeTV = (TextView) findViewById(R.id.timeTV);


        findViewById(R.id.closeIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling runs both the cancel and the dismiss callbacks; onDismiss below
                // decides whether the hint dialog appears instead of closing.
                PayFragment.this.getDialog().cancel();
            }
        });

        // The countdown and the provider request both start here; the providers arrive later
        // through showPayWay.
        startCountDown();

        /**
         * 请求有哪些支付方式
         */
        iPresenter.requestPayWay();
    }





    /**
     * 动画显示方式
     */
    @Override
    protected void initEnterStyle() {
        setEnterStyle(3);
    }



    /**
     * 开始倒计时
     */
    Handler handler = new Handler(new Handler.Callback(){

        @Override
        public boolean handleMessage(Message msg) {
            // Message 101 is the tick that the timer sends each second. Each tick removes 1000 ms
            // before formatting, so an order starting at 900000 ms already shows 899000 ms on the
            // first tick, which the timer sends immediately.
            if(msg.what==101){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm分ss秒");
                time -= 1000;
                String str = simpleDateFormat.format(new Date(time));

                timeTV.setText("支付剩余时间：" + str);
                // Once time reaches zero or below, the label is pinned to zero and the timer is
                // cancelled so that no more ticks arrive.
                if (time <= 0) {
                    timeTV.setText("支付剩余时间：00分00秒");
                    timer.cancel();
                }
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });

    /**
     * The Timer runs its task on a background thread. startCountDown therefore only posts messages
     * and leaves the view updates to handler, which runs on the Looper of the thread that
     * constructed this fragment.
     */
    Timer timer = new Timer();
    private void startCountDown(){

        // The period is 1000 ms with no initial delay. The Timer is cancelled either in the tick
        // handler at zero or in onDestroy.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(101);
            }
        }, 0, 1 * 1000);
    }






    //---------------------------------------- 支付状态回调 ---------------------------------------

    @Override
    public void showPayWay(List<PayWayBean> results) {

        // The first returned provider is selected by default. An empty results list selects nothing.
        if (!results.isEmpty()) {
            payWay = results.get(0).getProvider();//默认第一个支持的支付方式
        }
        // The full list is handed over even when it is empty. Rows read payWay while binding, so
        // the default choice is set before this call.
        payWayAdapter.setList(results);
    }

    @Override
    public void showPaySuccess() {
        LogUtils.d("下单页支付成功 showPaySuccess");
    }

    @Override
    public void showPayError(ResultException e) {
        // This only shows the exception's message; the dialog stays open so another provider can
        // be chosen.
        LogUtils.d("下单页支付失败(如果没有支付宝/微信客户端 这里会被调用 提示错误 并且跳转)");
        ToastUtils.showShortToast(e.getMessage());
    }

    @Override
    public void showPayLoading() {
        LogUtils.d("下单页正在支付");
    }

    /**
     * 支付成功、失败 的回调
     * @param payResultEvent
     */
    protected void onHandlePayMsg(PayResultEvent payResultEvent){
        // Called from the RxBus subscriber in onCreate, after the 4000 ms delay for successes.
        // Type 3 with status -2 shows a cancel toast. Type 3 with status 6001 or 7001 only
        // rewrites the message and returns, so neither case reaches the routing below.
        LogUtils.d("支付回调 :" + payResultEvent);

        if (payResultEvent.getType() == 3 && payResultEvent.getStatus().equals("-2")) {
            ToastUtils.showShortToast("支付已取消~");
            return;
        }
        if (payResultEvent.getType() == 3 && (payResultEvent.getStatus().equals("6001") || payResultEvent.getStatus().equals("7001"))) {
            payResultEvent.setMsg("支付已取消~");
            return;
        }

        if (payResultEvent.isSuccess()) {//支付成功

            // Open-VIP orders go to their own result page and leave this dialog in place.
            if(orderType==PayOrderType.ORDER_TYPE_OPEN_VIP){
                FRouter.getInstance().build("/myshop/openVipResult")
                        .navigation(mActivity);
            }else if(orderType == PayOrderType.ORDER_TYPE_POINT){
                //点卡
                if(timeOri==15*60*1000){
                    //倒计时为15分钟的订单 直接关闭
                    RxBus.getInstance().postSticky(new PayCallBackEvent(orderId));
                    // The check uses timeOri, the original countdown. A point order whose
                    // countdown began at exactly 900000 ms posts PayCallBackEvent and closes only
                    // this dialog, while any other point order opens the result page.
                    dismissAllowingStateLoss();
                }else {
                    // These point orders pass orderType and integralType on, and PayResultFragment
                    // uses them to pick its order-detail route.
                    FRouter.getInstance().build("/middle/payResult")
                            .withString("price", price)
                            .withString("orderId", orderId)
                            .withString("jumpUrl", jumpUrl)
                            .withInt("orderType", orderType)
                            .withInt("integralType", integralType)
                            .navigation(mActivity);
                    finishAll();
                }
            }else {
                // The remaining order types pass neither orderType nor integralType to the result
                // page.
                FRouter.getInstance().build("/middle/payResult")
                        .withString("price", price)
                        .withString("orderId", orderId)
                        .withString("jumpUrl", jumpUrl)
                        .navigation(mActivity);
                finishAll();
            }


        } else {
            // A failure only shows the event's message; the dialog stays open.
            ToastUtils.showShortToast(payResultEvent.getMsg());
        }
    }


    @Override
    public void showStatusView(PageStatus status) {

    }



    /**
     * 如果非确认离开状态 调用
     */
    private OnDialogDismissListener onDialogDismissListener;


    /**
     * 展示对话框 提醒用户注意
     */
    private void showDialogHint() {
        // The hint is skipped when the host activity is gone or finishing, because a dialog cannot
        // be shown on such an activity.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17, hence the version check.
        if ((Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return;
        }
        HintDialog hintDialog = new HintDialog.Builder(mActivity)
                .setTitleStr("您确定要放弃付款吗?")
                .setContentStr("订单会保留20分钟，请尽快支付哦")
                .setLeftClickStr("确认离开")
                .setLeftColor(Color.parseColor("#0875f9"))
                .setOnLeftClickListener(new HintDialog.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Clearing isConfirm before dismissing lets onDismiss take its normal path
                        // this time instead of showing the hint again.
                        isConfirm = false;
                        PayFragment.this.dismiss();
                    }
                })
                .setRightClickStr("继续支付")
                .setRightColor(Color.parseColor("#0875f9"))
                .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {

                        // Continuing re-shows this fragment's own dialog. Its dismissal was
                        // intercepted, so the fragment is still attached.
                        if (getDialog() != null) {
                            getDialog().show();
                        }
                    }
                }).build();

        // Outside taps are ignored, so the user must choose one of the two buttons.
        hintDialog.setCanceledOnTouchOutside(false);

        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

        // While isConfirm is true (set through setConfirmExit), a dismissal is intercepted: the
        // fragment's own dismiss handling and the listener are skipped and the hint is shown.
        // Otherwise the normal path runs and the listener, if set, is notified.
        if (!isConfirm) {
            super.onDismiss(dialog);

            if (onDialogDismissListener != null) {
                onDialogDismissListener.onDismiss();
            }
        } else {
            showDialogHint();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown thread and any wait dialog so neither outlives the fragment. A
        // cancelled Timer cannot be scheduled again.
        timer.cancel();
        dismissWaitDialog();
    }

    private WaitDialog waitDialog;

    @Override
    public void showWaitDialog(String msg) {

        // Created once on first use and reused for every later call.
        if(waitDialog==null){
            waitDialog = new WaitDialog(mActivity);
        }
        waitDialog.show(msg,true,null);
    }

    @Override
    public void dismissWaitDialog() {
        if(waitDialog!=null&&waitDialog.isShowing()){
            waitDialog.cancel();
        }
    }

    /**
     * Turns dismissal interception on or off; see onDismiss.
     */
    public void setConfirmExit(boolean isConfirmExit) {
        this.isConfirm = isConfirmExit;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the presenter, which is null until initView has run.
        if (iPresenter != null) {
            iPresenter.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Notified only when a dismissal is not intercepted.
     */
    public interface OnDialogDismissListener {
        void onDismiss();
    }

}
