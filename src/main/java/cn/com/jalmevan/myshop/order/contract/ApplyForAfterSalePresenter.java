/*
 * Fetches the after-sale application data for one order item and submits a new application for it.
 * Both calls use the same sequence: lifecycle transformer, wait dialog in onStart, view callback
 * on success, and in onEnd dismissal of the dialog plus a toast of the error message on failure.
 * The item is identified by orderId together with skuCode.
 */
package cn.com.jalmevan.myshop.order.contract;

import cn.com.jalmevan.myshop.order.bean.AfterSaleBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

import java.util.List;

public class ApplyForAfterSalePresenter implements IAfterSaleContract.IPresenter{

    /**
     * Set only in the constructor and used by both request callbacks.
     */
    IAfterSaleContract.IView iView;

    public ApplyForAfterSalePresenter(IAfterSaleContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void afterSale(String token,String orderId,long skuCode) {
        // orderId and skuCode together name the item whose after-sale data is requested.
        RetrofitUtils.getJavaOrderService().afterSale(token,orderId,skuCode)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<AfterSaleBean>(){
                    @Override
                    protected void onStart() {
                        super.onStart();
                        iView.showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(AfterSaleBean afterSaleBean) {
                        // The view gets the bean before the base observer's own success handling.
                        iView.afterSaleSuccess(afterSaleBean);
                        super.onSuccess(afterSaleBean);
                    }

                    @Override
                    public void onEnd(boolean isSuccess, AfterSaleBean afterSaleBean, ResultException e) {
                        iView.dismissWaitDialog();
                        if(!isSuccess){
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void afterSaleSave(String token,String orderId,long skuCode, int applyType, String applyReason, List<String> applyImageUrl,int applyCount) {
        // Type, reason, image URL list and count are sent exactly as given; an empty image list is
        // passed through as is.
        RetrofitUtils.getJavaOrderService().afterSaleSave(token,orderId,skuCode,applyType,applyReason,applyImageUrl,applyCount)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<String>(){
                    @Override
                    protected void onStart() {
                        super.onStart();
                        iView.showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The returned string is handed to the view callback whose parameter is
                        // named afterSaleId.
                        iView.afterSaleSaveSuccess(s);
                        super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(boolean isSuccess, String s, ResultException e) {
                        // The dialog is closed on both outcomes; the toast appears only when
                        // isSuccess is false.
                        iView.dismissWaitDialog();
                        if(!isSuccess){
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }
}
