/*
 * Drives the shop join application for the join screen over RxJava network calls, each composed
 * with the view's bindToLifecycle transformer, run on the io scheduler and delivered on the
 * Android main thread so callbacks may touch the view. doApplyJoin is a single request that either
 * reports applyJoinResult or toasts the error. doApplyJoinNew starts a three-step chain: the
 * application returns an account bean, its token fetches user info, and the same token then
 * fetches the receiver address before registerResult fires. One wait dialog spans the whole chain,
 * shown when the first request starts and closed at the end or by whichever step fails.
 */
package cn.com.telsalia.purchase.login.contract;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.telsalia.commony.utils.UserInfoUtils;
import cn.com.telsalia.purchase.utils.PurchaseRetrofit;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseEndSingleObserver;
import cn.com.telsalia.rx.BaseNetSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApplyJoinPresenter implements ApplyJoinContract.IPresenter {

    /**
     * View held for the presenter's whole life; every callback in every chain reports back through
     * it.
     */
    private ApplyJoinContract.IView iView;

    public ApplyJoinPresenter(ApplyJoinContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doApplyJoin(int joinType, String shopName, String xs_provinceId, String xs_provinceName, String xs_cityId, String xs_cityName, String xs_districtId, String xs_districtName, String address, String contacts, String businessLicence, String phone, String businessId, String code) {
        PurchaseRetrofit.getJavaService().getApplyShop(joinType, shopName, xs_provinceId, xs_provinceName, xs_cityId,
                xs_cityName, xs_districtId, xs_districtName, address, contacts, businessLicence, phone, businessId, code).compose(iView.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseEndSingleObserver<String>() {
            @Override
            protected void onStart() {
                iView.showWaitDialog("请稍后~");
            }

            @Override
            public void onEnd(boolean success, String data, ResultException e) {
                // Dismissed before branching, so the dialog closes on both success and failure.
                iView.dismissWaitDialog();
                if (success) {
                    iView.applyJoinResult();
                } else {
                    iView.toast(e.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void doApplyJoinNew(int joinType, String shopName, String xs_provinceId, String xs_provinceName, String xs_cityId, String xs_cityName, String xs_districtId, String xs_districtName, String address, String phone, String code) {
        // The leading 1 and the two nulls are fixed here rather than taken from the caller, and
        // shopName is sent twice, the second time in the slot after phone.
        PurchaseRetrofit.getJavaService().getApplyShopNew(1, joinType, shopName, xs_provinceId, xs_provinceName, xs_cityId,
                xs_cityName, xs_districtId, xs_districtName, address, null, null, phone, shopName, code).compose(iView.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<YijinjingAccountInfoBean>() {
            @Override
            protected void onStart() {
                iView.showWaitDialog("请稍后~");
            }

            @Override
            public void onErr(ResultException e) {
                // A failure here ends the chain, so the dialog opened in onStart must be closed
                // here rather than later.
                iView.toast(e.toResultMsg().getMessage());
                iView.dismissWaitDialog();
            }

            @Override
            public void onSuccess(YijinjingAccountInfoBean yijinjingAccountInfoBean) {
                // The dialog stays open while getShopInfo continues the chain with the returned
                // account.
                getShopInfo(yijinjingAccountInfoBean);
            }
        });
    }

    /**
     * Only the account's token is used. On success the same token goes on to getReceiverAddress.
     * On failure the error is toasted and the dialog closed, which ends the chain without
     * registerResult.
     */
    public void getShopInfo(final YijinjingAccountInfoBean yijinjingAccountInfoBean) {
        PurchaseRetrofit.getJavaService().getUserInfo(yijinjingAccountInfoBean.getToken()).compose(iView.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<YijinjingUserInfoBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        iView.toast(e.toResultMsg().getMessage());
                        iView.dismissWaitDialog();
                    }

                    @Override
                    public void onSuccess(YijinjingUserInfoBean yijinjingUserInfoBean) {
                        getReceiverAddress(yijinjingAccountInfoBean.getToken());
                    }
                });

    }

    private void getReceiverAddress(String token) {
        PurchaseRetrofit.getJavaService().getReceiverAddress(token).compose(iView.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEndSingleObserver<ReceiverAddressBean>() {
                    @Override
                    public void onEnd(boolean success, ReceiverAddressBean data, ResultException e) {
                        // The address is cached only when the call succeeded and returned a bean
                        // with a positive id. An id of 0, a null bean or a failed call leaves the
                        // stored address untouched.
                        if (success && null != data && data.getId() > 0) {
                            UserInfoUtils.setReceiverAddress(data);
                        }
                        // Runs on every outcome, so a failed address lookup still closes the
                        // dialog and completes registration.
                        iView.dismissWaitDialog();
                        iView.registerResult();
                    }
                });
    }

}
