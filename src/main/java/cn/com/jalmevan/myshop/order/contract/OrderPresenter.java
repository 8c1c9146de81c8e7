/*
 * Cancels, confirms receipt of and deletes orders for the logged-in user. Each public method
 * ignores a null bean and passes the bean's base order id to a private request method. That method
 * shows a wait dialog, then calls the order service with MyShopCoreConstant.loginToken. On success
 * it shows a toast, notifies the view, posts an OrderChangeEvent on RxBus and closes the dialog.
 * On exception it shows the error message as a toast and closes the dialog.
 */
package cn.com.jalmevan.myshop.order.contract;

import android.app.Activity;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.order.bean.IBaseMyOrderBean;
import cn.com.jalmevan.myshop.order.bean.OrderChangeEvent;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;

public class OrderPresenter implements IOrderContract.IPresenter{

    private IOrderContract.IView iView;
    private Activity activity;

    public OrderPresenter(IOrderContract.IView iView, Activity activity) {
        this.iView = iView;
        this.activity = activity;
    }

    @Override
    public void cancelOrder(IBaseMyOrderBean baseMyOrderBean) {
        // A null bean triggers no request and no dialog.
        if (baseMyOrderBean != null){
            requestCancelOrder(baseMyOrderBean.getBaseOrderId());
        }
    }

    @Override
    public void confirmReceived(IBaseMyOrderBean baseMyOrderBean) {
        if (baseMyOrderBean != null){
            requestConfirmOrder(baseMyOrderBean.getBaseOrderId());
        }
    }

    @Override
    public void delOrder(IBaseMyOrderBean baseMyOrderBean) {
        if (baseMyOrderBean != null){
            requestDelOrder(baseMyOrderBean.getBaseOrderId());
        }
    }

    /**
     * baseOrderId is final because the anonymous observer captures it for the view callback and
     * the event.
     */
    private void requestCancelOrder(final String baseOrderId){
        // The dialog opens before the request is built, so both observer callbacks must close it.
        iView.showWaitDialog("请求中");
        RetrofitUtils.getJavaOrderService()
                .cancelOrder(MyShopCoreConstant.loginToken,baseOrderId)
                .compose(iView.<String>toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShortToast("取消成功");
                        iView.cancelOrderSuccess(baseOrderId);
                        // Other RxBus listeners receive the order id with code 4001 for a cancel.
                        // Confirm uses 6001 and delete uses -1.
                        RxBus.getInstance().post(new OrderChangeEvent(baseOrderId, 4001));
                        iView.dismissWaitDialog();
                    }

                    @Override
                    public void onException(ResultException e) {
                        ToastUtils.showShortToast(e.getMessage());
                        iView.dismissWaitDialog();
                    }
                });
    }

    private void requestConfirmOrder(final String baseOrderId){
        iView.showWaitDialog("请求中");
        RetrofitUtils.getJavaOrderService()
                .confirmReceivedOrder(MyShopCoreConstant.loginToken,baseOrderId)
                .compose(iView.<String>toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShortToast("操作成功");
                        // Unlike cancel, the event is posted before the view callback here, and
                        // the same is true for delete.
                        RxBus.getInstance().post(new OrderChangeEvent(baseOrderId, 6001));
                        iView.confirmOrderSuccess(baseOrderId);
                        iView.dismissWaitDialog();
                    }

                    @Override
                    public void onException(ResultException e) {
                        ToastUtils.showShortToast(e.getMessage());
                        iView.dismissWaitDialog();
                    }
                });
    }

    private void requestDelOrder(final String baseOrderId){
        iView.showWaitDialog("请求中");
        RetrofitUtils.getJavaOrderService()
                .delOrder(MyShopCoreConstant.loginToken,baseOrderId)
                .compose(iView.<String>toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShortToast("删除成功");
                        // Code -1 marks a deleted order for subscribers of OrderChangeEvent.
                        RxBus.getInstance().post(new OrderChangeEvent(baseOrderId, -1));
                        iView.delOrderSuccess(baseOrderId);
                        iView.dismissWaitDialog();
                    }

                    @Override
                    public void onException(ResultException e) {
                        ToastUtils.showShortToast(e.getMessage());
                        iView.dismissWaitDialog();
                    }
                });
    }
}
