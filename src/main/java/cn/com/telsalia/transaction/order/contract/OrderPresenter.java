/*
 * Turns order-list and order-detail actions into dialogs, navigation and network calls for an
 * IOrderContract view. Cancelling opens a reason picker, and only a chosen reason triggers the
 * cancel request. Confirming receipt opens a confirm dialog before its request is sent. Both
 * requests run on the io scheduler and report back on the main thread with a toast and a view
 * callback. After-sales actions go to refund pages or to a phone-call dialog, and viewing
 * logistics picks a single-parcel or multi-parcel page by parcel count.
 */
package cn.com.telsalia.transaction.order.contract;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.telsalia.base.BaseActivity;
import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.CancelReasonBean;
import cn.com.telsalia.transaction.model.IBaseOrderBean;
import cn.com.telsalia.transaction.model.LogisticsType2InfoBean;
import cn.com.telsalia.transaction.model.OrderBean;
import cn.com.telsalia.transaction.model.OrderDetailBean;
import cn.com.telsalia.transaction.refund.ChooseCancelReasonDialogFragment;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.utils.DisplayUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.utils.PermissionCallback;
import cn.com.telsalia.widget.dialog.YjjCstDialog;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderPresenter implements IOrderContract.IPresenter{
    /**
     * Receives the cancel and confirm callbacks and supplies the lifecycle transformer for every
     * request; showReasonDialog also needs it to be a BaseFragment for the reason picker to
     * appear.
     */
    private IOrderContract.IView iView;
    /**
     * Used for navigation and dialogs; it is never checked for null here, so confirmReceived needs
     * a live activity to build its dialog.
     */
    private Activity activity;

    public OrderPresenter(IOrderContract.IView iView, Activity activity) {
        this.iView = iView;
        this.activity = activity;
    }

    @Override
    public void cancelOrder(IBaseOrderBean baseOrderBean) {
        // A null bean is ignored; passing false means a successful cancel stays on the current
        // page instead of also opening the refund detail.
        if (baseOrderBean != null) {
            cancel(activity, baseOrderBean.getBaseOrderId(), false);
        }
    }

    @Override
    public void ConfrimReceived(IBaseOrderBean baseOrderBean) {
        if (baseOrderBean != null) {
            // Only opens a confirmation dialog; the network request waits for the user to tap its
            // sure button.
            confirmReceived(activity,baseOrderBean.getBaseOrderId());
        }
    }

    @Override
    public void payOrder(IBaseOrderBean baseOrderBean) {
        if (baseOrderBean != null) {
            JumpTransactionUtils.toPayFragment(activity,baseOrderBean.getBaseOrderId());
        }
    }

    @Override
    public void buyAgain(List<GoodsDetailBeanEntity> list) {
        AlyToast.show("稍安勿躁");
    }

    @Override
    public void getService(IBaseOrderBean baseOrderBean) {
        if (baseOrderBean != null) {
            // Non-JD orders always go to the phone dialog. For JD orders, a positive cancel status
            // takes priority and opens the refund detail; order status 1000, 1001 or 2001 opens
            // the refund application; any other status falls back to the phone dialog. Example:
            // cancel status 0 with order status 2001 opens the refund application.
            if (baseOrderBean.isJDOrder()) {
                if (baseOrderBean.jdCancelStatus() > 0) {
                    JumpTransactionUtils.toOrderRefundDetailFragment(activity,baseOrderBean.getBaseOrderId());
                } else if (baseOrderBean.getBaseOrderStatus() == 1000) {
                    JumpTransactionUtils.toOrderRefundApplyFragment(activity,baseOrderBean.getBaseOrderId());
                } else if (baseOrderBean.getBaseOrderStatus() == 1001
                        || baseOrderBean.getBaseOrderStatus() == 2001) {
                    JumpTransactionUtils.toOrderRefundApplyFragment(activity, baseOrderBean.getBaseOrderId());
                } else {
                    onCall(activity,baseOrderBean.getBaseServiceTel(),"请联系售后电话");
                }
            } else {
                onCall(activity,baseOrderBean.getBaseServiceTel(),"请联系售后电话");
            }
        }
    }

    @Override
    public void viewExpress(IBaseOrderBean baseOrderBean) {
        // Only OrderDetailBean and OrderBean are handled; other bean types, or a null or empty
        // logistics list, do nothing. One parcel opens its detail page directly, two or more open
        // the list page.
        if(baseOrderBean != null && baseOrderBean instanceof OrderDetailBean){
            OrderDetailBean detailBean = (OrderDetailBean) baseOrderBean;
            if(!NoNullUtils.isEmptyOrNull(detailBean.getLogistics())){
                if(detailBean.getLogistics().size() == 1){
                    JumpTransactionUtils.toOrderDeliveryDetailFragment(activity, null,detailBean.getLogistics().get(0));
                }else{
                    JumpTransactionUtils.toOrderDeliveryOneMoreFragment(activity,null,detailBean.getLogistics());
                }
            }
        }else if(baseOrderBean != null && baseOrderBean instanceof OrderBean){
            OrderBean detailBean = (OrderBean) baseOrderBean;
            if(!NoNullUtils.isEmptyOrNull(detailBean.getLogistics())){
                if(detailBean.getLogistics().size() == 1){
                    JumpTransactionUtils.toOrderDeliveryDetailFragment(activity, null,detailBean.getLogistics().get(0));
                }else{
                    JumpTransactionUtils.toOrderDeliveryOneMoreFragment(activity,null,detailBean.getLogistics());
                }
            }
        }
    }

    private void requestCancelOrder(final String orderId,int cancelReasonCode) {
        PurchaseRetrofit.getJavaService().getCancelOrder(ConstantYJJ.getLoginToken(), orderId, cancelReasonCode).compose(iView.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                AlyToast.show("取消订单成功");
                iView.cancelOrderSuccess(orderId);
            }

            @Override
            public void onErr(ResultException e) {
                AlyToast.show(e.getErrorMsg());
            }
        });
    }

    /**
     * On success the view is notified first, then the finish page opens for the same order id; on
     * error only the server message is shown.
     */
    private void requestConfirmOrder(final String orderId) {
        PurchaseRetrofit.getJavaService().getConfirmOrder(ConstantYJJ.getLoginToken(), orderId).compose(iView.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                AlyToast.show("确认收货成功");
                iView.ConfirmOrderSuccess(orderId);
                JumpTransactionUtils.toOrderFinishFragment(activity,orderId);
            }

            @Override
            public void onErr(ResultException e) {
                AlyToast.show(e.getErrorMsg());
            }
        });
    }

    /**
     * An empty number shows a toast and returns; a null, finishing or non-BaseActivity context
     * does nothing. Otherwise it asks the activity for CALL_PHONE and shows the dialog only once
     * the permission is granted; a denial is silent.
     */
    public static void onCall(final Activity context, final String mobilePhoneNumber, final String title) {
        if (NoNullUtils.isEmpty(mobilePhoneNumber)) {
            AlyToast.show("电话不正确哦");
            return;
        }
        if (context != null && !context.isFinishing() && context instanceof BaseActivity) {
            if (!TextUtils.isEmpty(mobilePhoneNumber)) {


                ((BaseActivity) context).performCodeWithPermission(context, context.getString(R.string.app_name) + "请求获取拨打电话权限", new PermissionCallback() {
                    @Override
                    public void onPermissionSucess() {
                        // The cancel button is hidden, so the white-on-blue sure button is the
                        // only action in the dialog.
                        final YjjCstDialog dialog = new YjjCstDialog(context);

                        Resources res = context.getResources();
                        dialog.setCancelGone();
                        dialog.setSureColor(Color.WHITE);
                        dialog.setSureBg(R.drawable.bottom_corners_0875f9_bg);
                        dialog.setSure("立即拨打");

                        dialog.setTitle(title);
                        // The number goes in as an extra TextView with a phone icon, centred
                        // horizontally with a bottom margin, added to the dialog's content view.
                        TextView numView = new TextView(context);
                        numView.setText(mobilePhoneNumber);
                        numView.setTextColor(res.getColor(R.color.blue_0875f9));
                        numView.setCompoundDrawablePadding(10);
                        numView.setGravity(4);
                        NoNullUtils.setTextViewDrawableLeft(context, numView, R.drawable.icon_phone);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        params.bottomMargin = DisplayUtils.getQToPx(R.dimen.q75);
                        dialog.getContentView().addView(numView, params);

                        dialog.setCstDialogOnClickListener(new YjjCstDialog.CstDialogOnClickListener() {

                            @Override
                            public void onClickSure() {
                                // ACTION_DIAL opens the dialer with the tel: URI filled in; the
                                // user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse("tel:" + mobilePhoneNumber));
                                context.startActivity(intent);
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onPermissionFailure() {
                    }
                }, Manifest.permission.CALL_PHONE);
            }
        }
    }



    /**
     * Shows a single-button confirmation; the sure colour is read from the context's resources, so
     * the context must be non-null.
     */
    private void confirmReceived(final Activity context , final String orderId) {
        final YjjCstDialog dialog = new YjjCstDialog(context);
        Resources res = context.getResources();
        dialog.setCancelGone();
        dialog.setSure("确认收货");
        dialog.setTitle("您是否要确认收货？");
        dialog.setSureColor(res.getColor(R.color.blue_0875f9));
        dialog.setCstDialogOnClickListener(new YjjCstDialog.CstDialogOnClickListener() {

            @Override
            public void onClickSure() {
                // The confirm request starts only here, after the user taps the sure button.
                requestConfirmOrder(orderId);
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show();
    }
    /**
     * Cancelling always goes through the reason picker first; no request is sent from this method.
     */
    private void cancel(final Activity context,final String orderId,final boolean isOnBack){
        //弹框去取消订单
        showReasonDialog(orderId,isOnBack);
    }

    private void showReasonDialog(final String orderId,final boolean isOnBack) {
        ChooseCancelReasonDialogFragment fragment = ChooseCancelReasonDialogFragment.newInstance(orderId, null);
        // The callback can deliver null when no reason was chosen, and then nothing is sent.
        fragment.setOnBackCallBack(new ChooseCancelReasonDialogFragment.OnBackCallBack() {
            @Override
            public void onback(CancelReasonBean cancelReasonBean) {
                if(cancelReasonBean != null){
                    cancelOrderRequest(orderId, cancelReasonBean.getValue(),isOnBack);
                }
            }
        });
        // The picker needs a FragmentManager; when the view is not a BaseFragment the dialog is
        // never shown and the cancel cannot go ahead.
        if(iView instanceof BaseFragment) {
            fragment.show(((BaseFragment)iView).getFragmentManager(), "reason");
        }
    }

    /**
     * Sends the cancel with the chosen reason code. The view's lifecycle transformer is composed
     * in, the call runs on the io scheduler, and the result is delivered on the main thread, where
     * toasts and view updates run.
     */
    private void cancelOrderRequest(final String orderId, int cancelReasonCode, final boolean isOnBack) {
        PurchaseRetrofit.getJavaService().getCancelOrder(ConstantYJJ.getLoginToken(), orderId, cancelReasonCode).compose(iView.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                AlyToast.show("取消订单成功");
                // Only a caller passing isOnBack true is taken to the refund detail; the view is
                // told about the cancel either way, after that navigation starts.
                if(isOnBack){
                    JumpTransactionUtils.toOrderRefundDetailFragment(iView.getBaseActivity(),orderId);
                }
                iView.cancelOrderSuccess(orderId);
            }

            @Override
            public void onErr(ResultException e) {
                AlyToast.show(e.getErrorMsg());
            }
        });
    }
}
