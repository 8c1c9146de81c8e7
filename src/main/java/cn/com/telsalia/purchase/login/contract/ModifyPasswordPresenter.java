/*
 * Resets a password. Both entries of the new password are encrypted with AES256Cipher under the
 * same key string and then sent with the phone and check code to the PHP service. Success calls
 * modifyPasswordResult, and an error shows its message as a toast. No wait dialog is used.
 */
package cn.com.telsalia.purchase.login.contract;

import cn.com.telsalia.purchase.utils.PurchaseRetrofit;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.utils.AES256Cipher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyPasswordPresenter implements ModifyPasswordContract.IPresenter {
    private ModifyPasswordContract.IView iView;

    public ModifyPasswordPresenter(ModifyPasswordContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void modifyPassword(String phone, String checkCode, String newPassword1, String newPassword2) {
        try {
            // Each entry is encrypted on its own. Any encryption exception skips the request
            // entirely and is only printed by the catch below.
            String encryptPWD = AES256Cipher.encrypt(newPassword1, "YOUR_AES_KEY");
            String encryptRePWD = AES256Cipher.encrypt(newPassword2, "YOUR_AES_KEY");
            PurchaseRetrofit.getPhpService().getModifyPassword(phone, checkCode, encryptPWD, encryptRePWD).compose(iView.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<String>() {
                @Override
                public void onErr(ResultException e) {
                    iView.toast(e.getErrorMsg());
                }

                @Override
                public void onSuccess(String s) {
                    iView.modifyPasswordResult();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
