/*
 * Runs three order actions for a list fragment: confirming receipt, cancelling, and loading pay
 * ways. Each action sends one request and reports success back through the MoonOrderView callbacks
 * of the fragment it was built with. Confirm and cancel first ask the user in a dialog and send
 * only after the positive choice; both success paths call confirmOrder, which the view uses to
 * refresh.
 */
package cn.com.jalmevan.usercenter.moonorder;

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
 * T must be both a BaseFragment, which is passed to the base helper, and a MoonOrderView, which
 * receives the results.
 */
public class MoonOrderHelper<T extends BaseFragment & MoonOrderView> extends BaseHelper {
    private T t;
    private CstDialog confirmDialog;

    public MoonOrderHelper(T t) {
        super(t);
        this.t = t;
    }

    public void requestConfirm(Context context, final String orderId) {

        // The dialog is built once per helper and reused, but its texts and listener are reset on
        // every call, so the captured orderId is the one from the latest call.
        if (confirmDialog == null) {
            confirmDialog = new CstDialog(context);

        }
        confirmDialog.setTitle("是否确认收货吗？");
        // The button reported as sure carries the 取消 label and only dismisses, while the one
        // reported as cancel carries 确定 and sends the confirm request.
        confirmDialog.setSure("取消");
        confirmDialog.setCancel("确定");
        confirmDialog.setCanceledOnTouchOutside(false);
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
                RequestParem param = RequestParemUtils.getConfirm(orderId);
                IonNetInterface.get().doRequest(param,
                        new LdingDialogRequestListner<String>(String.class) {
                            @Override
                            public boolean onSuccess(String moonOrderList) throws Exception {
                                // On success the view refreshes through confirmOrder; this
                                // listener adds no failure handling of its own.
                                t.confirmOrder();
                                return super.onSuccess(moonOrderList);
                            }
                        });
            }
        });
        confirmDialog.show();
    }

    public void requestPayWay() {
        RequestParem param = RequestParemUtils.getMoonPayWay();
        IonNetInterface.get().doRequest(param,
                new LdingDialogRequestListner<PayWayBean>(PayWayBean.class) {
                    @Override
                    public boolean onSuccess(List<PayWayBean> payWayBeans) throws Exception {
                        t.payOrder(payWayBeans);
                        return super.onSuccess(payWayBeans);
                    }
                });
    }

    public void requestCancel(Context context, final String orderId) {

        DialogUtil.showAppHintDialog(context, "确定", "取消", "确定取消订单吗？", "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object tag) {
                RequestParem param = RequestParemUtils.getCancelMoonOrder(orderId);
                IonNetInterface.get().doRequest(param,
                        new LdingDialogRequestListner<String>(String.class) {
                            @Override
                            public boolean onSuccess(String moonOrderList) throws Exception {
                                // Cancellation success reuses confirmOrder to refresh the list; a
                                // failure shows the server message after the base onEnd has run.
                                t.confirmOrder();
                                return super.onSuccess(moonOrderList);
                            }

                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                super.onEnd(resultMessage);
                                if (!resultMessage.isSuccess()) {
                                    AlyToast.show(resultMessage.getMessage());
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
