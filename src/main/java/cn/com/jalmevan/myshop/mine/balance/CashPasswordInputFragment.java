/*
 * Asks for the withdrawal password once and has the wallet service check it. When the input
 * reports six or more characters, the password is sent with the cached user id, tagged with a
 * scene chosen by type. On success the API call token from the response is returned to the caller
 * in a Bundle and the flow closes. On failure the message is shown and the field is cleared for
 * another try.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.os.Bundle;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.PasswordResultBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.device.KeyboardUtils;
import cn.zalbetix.base.common.widget.PasswordInputView;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;

import java.util.HashMap;
import java.util.Map;

public class CashPasswordInputFragment extends BaseHintFragment {

    private PasswordInputView passwordInputView;
    /**
     * Chooses the check scene: 0 is WITHDRAW and any other value is ACCOUNT_BIND. getInt returns 0
     * when the argument is absent.
     */
    private int type = 0;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("输入密码");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = bundle.getInt("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        passwordInputView = (PasswordInputView) findViewById(R.id.passwordInputView);
        // Focuses the field and opens the soft keyboard right away, so entry can start without a
        // tap.
        passwordInputView.requestFocus();
        KeyboardUtils.showSoftInput(passwordInputView);
        passwordInputView.setOnFinishListener(new PasswordInputView.OnFinishListener() {
            @Override
            public void setOnPasswordFinished() {
                if (passwordInputView.getOriginText().length() >= 6) {
                    requestPasswordCheck();
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_dialog_password;
    }

    private void requestPasswordCheck() {
        UserInfoBean mInfoBean = UserInfoUtils.getUserInfoBean();
        // With no cached user it returns silently: no wait dialog and no toast, and the typed text
        // stays.
        if (mInfoBean == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", mInfoBean.getUid());
        params.put("password", passwordInputView.getOriginText());
        params.put("userType", 1);
        showWaitDialog("验证中...");
        RetrofitUtils.getJavaWalletService().getWalletPasswordcheck("tk=" + MyShopCoreConstant.loginTokenForWallet,
                type == 0 ? "WITHDRAW" : "ACCOUNT_BIND", params)
                .compose(toBindLifecycle()).subscribe(new BaseNetSingleObserver<PasswordResultBean>() {
            @Override
            public void onSuccess(PasswordResultBean data) {
                Bundle bundle = new Bundle();
                // The token from the response is put into the result Bundle under the key "token",
                // and finishAllWithResult hands it back.
                bundle.putString("token", data.getApiCallToken());
                finishAllWithResult(bundle);
            }

            @Override
            public void onException(ResultException exception) {
                ToastUtils.showLongToast(exception.getMessage());
                // Clearing the field lets the user type a new password, which fires the check
                // again.
                passwordInputView.setText("");
                dismissWaitDialog();
            }
        });
    }

}
