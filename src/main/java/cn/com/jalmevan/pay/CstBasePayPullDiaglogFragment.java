/*
 * Does the same payment work as the loading base class, for pull-to-refresh list fragments, with
 * M, T and K passed through to OldBasePullRecyclerViewFragment unchanged. A pick in the bottom
 * dialog gets request parameters from the subclass. basePay then either checks for a PUFA card
 * through CstPayViewPresenter or calls PayHelper directly. Payment results arrive as sticky
 * PayResultMsg events while the fragment is started and reach the subclass through onHandlePayMsg.
 * Unlike the loading variant, the item tap has no exception guard, and the WeChat check in onStart
 * runs before EventBus registration.
 */
package cn.com.jalmevan.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.DataListener;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.PayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.comlibs.R;
import cn.com.jalmevan.model.pay.PayType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CstBasePayPullDiaglogFragment<M extends OldBaseRecyclerViewHolder, T extends DataListener<K>, K> extends OldBasePullRecyclerViewFragment<M, T, K> implements IPayViewShow,IPayViewConstact.IView{
    /**
     * Its callbacks land in the IPayViewConstact.IView methods of this class, because it is built
     * with this as its view.
     */
    private CstPayViewPresenter mPayPresenter;
    /**
     * Static to this class and separate from the flag in CstBasePayLoadDiaglogFragment; it is
     * shared by all subclass instances and cleared by the next onStart.
     */
    private static boolean isWeixinPay = false;
    public static final int MOON=1;
    public static final int MARKET=2;
    public static final int SECKILL=3;
    private PayHelper payHelper;
    private MyDialog myDialog;
    /**
     * Keeps the PUFA payment parameters until the asynchronous card check calls onPFCheckContinue.
     */
    private RequestParem requestParamTemp;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPayPresenter =  new CstPayViewPresenter(this,getActivity());

    }

    @Override
    public void onStart() {
        super.onStart();
        // After a WeChat payment was chosen, the wait dialog shown for it is closed four seconds
        // after the fragment restarts.
        if (isWeixinPay) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissWaitDialog();
                }
            }, 4000);
            isWeixinPay = false;
        }
        // Registering after that check still delivers any sticky result posted while the fragment
        // was stopped.
        EventBus.getDefault().register(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {
        // The sticky event is dropped at once, so it is not delivered again when the fragment next
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
        // 零元支付等待更长时间后再处理结果
        int time = event != null && event.isZeroPay() ? 9000 : 2000;
        if (event != null) {
            // Successes meant for this class are delayed 2 seconds, or 9 for a zero payment;
            // failures are handled immediately, and successes meant for another class are ignored.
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
                // Turning off focus and clicks stops a second payment way from being picked while
                // this one is set up.
                list.setFocusable(false);
                list.setClickable(false);
                int payType = payList.get(position).getPayType();
                if (payType == PayType.TYPE_WEIXIN) {
                    isWeixinPay = true;
                }
                myDialog.dismiss();
                if (payHelper == null) {
                    // Created before basePay runs, because basePay's non-PUFA branch uses it
                    // without a null check.
                    payHelper = new PayHelper(CstBasePayPullDiaglogFragment.this, CstBasePayPullDiaglogFragment.this);
                }
                RequestParem requestParam = getRequestParem(payType);
                // A null from the subclass cancels quietly, and the selection dialog is already
                // closed.
                if (requestParam == null) {
                    return;
                }
                basePay(payType, requestParam);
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


    @Override
    public void onPFCheckContinue(IPayWayModel providerBean) {
        // requestParamTemp is only set in the PUFA branch of basePay, which is the only path that
        // leads to this callback.
        payHelper.pay(providerBean.getPayType(),requestParamTemp);
    }

    public abstract RequestParem getRequestParem(int payType);

    protected void basePay(int payType, RequestParem requestParam) {
        // Only the two PUFA card types wait for the card check; for example, TYPE_WEIXIN goes
        // straight to payHelper.pay.
        if(payType==PayType.TYPE_PUFA_CREDIT_CARD||payType==PayType.TYPE_PUFA_FUTURE_CARD){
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
        // Forwarding waits until payHelper exists, which happens after the first payment way is
        // picked.
        if (payHelper != null) {
            payHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int changePayWay(){
        return 0;
    }

    /**
     * Left empty so that subclasses can react when the card check or the binding dialog is backed
     * out of.
     */
    @Override
    public void onPFCheckBack() {
    }

    @Override
    public void onPFindingCard(int provider) {
    }

}
