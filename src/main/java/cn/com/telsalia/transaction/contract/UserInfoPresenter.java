/*
 * Requests the current user's info from the Java service and passes the YijinjingUserInfoBean to
 * the view. The request is bound to the view's lifecycle, runs on the IO scheduler and reports on
 * the main thread.
 */
package cn.com.telsalia.transaction.contract;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter implements UserInfoContract.IPresenter
{

    private UserInfoContract.IView iView;

    public UserInfoPresenter(UserInfoContract.IView iView)
    {
        this.iView = iView;
    }

    public void getUserInfo(String token)
    {
        PurchaseRetrofit.getJavaService().getUserInfo(YijinjingCoreConstant.getLoginToken())
                .compose(iView.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<YijinjingUserInfoBean>()
                {
                    @Override
                    public void onErr(ResultException e)
                    {
                        // On failure the view first shows the error message as a toast and then
                        // gets onError, so both happen for every failed request.
                        iView.toast(e.toResultMsg().getMessage());
                        iView.onError();
                    }

                    @Override
                    public void onSuccess(YijinjingUserInfoBean userBean)
                    {
                        iView.getInfo(userBean);
                    }
                });

    }
}
