/*
 * Lets the user cancel an order and ask for a refund: it loads the order's reason data, lets the
 * user pick a reason in a dialog, and sends the cancel request with that reason's value. getData
 * fills the hint, receiver and phone views from the reason data and keeps that data for the
 * dialog. The dialog's callback stores the chosen reason, which the apply button requires before
 * it calls cancelOrder. On success the fragment opens the refund detail screen for the same order,
 * posts a sticky OrderDetailStatusChangeEvent so a listening service list reloads, and closes.
 */
package cn.com.telsalia.transaction.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.net.SignNewRequestParem;
import cn.com.telsalia.net.ion.IonNetInterface;
import cn.com.telsalia.net.request.RequestListner;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseBindingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.FragmentOrderRefundApplyBinding;
import cn.com.telsalia.transaction.model.CancelReasonBean;
import cn.com.telsalia.transaction.model.CancelReasonData;
import cn.com.telsalia.transaction.other.OrderDetailStatusChangeEvent;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class OrderRefundApplyFragment extends BaseBindingRxFragment {

    FragmentOrderRefundApplyBinding mBinding;
    /**
     * Reason data from getData; stays null until that request succeeds, so a dialog opened earlier
     * is given null.
     */
    private CancelReasonData mCancelReasonData;
    /**
     * The reason last returned by the dialog; null until one is chosen, and checked before
     * cancelOrder reads its value.
     */
    private CancelReasonBean nowReasonBean;
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same order id is used to load reasons, to cancel and to open the refund detail
        // screen.
        orderId = bundle.getString("key-string");
    }

    public void initToolBar() {
        super.initToolBar();

        setCenter("申请退款");

        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept in a field so initView(Bundle) and the request callbacks can reach
        // the views.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_order_refund_apply, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.yjjTvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard cancelOrder would call getValue on a null reason.
                if (nowReasonBean == null) {
                    AlyToast.show("请选择原因哦");
                } else {
                    cancelOrder();
                }
            }
        });
        mBinding.yjjTvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showReasonDialog();
            }
        });
        getData();
    }

    private void showReasonDialog() {
        // The order id and the loaded reason data are handed to the dialog through newInstance.
        ChooseCancelReasonDialogFragment chooseCancelReasonDialogFragment = ChooseCancelReasonDialogFragment.newInstance(orderId, mCancelReasonData);
        chooseCancelReasonDialogFragment.setOnBackCallBack(new ChooseCancelReasonDialogFragment.OnBackCallBack() {
            @Override
            public void onback(CancelReasonBean cancelReasonBean) {
                nowReasonBean = cancelReasonBean;
                // A null reply still clears the stored reason but the label keeps its old text;
                // the apply button then asks for a reason again.
                if (nowReasonBean != null) {
                    mBinding.yjjTvReason.setText(nowReasonBean.getMsg());
                }
            }
        });

        chooseCancelReasonDialogFragment.show(mFragmentManager, "reason");
    }

    private void cancelOrder() {
        // Runs on the io scheduler and reports on the main thread; the reason is sent by its
        // value, not its displayed text.
        PurchaseRetrofit.getJavaService().getCancelOrder(ConstantYJJ.getLoginToken(), orderId, nowReasonBean.getValue())
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        AlyToast.show("取消订单成功");
                        // The detail screen is opened and the event posted before finishAll closes
                        // this screen.
                        JumpTransactionUtils.toOrderRefundDetailFragment(getActivity(), orderId);
                        //通知上一个列表刷新
                        EventBus.getDefault().postSticky(new OrderDetailStatusChangeEvent());
                        finishAll();
                    }

                    @Override
                    public void onErr(ResultException e) {
                        // Failures only show a toast; the screen stays open so the user can try
                        // again.
                        AlyToast.show(e.getErrorMsg());
                    }


                });
    }


    private void getData() {
        // Reasons come from a separate request path that does not use the Rx stack used by
        // cancelOrder.
        String url = BaseUrlAddressYJJ.PURCHASE_JAVA_URL + "/v1/yjj/order/app/reason";

        RequestParem parem = SignNewRequestParem.get(url);
        parem.put("token", YijinjingCoreConstant.getLoginToken());
        parem.put("orderId", orderId);
        IonNetInterface.get().doRequest(parem, new RequestListner<CancelReasonData>(CancelReasonData.class) {
            @Override
            public boolean onSuccess(CancelReasonData cancelReasonData) throws Exception {
                mCancelReasonData = cancelReasonData;
                if (cancelReasonData != null) {
                    // The layout's own hint text stays unless the server sends a non-empty
                    // explanation.
                    if (!NoNullUtils.isEmpty(cancelReasonData.getExpositoryCase())) {
                        mBinding.yjjTvHint.setText(cancelReasonData.getExpositoryCase());
                    }

                    mBinding.yjjTvName.setText(cancelReasonData.getReceiver());
                    mBinding.yjjTvTel.setHint(cancelReasonData.getMobileSecret());
                }
                return super.onSuccess(cancelReasonData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Only failed results show a message; on success onSuccess has already filled the
                // views.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                super.onEnd(resultMessage);
            }
        });
    }

}
