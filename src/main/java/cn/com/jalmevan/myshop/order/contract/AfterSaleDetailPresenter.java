/*
 * Loads one after-sale record's detail and submits a handling action on it through the order
 * service. Each call passes through the view's toBindLifecycle transformer and shows a wait dialog
 * in onStart. On success the view callback gets the result. onEnd, which receives a success flag,
 * closes the dialog and shows the error message as a toast when the call failed.
 */
package cn.com.jalmevan.myshop.order.contract;

import cn.com.jalmevan.myshop.order.bean.AfterSaleDetailBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

public class AfterSaleDetailPresenter implements IAfterSaleDetailContract.IPresenter {

    /**
     * Set once by the constructor; every callback in both requests goes through it.
     */
    IAfterSaleDetailContract.IView iView;

    public AfterSaleDetailPresenter(IAfterSaleDetailContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void afterSaleDetail(String token,long asOperRecordId) {
        // token and asOperRecordId are forwarded unchanged; the view's lifecycle transformer is
        // applied before subscribing.
        RetrofitUtils.getJavaOrderService().afterSaleDetail(token,asOperRecordId)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<AfterSaleDetailBean>(){
                    @Override
                    protected void onStart() {
                        super.onStart();
                        iView.showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(AfterSaleDetailBean afterSaleDetailBean) {
                        // The view receives the bean before super.onSuccess runs.
                        iView.afterSaleDetailSuccess(afterSaleDetailBean);
                        super.onSuccess(afterSaleDetailBean);
                    }

                    @Override
                    public void onEnd(boolean isSuccess, AfterSaleDetailBean afterSaleDetailBean, ResultException e) {
                        iView.dismissWaitDialog();
                        // The exception is read only on failure, where onEnd supplies it.
                        if(!isSuccess){
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void afterSaleHandle(String token,long asOperRecordId, int actionType, String delivery,String deliveryName,String deliveryCode) {
        // actionType and the three delivery strings go to the service unchanged; this presenter
        // does no validation.
        RetrofitUtils.getJavaOrderService().afterSaleHandle(token,asOperRecordId,actionType,delivery,deliveryName,deliveryCode)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<Object>(){
                    @Override
                    protected void onStart() {
                        super.onStart();
                        iView.showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The response body is not used; the view is only told that the action
                        // succeeded.
                        iView.afterSaleHandleSuccess();
                        super.onSuccess(o);
                    }

                    @Override
                    public void onEnd(boolean isSuccess, Object o, ResultException e) {
                        iView.dismissWaitDialog();
                        if(!isSuccess){
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }
}
