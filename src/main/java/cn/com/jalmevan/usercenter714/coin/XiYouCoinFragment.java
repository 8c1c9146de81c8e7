/*
 * Shows the coin balance and lets the user buy coins. A presenter loads the account, a
 * three-column grid offers fixed prices, two rows choose the pay way, and the recharge button asks
 * the pay presenter for an order. The account from showAccountInfo is shared state, and the
 * toolbar, history link, recharge button and dialog each check it before they act. Pay results
 * arrive as sticky EventBus messages, received only between onStart and onStop. A success reloads
 * the balance after a short wait.
 */
package cn.com.jalmevan.usercenter714.coin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.model.pay.CoinAccountOutputVO;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XiYouCoinFragment extends BaseLodingFragment implements MyCoinContract.IView,RechargePayContarct.IView {
    private MyCoinContract.IPresenter iPresenter;
    private RechargePayContarct.IPresenter payPresenter;
    /**
     * Fixed recharge amounts that the grid adapter shows; initPrice fills it with nine values in
     * ascending order.
     */
    List<Float> priceList = new ArrayList<>();
    CstDialog mHintDialog;//提示弹框CstDialog

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are built here, before any view code runs, so later calls find them
        // non-null.
        iPresenter = new MyCoinPresenter(this);
        payPresenter = new RechargePayPresenter(this,this);
        // The list is filled once per fragment creation; calling initPrice again would add the
        // nine prices a second time.
        initPrice();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setCentre(null, "西游币", null);
            topBanner.setLeft(R.drawable.common_app_icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setRight(null, "支付密码", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until showAccountInfo has stored an account, this button does nothing, and
                    // getAccountSafety relies on that null check.
                    if(accountOutputVO!=null){
                        if(getAccountSafety()){
                            JumpUtils.toSetCoinPwdFragment(mActivity,accountOutputVO.getId(),accountOutputVO.getStatus());;
                        }
                    }
                }
            });
            topBanner.setRightTextColor(Color.parseColor("#d1d1d1"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration pairs with the unregister in onStop. Because handleMsg is sticky, a pay
        // result posted while the fragment was stopped is still delivered when it registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onReloadData() {
        iPresenter.getAccountInfo();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.coin_fragment_recharge;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        RecyclerView rechargeRV = findViewById(R.id.rechargeRV);
        rechargeRV.setLayoutManager(new GridLayoutManager(mActivity,3));
        rechargeRV.setAdapter(new CommonAdapter<Float>(mActivity, R.layout.coin_item_recharge, priceList) {
            // A one-element array lets the click listener change the selected index from inside
            // the anonymous class. A value of -1 means no price is selected yet.
            final int[] select = {-1};
            @Override
            public void convert(final ViewHolder holder, final Float aFloat) {
                holder.setText(R.id.rechargeCoinTV,"¥"+getPriceFormat(aFloat));

                holder.setText(R.id.priceTV,"RMB ¥"+getPriceFormat(aFloat));

                LinearLayout rechargeItemLL = holder.getView(R.id.rechargeItemLL);
                // Every bind resets the selected state, because recycled item views may still
                // carry the state of another position.
                if(select[0] == holder.getAdapterPosition()){
                    rechargeItemLL.setSelected(true);
                }else {
                    rechargeItemLL.setSelected(false);
                }
                rechargeItemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the new index and calling notifyDataSetChanged rebinds all
                        // items, so only the clicked one stays selected.
                        select[0] = holder.getAdapterPosition();
                        notifyDataSetChanged();
                        findViewById(R.id.doRechargeTV).setClickable(true);
                        findViewById(R.id.doRechargeTV).setEnabled(true);
                        // This is the only place rechargeMoney is set, so it stays 0 and the
                        // recharge button does nothing until a price is picked.
                        rechargeMoney = aFloat;
                    }
                });
            }
        });

        findViewById(R.id.historyTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(accountOutputVO!=null){
                    JumpUtils.toCoinRecordFragment(mActivity,accountOutputVO.getId());
                }
            }
        });

        findViewById(R.id.toWhatIsCoinTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity , "http://special.app.example/theme/v1/h5/xiyoubi/index.html" , "");
            }
        });

        LinearLayout alipayLL = findViewById(R.id.alipayLL);
        alipayLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 0 chooses the alipay row and 1 the wechat row, matching
                // changePayWayStyle and the default field value of 0.
                payWay = 0;
                changePayWayStyle(0);
            }
        });
        ImageView alipayIV = findViewById(R.id.alipayIV);

        LinearLayout wechatLL = findViewById(R.id.wechatLL);
        wechatLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = 1;
                changePayWayStyle(1);
            }
        });
        ImageView wechatIV = findViewById(R.id.wechatIV);

        TextView doRechargeTV = findViewById(R.id.doRechargeTV);
        doRechargeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four conditions must hold. If getAccountSafety fails, it has already shown a
                // toast explaining why.
                if(payPresenter!=null&&rechargeMoney>0&&accountOutputVO!=null&&getAccountSafety()){
                    //如果没有设置过支付密码，就弹poup
                    if(accountOutputVO.getStatus() == 0){
                        showHintDialog();
                        return;
                    }

                    // The first argument is always 0 here, and the amount and pay way are whatever
                    // the user last selected.
                    payPresenter.getPayOrder(0,rechargeMoney,payWay);
                }
            }
        });

        // This starts the account load. Until the presenter calls showAccountInfo, actions that
        // depend on the account are ignored.
        onReloadData();
        changePayWayStyle(0);
    }

    private void initPrice() {
        priceList.add(5F);
        priceList.add(10F);
        priceList.add(25F);
        priceList.add(35F);
        priceList.add(50F);
        priceList.add(80F);
        priceList.add(100F);
        priceList.add(200F);
        priceList.add(500F);
    }

    /**
     * Drops the decimal part when the float text ends in '0'. For example, 25F becomes "25.0",
     * which ends in '0', so "25" is returned; 2.5F gives "2.5" unchanged.
     */
    private String getPriceFormat(float price){
        String p = String.valueOf(price);
        char[] pp = p.toCharArray();
        if(pp[pp.length-1] == '0'){
            return String.valueOf((int)price);
        }
        return p;
    }

    /**
     * The caller must check first that accountOutputVO is non-null. A status above 1 or equal to
     * -1 blocks the action with a toast. Other values pass, including 0, which the recharge button
     * treats as no pay password set.
     */
    private boolean getAccountSafety(){
        boolean isSafe = true;
        if(accountOutputVO.getStatus()>1){
            toast("账户出现问题~");
            isSafe = false;
        }else if(accountOutputVO.getStatus() == -1){
            toast("该账户已被冻结~");
            isSafe = false;
        }
        return isSafe;
    }

    @Override
    public void showAccountInfo(CoinAccountOutputVO coinAccountOutputVO) {
        // The success layout is shown before the balance view is looked up. The balance is written
        // with string concatenation, so no number formatting is applied.
        showSuccessView();
        accountOutputVO = coinAccountOutputVO;
        TextView coinCountTV = findViewById(R.id.coinCountTV);
        coinCountTV.setText(coinAccountOutputVO.getBalance()+"");
    }

    private CoinAccountOutputVO accountOutputVO;
    private int payWay;
    private float rechargeMoney;

    /**
     * Only 0 and 1 change the views; any other value leaves the current selection as it is.
     */
    private void changePayWayStyle(int payWay){
        if(payWay == 0){
            findViewById(R.id.alipayLL).setSelected(true);
            findViewById(R.id.alipayIV).setSelected(true);
            findViewById(R.id.wechatLL).setSelected(false);
            findViewById(R.id.wechatIV).setSelected(false);
        }else if(payWay == 1){
            findViewById(R.id.alipayLL).setSelected(false);
            findViewById(R.id.alipayIV).setSelected(false);
            findViewById(R.id.wechatLL).setSelected(true);
            findViewById(R.id.wechatIV).setSelected(true);
        }
    }

    /** 待处理提示popup */
    private void showHintDialog(){
        // One dialog is created and reused, but its title, button and listener are set again on
        // each call.
        if (mHintDialog == null){
            mHintDialog = new CstDialog(getActivity());
        }
        mHintDialog.setTitleImitateIos("账户还未设置支付密码，先去设置密码~","");
        mHintDialog.setSure("确定");
        mHintDialog.setCanceledOnTouchOutside(true);
        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()){
                    mHintDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // Sends the user to set a pay password with the account's id and current status,
                // then closes the dialog.
                if(accountOutputVO!=null){
                    JumpUtils.toSetCoinPwdFragment(mActivity,accountOutputVO.getId(),accountOutputVO.getStatus());;
                }
                if (mHintDialog.isShowing()){
                    mHintDialog.dismiss();
                }
            }
        });
        mHintDialog.show();
    }


    @Override
    public void showPaySuccess() {
        LogUtils.d("订单详情：showPaySuccess");
        dismissWaitDialog();
    }

    @Override
    public void showPayError(ResultMessage ex) {
       AlyToast.show(ex.getDetailMsg());
        LogUtils.d("订单详情：支付失败 如果没有支付宝/微信客户端 这里会被调用");
        dismissWaitDialog();
    }

    @Override
    public void showPayLoading() {
        LogUtils.d("订单详情：正在支付");
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {
        // The sticky event is removed first so it is not delivered again on the next register. The
        // null checks that follow guard everything else in the method.
        EventBus.getDefault().removeStickyEvent(event);
        // Zero-pay results wait 9000 ms before the balance is refreshed, and all other results
        // wait 2000 ms.
        int delay = event != null && event.isZeroPay() ? 9 * 1000 : 2 * 1000;
        if (event != null) {
            // Only a successful result that isNeedProcess accepts for this class name is delayed;
            // a failure is handled at once, and a success meant for another class is ignored.
            if (event.isSuccess() && event.isNeedProcess(getClass().getName())){
                showWaitDialog("请稍候...");
                // The wait dialog stays up for the whole delay and is dismissed just before the
                // result is handled.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        onHandlePayMsg(event);
                    }
                },delay);
            }else if (!event.isSuccess()) {
                dismissWaitDialog();
                onHandlePayMsg(event);
            }
        }
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop stops any further results reaching handleMsg while the
        // fragment is not visible.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 如果有回调来要处理支付回调
     * 会有一系列的处理结果
     */
    protected void onHandlePayMsg(PayResultMsg payResultMsg) {
        LogUtils.d("订单详情onHandlePayMsg：支付不管是被取消了 还是成功了 都会回调这里 刷新界面:" + payResultMsg);

        // On success the account is loaded again so the balance view updates, and the failure
        // message comes from the event itself.
        if(payResultMsg.isSuccess()){
            iPresenter.getAccountInfo();
            toast("充值成功~");
        }else {
            AlyToast.show(payResultMsg.getMsg());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns RESULT_OK, such as the pay password setup, causes the
        // account to be reloaded.
        if(resultCode == Activity.RESULT_OK){
            iPresenter.getAccountInfo();
        }
    }
}
