/*
 * Sends profile and shop edits to the merchant service and relays each result to the view. Both
 * methods follow the same path. The request is bound to the view's lifecycle, a wait dialog is
 * shown on start, and success is reported through modifyInfoSuccess. When the request ends,
 * modifyInfoEnd is called, the dialog is dismissed, and on failure the error message is shown as a
 * toast. Only a profile edit also stores the returned user globally.
 */
package cn.com.jalmevan.myshop.mine.contract;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

public class InfoPresenter implements IInfoContract.IPresenter {
    /**
     * Supplies the lifecycle binding and dialog methods, and receives every result. It must be
     * non-null before either method is called.
     */
    private IInfoContract.IView iView;


    public InfoPresenter(IInfoContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void modifyShopInfo(String uid, String token, String shopId, String background, String shop_name, String intro) {
        // Binding to the view's lifecycle ties the request to the view's lifecycle rather than
        // leaving it running independently.
        RetrofitUtils.getPhpMerchantService().modifyShopInfo(uid, token, shopId, background, shop_name, intro)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The dialog opened here is closed in onEnd, on both success and failure.
                        iView.showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // The shop endpoint's result is an untyped Object with no user to pass on,
                        // so the view receives null.
                        iView.modifyInfoSuccess(null);
                        // The view is notified before the base observer runs its own success
                        // handling.
                        super.onSuccess(object);
                    }

                    @Override
                    public void onEnd(boolean b, Object object, ResultException e) {
                        iView.modifyInfoEnd();
                        iView.dismissWaitDialog();
                        // b is false on failure; only then is the exception's message shown.
                        if (!b) {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void modifyInfo(String token, String avatar, String birth, String country
            , String province, int provinceId, String city, int cityId, String area, int areaId
            , String gender, String nickname) {
        // The response type is UserInfoBean, so on success the updated user reaches onSuccess
        // below.
        RetrofitUtils.getPhpMerchantService().modifyUserInfo(MyShopCoreConstant.loginTokenSecret
                , avatar, birth, country, province, provinceId, city, cityId
                , area, areaId, gender, nickname)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<UserInfoBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        iView.showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        // The global user info is replaced before the view is notified, so a view
                        // that reads UserInfoUtils in its callback sees the new data.
                        UserInfoUtils.setUserInfoBean(userInfoBean);
                        iView.modifyInfoSuccess(userInfoBean);
                        super.onSuccess(userInfoBean);
                    }

                    @Override
                    public void onEnd(boolean b, UserInfoBean object, ResultException e) {
                        iView.modifyInfoEnd();
                        iView.dismissWaitDialog();
                        if (!b) {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }
}
