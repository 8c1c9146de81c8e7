/*
 * Sends the cart screen's three order-service requests (edit lines, load the cart, load the item
 * count) and reports the results to the view. Each request passes through the view's
 * toBindLifecycle transformer before it is subscribed. The view shows a wait dialog when the
 * request starts. onEnd dismisses that dialog whether the request succeeded or failed. Successful
 * data goes to a matching IView callback, and failures show the error message as a toast. myCart
 * is the one exception: a no-data error code goes to myCartEnd instead of a toast.
 */
package cn.com.jalmevan.myshop.tab.contract;

import android.text.TextUtils;

import cn.com.jalmevan.myshop.order.bean.PreviewBean;
import cn.com.jalmevan.myshop.tab.mode.CartCountBean;
import cn.com.jalmevan.myshop.tab.mode.PostCartGoodsBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.net.NetworkConfig;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

import java.util.List;

public class CartPresenter implements ICartContract.IPresenter {

    /**
     * Receives every callback; set once in the constructor and used by all three requests.
     */
    private ICartContract.IView iView;

    public CartPresenter(ICartContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void editCart(String loginToken, List<PostCartGoodsBean> goodMap) {
        // goodMap is passed through unchanged, so one call can carry several line edits.
        RetrofitUtils.getJavaOrderService().editCart(loginToken, goodMap)
                .compose(iView.<Object>toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        iView.showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        iView.editCartSuccess(object);
                    }

                    @Override
                    public void onEnd(boolean success, Object object, ResultException e) {
                        // onEnd runs on both outcomes, so the dialog opened in onStart is always
                        // closed here rather than in onSuccess.
                        iView.dismissWaitDialog();
                        if (!success) {
                            // On failure e holds the server or network error, and its message is
                            // shown as is.
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void myCart(String loginToken) {
        // The cart comes back as one PreviewBean, which the view unpacks.
        RetrofitUtils.getJavaOrderService().myCart(loginToken).compose(iView.<PreviewBean>toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<PreviewBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        iView.showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(PreviewBean previewBean) {
                        super.onSuccess(previewBean);
                        iView.myCartSuccess(previewBean);
                    }

                    @Override
                    public void onEnd(boolean success, PreviewBean object, ResultException e) {
                        iView.dismissWaitDialog();
                        if (!success) {
                            // A no-data error code means an empty cart rather than a failure, so
                            // the view gets myCartEnd with whatever object onEnd received and no
                            // toast is shown.
                            if(TextUtils.equals(NetworkConfig.ERROR_NO_DATA,e.getCode())){
                                iView.myCartEnd(object);
                            }else {
                                ToastUtils.showShortToast(e.getMessage());
                            }
                        }
                    }
                });

    }

    @Override
    public void myCartCount(String loginToken) {
        RetrofitUtils.getJavaOrderService().myCartCount(loginToken)
                .compose(iView.<CartCountBean>toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<CartCountBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        iView.showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(CartCountBean cartCountBean) {
                        // The count reaches the view before super.onSuccess runs, which is the
                        // reverse of the order used in the other two requests.
                        iView.getCartNum(cartCountBean.getCounts());
                        super.onSuccess(cartCountBean);
                    }

                    @Override
                    public void onEnd(boolean success, CartCountBean object, ResultException e) {
                        iView.dismissWaitDialog();
                        if (!success) {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }
}
