/*
 * Static helpers that show a password dialog and then send the entered password to the server
 * through the fragment's request method. setPw asks for the password twice and submits it as a new
 * password. authPw asks once, submits it for the given apiType and hands back the returned token.
 * Cancelling by button or by closing the dialog reports a -10004 error result to the caller
 * instead of sending a request.
 */
package cn.com.jalmevan.wallet.helper;

import android.content.DialogInterface;
import android.view.View;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.wallet.UserApiCallTokenGetBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.wallet.utils.OnSimpleResult;
import cn.com.jalmevan.wallet.utils.OnTokenSimpleResult;
import cn.com.jalmevan.widget.dialog.WalletDialog;

public class PasswordHelper {

    /**
     * Only the right button reaches requestSetPw, and only after the dialog has confirmed that
     * both entries match. onSimpleResult then gets its result from the request's onEnd.
     */
    public static void setPw(final BaseFragment baseFragment, final OnSimpleResult onSimpleResult){
        new WalletPasswordDialog(baseFragment).setPwTitle("请设置俺来也密码")
                .setInputTwice(true)
                .setRightButton("确定", new WalletPasswordDialog.OnPutCompleteListner() {
                    @Override
                    public void onCheckInputSuccess(String pass) {
                        requestSetPw(pass,baseFragment,onSimpleResult);
                    }
                })
                .setLeftButton("取消", new WalletDialog.OnWalletDialogClick() {
                    @Override
                    public void onClick(View view, WalletDialog dialog) {
                        // This listener type selects WalletDialog's own setLeftButton, not the
                        // validating overload, so the click skips the password checks and must
                        // dismiss the dialog itself.
                        dialog.dissmiss();
                        onSimpleResult.onResult(ResultMessage.error(-10004,"取消"));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Covers closing the dialog without a button, such as a back press, so the
                        // caller still gets the cancel result.
                        onSimpleResult.onResult(ResultMessage.error(-10004,"取消"));
                    }
                })
                .show();
    }

    public static void authPw(final BaseFragment baseFragment,final OnTokenSimpleResult onStringResult, final String apiType) {
        authPw(baseFragment,onStringResult,apiType,"");
    }

    /**
     * pwMessage is shown under the title only when it is non-empty. The three-argument overload
     * passes an empty string, so the message line stays hidden.
     */
    public static void  authPw(final BaseFragment baseFragment, final OnTokenSimpleResult onStringResult, final String apiType, String pwMessage){
        new WalletPasswordDialog(baseFragment)
                .setPwTitle("请输入俺来也密码")
                .setPwMessage(pwMessage)
                .setPwTitle("请输入俺来也密码")
                .setRightButton("确定", new WalletPasswordDialog.OnPutCompleteListner() {
                    @Override
                    public void onCheckInputSuccess(String pass) {
                        requestAuthPw(baseFragment,onStringResult,apiType,pass);
                    }
                }).setLeftButton("取消", new WalletDialog.OnWalletDialogClick() {
            @Override
            public void onClick(View view, WalletDialog dialog) {
                dialog.dissmiss();
                onStringResult.onResult(ResultMessage.error(-10004,"取消"));
            }
        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onStringResult.onResult(ResultMessage.error(-10004,"取消"));
                    }
                })
                .show();
    }

    private static void requestAuthPw(BaseFragment baseFragment, final OnTokenSimpleResult onStringResult, String apiType, String pw){
        // On success the caller first receives the token through onSuccess, and then onEnd passes
        // the final ResultMessage to onResult as well, so a successful check reaches the caller
        // twice. WalletPayHelper, for example, acts on onResult only when it failed.
        baseFragment.request(WalletParemUtils.getWalletAuthPw(apiType,pw), new BaseDialogRequestLisenter<UserApiCallTokenGetBean>(baseFragment, UserApiCallTokenGetBean.class,"正在验证密码...") {
            @Override
            public boolean onSuccess(UserApiCallTokenGetBean userApiCallTokenGetBean) throws Exception {
                onStringResult.onSuccess(userApiCallTokenGetBean.getToken());
                return super.onSuccess(userApiCallTokenGetBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                onStringResult.onResult(e);
            }
        });
    }

    private static void requestSetPw(String pw,BaseFragment baseFragment, final OnSimpleResult onSimpleResult){
        // String.class is the response type because no body fields are read here. The outcome
        // reaches the caller only through onEnd.
        baseFragment.request(WalletParemUtils.getWalletSetPw(pw), new BaseDialogRequestLisenter<String>(baseFragment, String.class,"正在设置密码...") {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                onSimpleResult.onResult(e);
            }
        });
    }

}
