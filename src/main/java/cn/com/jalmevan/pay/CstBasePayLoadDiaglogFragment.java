/*
 * Abstract base for loading fragments that take payments. showPayDialog lists the payment ways in
 * a bottom dialog. A tap asks the subclass for request parameters and passes them to basePay.
 * basePay sends the two PUFA card types through a card check in CstPayViewPresenter first; that
 * check calls back onPFCheckContinue to resume payment with the saved parameters. Every other type
 * goes straight to PayHelper. Results come back as sticky PayResultMsg events, received between
 * onStart and onStop, and reach the subclass through onHandlePayMsg.
 */
package cn.com.jalmevan.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.PayWayBean;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.comlibs.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CstBasePayLoadDiaglogFragment extends BaseLodingFragment implements IPayViewShow, PayType,IPayViewConstact.IView {
    /**
     * Built with this fragment as its view, so the presenter's card-check outcome comes back
     * through onPFCheckContinue, onPFCheckBack and onPFindingCard.
     */
    private CstPayViewPresenter mPayPresenter;
    /**
     * Static, so it is shared by every instance of every subclass; a WeChat choice sets it, and
     * the next onStart of any instance clears it.
     */
    private static boolean isWeixinPay = false;
    public static final int MARKET=2;
    private PayHelper payHelper;
    private MyDialog myDialog;
    /**
     * Holds the parameters between basePay and onPFCheckContinue, because the card check answers
     * asynchronously.
     */
    private RequestParem requestParamTemp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPayPresenter = new CstPayViewPresenter(this,getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky PayResultMsg posted while this fragment was
        // stopped, such as one posted when CoinPayFragment closes.
        EventBus.getDefault().register(this);
        // When the fragment restarts after a WeChat payment was chosen, the wait dialog is closed
        // four seconds later.
        if (isWeixinPay) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissWaitDialog();
                }
            }, 4000);
            isWeixinPay = false;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {
        // The sticky event is removed first, so a later register call in onStart does not deliver
        // the same result again.
        EventBus.getDefault().removeStickyEvent(event);
        // 零元支付等待更长时间后再处理结果
        int time = event != null && event.isZeroPay() ? 9000 : 2000;
        if (event != null) {
            // A success meant for this class waits 2 seconds (9 for a zero payment) before
            // handling; a failure is handled at once, and a success meant for another class is
            // ignored.
            if (event.isSuccess() && event.isNeedProcess(getClass().getName())) {
                showWaitDialog("请稍候...");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        onHandlePayMsg(event);
                    }
                }, time);
            } else if (!event.isSuccess()) {
                dismissWaitDialog();
                onHandlePayMsg(event);
            }
        }
    }

    protected abstract void onHandlePayMsg(PayResultMsg event);

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected boolean isSign() {
        return true;
    }

    /**
     * myDialog is created once and reused; the list view is inflated again on each call.
     */
    public <T extends IPayWayModel> void showPayDialog(final String orderId, List<T> payList) {
        if (myDialog == null) {
            myDialog = new MyDialog(getActivity());
        }
        View inflate = View.inflate(getActivity(), R.layout.payway_list_pop, null);
        final ListView list = (ListView) inflate.findViewById(R.id.pay_way_list);
        final TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        list.setAdapter(new CommonAdapter<T>(getActivity(), payList, R.layout.item_payway_list_pop) {

            @Override
            public void convert(ViewHolder holder, T o, int position) {
                holder.setText(R.id.tv_pay_way, o.getPayName());
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_pay_way), o.getPayLogo());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Disabling the list blocks a second tap while this payment is being set up.
                    list.setFocusable(false);
                    list.setClickable(false);
                    int payType = payList.get(position).getPayType();
                    if (payType == TYPE_WEIXIN) {
                        isWeixinPay = true;
                    }
                    myDialog.dismiss();
                    if (payHelper == null) {
                        // Created lazily on the first pick and before basePay, whose non-PUFA
                        // branch calls it directly.
                        payHelper = new PayHelper(CstBasePayLoadDiaglogFragment.this, CstBasePayLoadDiaglogFragment.this);
                    }
                    RequestParem requestParam = getRequestParem(payType);
                    // The subclass returns null to skip payment; the selection dialog has already
                    // been dismissed by this point.
                    if (requestParam == null) {
                        return;
                    }
                    basePay(payType, requestParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        myDialog.showBottom(inflate);
    }
    private int changePayWay(){
        return 0;
    }

    @Override
    public void onPFCheckContinue(IPayWayModel providerBean) {
        // Uses the parameters saved in basePay; the presenter calls this when the card list is not
        // empty or after a card is bound.
        payHelper.pay(providerBean.getPayType(),requestParamTemp);
    }

    public abstract RequestParem getRequestParem(int payType);

    protected void basePay(int payType, RequestParem requestParam) {
        // For example, TYPE_PUFA_CREDIT_CARD saves requestParam and asks the presenter to check
        // for a card; payment resumes only if onPFCheckContinue is called.
        if(payType==TYPE_PUFA_CREDIT_CARD||payType==TYPE_PUFA_FUTURE_CARD){
            // The bean carries only the pay type and provider; its empty strings are not used
            // here.
            PayWayBean payWayBean = new PayWayBean("","","","",payType,"");
            payWayBean.setProvider(payType);
            requestParamTemp = requestParam;
            mPayPresenter.checkHasPFcard(payType,payWayBean);
        }else {
            payHelper.pay(payType, requestParam);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded only once a payment way has been picked and payHelper
        // exists.
        if (payHelper != null) {
            payHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPFCheckBack() {
    }

    @Override
    public void onPFindingCard(int provider) {
    }
}
