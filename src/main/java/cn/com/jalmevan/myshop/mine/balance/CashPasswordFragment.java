/*
 * Runs a withdrawal-password change as a sequence of PIN entries on one PasswordInputView, with
 * nowIndex as the current step. The steps are 0 for the old password, 1 for the new password and 2
 * for the confirmation. Each time the view reports a finished entry, the listener hands the text
 * to setData. setData stores it in the field for the step just completed, moves the prompt forward
 * and clears the view. After the confirmation, type picks one of three wallet requests, and each
 * one first compares the new password with its copy. The fields are shared by the listener,
 * setData and the three request methods, so a failed request resets them by calling setData again.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.PasswordInputView;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.event.WalletChangeEvent;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;

import java.util.HashMap;
import java.util.Map;

public class CashPasswordFragment extends BaseHintFragment {

    private TextView titleView;
    private PasswordInputView passwordInputView;
    /**
     * Current step: 0 old password, 1 new password, 2 confirmation. Only setData writes it, and
     * the finish listener reads it to decide what the completed entry means.
     */
    private int nowIndex = 0;
    private String oldPassword;
    private String newPassword;
    private String newPasswordCopy;
    private String smsCode;
    /**
     * Sets both the first step and the final request: 0 starts at the new password and calls
     * requestSetPassword, 1 starts at the old password and calls requestByPassword, and any other
     * value starts at the new password and calls requestByPhone.
     */
    private int type = 0; //设置密码 0 通过原密码修改 1 其他通过短信验证码重置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smsCode = bundle.getString("smsCode");
        // When the arguments hold no type, the default 1 gives the old-password flow. smsCode may
        // then be null; only requestByPhone sends it.
        type = bundle.getInt("type", 1);
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("修改提现密码");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_cash_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleView = (TextView) findViewById(R.id.tvTitle);
        passwordInputView = (PasswordInputView) findViewById(R.id.passwordInputView);
        passwordInputView.setOnFinishListener(new PasswordInputView.OnFinishListener() {
            @Override
            public void setOnPasswordFinished() {
                // Entries shorter than six characters are ignored, so the step advances only once
                // the field holds at least six.
                if (passwordInputView.getOriginText().length() >= 6) {
                    // For example, typing 123456 at step 0 calls setData(1, "123456"), which
                    // stores oldPassword and switches the prompt to the new password.
                    if (nowIndex == 0) {
                        setData(1, passwordInputView.getOriginText().trim());
                    } else if (nowIndex == 1) {
                        setData(2, passwordInputView.getOriginText().trim());
                    } else {
                        // The confirmation is stored as typed, with no trim, and is compared with
                        // newPassword inside the request method chosen below.
                        newPasswordCopy = passwordInputView.getOriginText();
                        if (type == 0) {
                            requestSetPassword();
                        } else if (type == 1) {
                            requestByPassword();
                        } else {
                            requestByPhone();
                        }
                    }

                }
            }
        });
        // Picks the first step from type. setData(1, "") skips the old-password prompt and also
        // leaves oldPassword empty.
        if (type == 0) {
            setData(1, "");
        } else if (type == 1) {
            setData(0, "");
        } else {
            setData(1, "");
        }
    }

    /**
     * 提交密码
     */
    private void requestSetPassword() {
        // On a mismatch it returns without calling setData, so nowIndex stays 2 and the next
        // finished entry is again treated as the confirmation.
        if (!NoNullUtils.isEqule(newPassword, newPasswordCopy)) {
            ToastUtils.showLongToast("两次密码输入不一致，请重新输入");
            return;
        }
        showWaitDialog("提交中");
        UserInfoBean mInfoBean = UserInfoUtils.getUserInfoBean();
        Map<String, Object> params = new HashMap<>();
        params.put("password", newPasswordCopy);
        params.put("userType", 1);
        // The wallet token goes in with a "tk=" prefix, and the uid is sent as an empty string
        // when no user info is cached.
        RetrofitUtils.getJavaWalletService().getWalletPasswordSet("tk=" + MyShopCoreConstant.loginTokenForWallet,
                mInfoBean == null ? "" : mInfoBean.getUid(), params)
                .compose(toBindLifecycle()).subscribe(new BaseNetSingleObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShortToast("修改成功");
                // Of the three requests, only this success path posts WalletChangeEvent through
                // RxBus, which notifies wallet subscribers.
                RxBus.getInstance().post(new WalletChangeEvent());
                // Ends the flow with RESULT_OK before the wait dialog is dismissed.
                finishAllWithResult(Activity.RESULT_OK);
                dismissWaitDialog();
            }

            @Override
            public void onException(ResultException exception) {
                ToastUtils.showShortToast(exception.getMessage());
                dismissWaitDialog();
                // After a failure the user re-enters the new password. setData(1, "") also
                // overwrites oldPassword with an empty string.
                setData(1, "");
            }
        });
    }

    /**
     * 通过手机号重置密码
     */
    private void requestByPhone() {
        if (!NoNullUtils.isEqule(newPassword, newPasswordCopy)) {
            ToastUtils.showLongToast("两次密码输入不一致，请重新输入");
            return;
        }
        showWaitDialog("提交中");
        UserInfoBean mInfoBean = UserInfoUtils.getUserInfoBean();
        Map<String, Object> params = new HashMap<>();
        params.put("sms_code", smsCode);
        // The mobile number comes from the cached user, or is an empty string if there is none.
        // The SMS code comes from the fragment arguments.
        params.put("mobile", mInfoBean == null ? "" : mInfoBean.getMp());
        params.put("password", newPasswordCopy);
        params.put("userType", 1);
        RetrofitUtils.getJavaWalletService().getWalletPasswordReSetByPhone("tk=" + MyShopCoreConstant.loginTokenForWallet,
                mInfoBean == null ? "" : mInfoBean.getUid(), params)
                .compose(toBindLifecycle()).subscribe(new BaseNetSingleObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShortToast("修改成功");
                finishAllWithResult(Activity.RESULT_OK);
                dismissWaitDialog();
            }

            @Override
            public void onException(ResultException exception) {
                ToastUtils.showShortToast(exception.getMessage());
                dismissWaitDialog();
                setData(1, "");
            }
        });
    }

    /**
     * 通过提现密码重置密码
     */
    private void requestByPassword() {
        if (!NoNullUtils.isEqule(newPassword, newPasswordCopy)) {
            ToastUtils.showLongToast("两次密码输入不一致，请重新输入");
            return;
        }
        showWaitDialog("提交中");
        UserInfoBean mInfoBean = UserInfoUtils.getUserInfoBean();
        Map<String, Object> params = new HashMap<>();
        params.put("old_password", oldPassword);
        params.put("new_password", newPasswordCopy);
        params.put("userType", 1);
        RetrofitUtils.getJavaWalletService().getWalletPasswordReSet("tk=" + MyShopCoreConstant.loginTokenForWallet,
                mInfoBean == null ? "" : mInfoBean.getUid(), params)
                .compose(toBindLifecycle()).subscribe(new BaseNetSingleObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShortToast("修改成功");
                finishAllWithResult(Activity.RESULT_OK);
                dismissWaitDialog();
            }

            @Override
            public void onException(ResultException exception) {
                ToastUtils.showShortToast(exception.getMessage());
                dismissWaitDialog();
                // After a failure this flow restarts at the old-password step, where setData(0,
                // "") clears all three stored passwords.
                setData(0, "");
            }
        });
    }

    /**
     * Saves str into the field of the step just finished, shows the prompt for step index and
     * empties the input. An index outside 0 to 2 only changes nowIndex.
     */
    private void setData(int index, String str) {
        this.nowIndex = index;
        switch (index) {
            case 0:
                titleView.setText("请输入原密码，完成认证");
                oldPassword = "";
                newPassword = "";
                newPasswordCopy = "";
                passwordInputView.setText("");
                break;
            case 1:
                oldPassword = str;
                titleView.setText("请输入新密码");
                passwordInputView.setText("");
                break;
            case 2:
                newPassword = str;
                titleView.setText("请再次确认输入");
                passwordInputView.setText("");
                break;
        }
    }
}
