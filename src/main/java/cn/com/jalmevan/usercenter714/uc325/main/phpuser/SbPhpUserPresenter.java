/*
 * Fetches the current user's record and hands it to the view. loadSbPhpUser encrypts the stored
 * login token with AES256Cipher under a fixed key and sends it with Constant.userId through
 * PassportRetrofit.loginByField. The resulting UserBean reaches IView.showSbPhpUser on the Android
 * main thread.
 */
package cn.com.jalmevan.usercenter714.uc325.main.phpuser;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.retrofit.BaseDisposableSingleObserver;
import cn.com.jalmevan.retrofit.ResultException;
import cn.com.jalmevan.usercenter.model.retrofit.PassportRetrofit;
import cn.com.jalmevan.utils.AES256Cipher;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SbPhpUserPresenter implements PhpUserContract.IPresenter {

    PhpUserContract.IView mView;
    String mTag;

    public SbPhpUserPresenter(PhpUserContract.IView iView, String tag) {
        mView = iView;
        mTag = tag;
    }

    @Override
    public void loadSbPhpUser() {
        try {
            // Encryption runs synchronously before the request is built, so an exception it throws
            // lands in the catch below and not in the observer.
            PassportRetrofit.get().loginByField(AES256Cipher.encrypt(Constant.getLoginToken(), "AES_KEY_16_CHARS"), Constant.userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseDisposableSingleObserver<UserBean>() {
                        @Override
                        public void onSuccess(UserBean userBean) {
                            // Runs on the main thread because of observeOn above, so the view can
                            // update its widgets here.
                            mView.showSbPhpUser(userBean);
                        }

                        @Override
                        public void onErr(ResultException e) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
