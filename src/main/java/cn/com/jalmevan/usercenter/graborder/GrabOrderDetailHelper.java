/*
 * Runs the network actions and dialogs of a grab-order detail screen for a fragment that also
 * implements GrabOrderDetailView. Each action builds its request with RequestParemUtils and sends
 * it through the base helper's networking. On success it calls back into the view t; on failure it
 * shows the server message as a toast. The advance and cancel flows first show a one-time notice,
 * gated by a SharedPreferences flag that is cleared on the first call, and then go on to a pay-way
 * bottom sheet or a confirmation dialog. getMoney reuses the pay-way layout to collect payment by
 * Alipay QR code or cash, and dismissDialog closes the QR dialog. The helper creates its dialogs
 * lazily and reuses them.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.model.GrabOrderBean;
import cn.com.jalmevan.model.pay.AliPayResult;
import cn.com.jalmevan.model.user.GrabOrderDetail;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.AlipayCodeDialog;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * The intersection bound lets t go to BaseHelper as a fragment and also receive the
 * GrabOrderDetailView callbacks, with no casts.
 */
public class GrabOrderDetailHelper<T extends BaseFragment & GrabOrderDetailView> extends
        BaseHelper {
    /**
     * These four constants are the preference file names and keys that firstAdvance and
     * firstCancel read and write.
     */
    public final static String GrabOrder = "graborder";
    public final static String GrabOrderCancel = "graborderCancel";
    public final static String ISFIRST = "isfirst";
    public final static String ISFIRSTCancel = "isfirstCancel";
    private T t;
    private CstDialog mAdvanceDialog;
    private CstDialog mCancelDialog;
    /**
     * This field is static, so every helper instance in the process shares it, and firstAdvance
     * sets it to false.
     */
    public static boolean isFirst = true;
    private boolean isFirstCancel = true;
    private CstDialog mDialog;
    private MyDialog mPayDialog;
    private MyDialog mMoneyDialog;
    private AlipayCodeDialog alipayCodeDialog;

    /**
     * t goes to BaseHelper and is also kept with its full generic type so the listeners can call
     * view methods on it.
     */
    public GrabOrderDetailHelper(T t) {
        super(t);
        this.t = t;
    }

    /**
     * onSuccess passes the parsed detail to the view before delegating to super. onEnd runs for
     * both outcomes, so the failure toast is raised there.
     */
    public void requestGrabOrderDetail(String orderId) {
        request(RequestParemUtils.getGrabOrderDeatil(orderId), new LodingTagRequestListner<GrabOrderDetail>(GrabOrderDetail.class) {

            @Override
            public boolean onSuccess(GrabOrderDetail grabOrderDetail) throws Exception {
                t.setGrabOrderDetail(grabOrderDetail);
                return super.onSuccess(grabOrderDetail);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess())
                    AlyToast.show(resultMessage.getMessage());
            }
        });
    }

    /**
     * position is handed back unchanged through sendok, so the caller can update the matching
     * item.
     */
    public void requestGrabOrderSendOk(String orderId, final int position) {
        request(RequestParemUtils.getGrabOrderSendOK(orderId), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                t.sendok(position);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) AlyToast.show(resultMessage.getMessage());
            }
        });
    }

    /**
     * This method calls mNetInterface.doRequest directly instead of request(). Success and failure
     * are both handled only in onEnd by checking isSuccess, so setGrabOrder runs only when the
     * server reports success.
     */
    public void requestGrabOrder(String orderId) {
        RequestParem requestParem = RequestParemUtils.getGrabOrder(orderId);
        mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) AlyToast.show(resultMessage.getMessage());
                else
                    t.setGrabOrder();
            }
        });
    }

    /**
     * The preference defaults to true, so the notice appears when no value has been stored yet.
     * After the user taps the sure button, the flow continues into advances. Once the flag is
     * stored as false, later calls skip straight to the pay-way sheet.
     */
    public void firstAdvance(final String orderId, final Context context) {
        if (SharedPreferencesUtils.getPreference(GrabOrderDetailHelper.GrabOrder, GrabOrderDetailHelper.ISFIRST, true)) {
            if (mAdvanceDialog == null)
                mAdvanceDialog = new CstDialog(context);
            // The cancel button is hidden and outside touches are ignored, so the sure button is
            // the dialog's own way forward.
            mAdvanceDialog.setCancelGone();
            mAdvanceDialog.setSure("知道了");
            mAdvanceDialog.setSureColor(context.getResources().getColor(R.color.yellow_ffb600));
            mAdvanceDialog.setTitleImitateIos("货到付款订单\n需垫付后才能取货哦\n垫付可选钱包或现金支付", "");
            mAdvanceDialog.setCanceledOnTouchOutside(false);
            mAdvanceDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mAdvanceDialog.isShowing()) mAdvanceDialog.dismiss();
                    advances(orderId, context);
                }

                @Override
                public void onClickCancel() {

                }
            });
            mAdvanceDialog.show();
        } else {
            advances(orderId, context);
        }
        // The flag is written on both branches as soon as the dialog is shown, not when the user
        // taps. The notice therefore appears at most once while the stored value stays false.
        isFirst = false;
        SharedPreferencesUtils.setPreferences(GrabOrderDetailHelper.GrabOrder, GrabOrderDetailHelper.ISFIRST, false);
    }

    /**
     * A fresh menu view is inflated on each call and shown in the reused MyDialog. Its click
     * listeners capture this call's orderId.
     */
    public void advances(final String orderId, final Context context) {
        if (mPayDialog == null)
            mPayDialog = new MyDialog(context);
        View menu = LayoutInflater.from(context).inflate(R.layout.dialog_select_sb_pay_way, null);
        TextView tvWallet = (TextView) menu.findViewById(R.id.tv_pay_wallet);
        TextView tvCash = (TextView) menu.findViewById(R.id.tv_pay_cash);
        TextView tvCancel = (TextView) menu.findViewById(R.id.tv_cancel);
        tvWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDialog.dismiss();
                // Wallet advance sends no request here and leaves the follow-up to the view.
                t.setWalletPay();//钱包垫付
            }
        });
        tvCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDialog.dismiss();
                // Cash advance asks the server first and calls setMoneyPay only if the request
                // succeeds.
                RequestParem requestParem = RequestParemUtils.getMoneyPay(orderId);
                mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<String>(String.class) {

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (resultMessage.isSuccess()) {
                            t.setMoneyPay();
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                });

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDialog.dismiss();
            }
        });

        // The dialog shows the newly inflated menu, so its listeners replace the ones from any
        // earlier call.
        mPayDialog.showBottom(menu);
    }

    /**
     * This works like firstAdvance but uses its own preference file and key, so the two notices
     * are tracked separately.
     */
    public void firstCancel(final String orderId, final Context context) {
        if (SharedPreferencesUtils.getPreference(GrabOrderCancel, ISFIRSTCancel, true)) {
            if (mCancelDialog == null) mCancelDialog = new CstDialog(context);
            mCancelDialog.setCancelGone();
            mCancelDialog.setSure("知道了");
            mCancelDialog.setSureColor(context.getResources().getColor(R.color.yellow_ffb600));
            mCancelDialog.setTitleImitateIos("若订单已垫付，取消订单后现金垫\n付订单请到门店退款，钱包垫付订\n单金额将返回钱包", "");
            mCancelDialog.setCanceledOnTouchOutside(false);
            mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mCancelDialog.isShowing()) mCancelDialog.dismiss();
                    cancel(orderId, context);
                }

                @Override
                public void onClickCancel() {

                }
            });
            mCancelDialog.show();
        } else {
            cancel(orderId, context);
        }
        // As in firstAdvance, the flag is cleared as soon as the notice is shown.
        isFirstCancel = false;
        SharedPreferencesUtils.setPreferences(GrabOrderCancel, ISFIRSTCancel, false);
    }

    /**
     * The button labels are deliberately swapped. The sure button only dismisses the dialog, and
     * the onClickCancel callback sends the cancel request. The listener is replaced on each call,
     * so the reused dialog always acts on the latest orderId.
     */
    private void cancel(final String orderId, final Context context) {
        if (mDialog == null) {
            mDialog = new CstDialog(context);
        }
        mDialog.setSure("取消");
        mDialog.setCancel("确定");
        mDialog.setTitleImitateIos("是否确定取消订单？", "");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                mDialog.dismiss();
            }

            @Override
            public void onClickCancel() {
                // The dialog is dismissed before the request starts, so its loading dialog is not
                // stacked over the confirmation.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                RequestParem requestParem = RequestParemUtils.getCancelGrabOrder(orderId);
                mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (resultMessage.isSuccess()) {
                            t.setCancel();
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                });
            }
        });
        mDialog.show();
    }

    /**
     * This reuses the advance layout and relabels its two options for collecting payment. The
     * order's settlement amount is sent with the Alipay request so the server can generate the QR
     * code.
     */
    public void getMoney(final GrabOrderBean grabOrder, final Context context) {
        if (mMoneyDialog == null)
            mMoneyDialog = new MyDialog(context);
        View menu = LayoutInflater.from(context).inflate(R.layout.dialog_select_sb_pay_way, null);
        TextView tvWallet = (TextView) menu.findViewById(R.id.tv_pay_wallet);
        tvWallet.setText("支付宝扫一扫支付");
        TextView tvCash = (TextView) menu.findViewById(R.id.tv_pay_cash);
        tvCash.setText("收取现金");
        TextView tvCancel = (TextView) menu.findViewById(R.id.tv_cancel);
        tvWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoneyDialog.dismiss();
                RequestParem requestParem = RequestParemUtils.getAlipay(grabOrder.getOrderId(), grabOrder.getSettleAmount());
                mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<AliPayResult>(AliPayResult.class) {
                    @Override
                    public boolean onSuccess(AliPayResult aliPayResult) throws Exception {
                        // An empty QR string is reported with a toast instead of opening an empty
                        // dialog. A new AlipayCodeDialog is created for each successful request,
                        // and it replaces the field reference, so dismissDialog reaches only the
                        // most recent one.
                        if (!StringUtil.isEmpty(aliPayResult.getQrCode())) {
                            alipayCodeDialog = new AlipayCodeDialog(context, R.style.hintDialog);
                            alipayCodeDialog.updateOrLoadImageCode(aliPayResult.getQrCode());
                            alipayCodeDialog.show();
                        } else
                            AlyToast.show("获取二维码失败,请重试");
                        // This listener does not override onEnd, so this class raises no toast
                        // when the Alipay request itself fails.
                        return super.onSuccess(aliPayResult);
                    }
                });
            }
        });
        tvCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoneyDialog.dismiss();
                // Cash collection needs only the order id and calls the view's getMoney only after
                // the server confirms.
                RequestParem requestParem = RequestParemUtils.getCollect(grabOrder.getOrderId());
                mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (resultMessage.isSuccess()) {
                            t.getMoney();
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                });
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoneyDialog.dismiss();
            }
        });

        mMoneyDialog.showBottom(menu);
    }

    /**
     * The null check covers screens where no QR code was ever requested, and isShowing avoids
     * dismissing a dialog that is already closed.
     */
    public void dismissDialog() {
        if (alipayCodeDialog != null &&
                alipayCodeDialog.isShowing())
            alipayCodeDialog.dismiss();
    }
}
