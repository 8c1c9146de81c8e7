/*
 * Runs the dialog-plus-request flows for order actions on behalf of a fragment that is also a
 * MoonOrderView: confirming receipt, fetching payment methods and cancelling an order. Each flow
 * sends its request through IonNetInterface with a loading-dialog listener. On success it calls
 * back into the view, using confirmOrder after a confirm or a cancel and payOrder with the fetched
 * payment methods.
 */
package cn.com.jalmevan.alybuy.moonorder;

import android.content.Context;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.model.user.PayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

/**
 * T's two bounds let the helper hand it to BaseHelper as a fragment and also call the view
 * callbacks on it.
 */
public class MoonOrderHelper<T extends BaseFragment & MoonOrderView> extends BaseHelper {
    private T t;

    public MoonOrderHelper(T t) {
        super(t);
        this.t = t;
    }

    /**
     * Created on the first requestConfirm call and reused afterwards. Later calls keep the first
     * Context and only replace the title, labels and listener.
     */
    private CstDialog confirmDialog;

    public void requestConfirm(Context context, final String mOrderId) {
        if (confirmDialog == null) {
            confirmDialog = new CstDialog(context);
        }
        confirmDialog.setTitle("是否确认收货吗？");
        confirmDialog.setSure("取消");
        confirmDialog.setCancel("确定");
        confirmDialog.setCanceledOnTouchOutside(false);
        // The receipt request is sent from onClickCancel, the button given the "确定" label above.
        // onClickSure, which carries the "取消" label, only closes the dialog.
        confirmDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                confirmDialog.dismiss();
            }

            @Override
            public void onClickCancel() {
                if (confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                RequestParem confirmParem = RequestParemUtils.getConfirm(mOrderId);
                // mOrderId is captured when the dialog opens, so the request confirms the order
                // chosen at that moment.
                IonNetInterface.get().doRequest(confirmParem, new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String data) throws Exception {
                        t.confirmOrder();
                        return super.onSuccess(data);
                    }
                });
            }
        });
        confirmDialog.show();
    }

    public void requestPayWay() {
        RequestParem payWayParem = RequestParemUtils.getMoonPayWay();

        IonNetInterface.get().doRequest(payWayParem, new LdingDialogRequestListner<PayWayBean>(PayWayBean.class) {

                    @Override
                    public boolean onSuccess(List<PayWayBean> data) throws Exception {
                        t.payOrder(data);
                        return super.onSuccess(data);
                    }
                }
        );
    }

    public void requestCancel(Context context, final String mOrderId) {

        // Only the sure button triggers cancellation; cancel() does nothing to the order.
        DialogUtil.showAppHintDialog(context, "确定", "取消", "确定取消订单吗？", "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object data) {
                RequestParem cancelMoonOrderParem = RequestParemUtils.getCancelMoonOrder(mOrderId);

                IonNetInterface.get().doRequest(cancelMoonOrderParem, new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String data) throws Exception {
                        // After a successful cancel, confirmOrder serves as the view's refresh
                        // callback.
                        t.confirmOrder();
                        return super.onSuccess(data);
                    }

                    @Override
                    public void onEnd(ResultMessage msg) {
                        super.onEnd(msg);
                        // A failure shows the server's message as a toast, after the base listener
                        // has finished its own end handling.
                        if (!msg.isSuccess()) {
                            AlyToast.show(msg.getMessage());
                        }
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });

    }


}
