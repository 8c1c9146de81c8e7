/*
 * Password login screen that passes input to LoginPresenter and reacts through the
 * LoginContract.IView callbacks it gets back. The last number used is kept in shared preferences:
 * it is read when the view is built and written only after a successful login. Success, a finished
 * registration or a completed profile all end the screen with RESULT_OK. Back ends it with no
 * result, and the SMS-login switch returns the number in a bundle.
 */
package cn.com.jalmevan.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.login.contract.LoginContract;
import cn.com.jalmevan.login.contract.LoginPresenter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * Login by phone number and password, opened from the SMS login ("password login"). A number
 * without a password gets one set by SMS code (SetPasswordDialog), an unknown number is offered the
 * register screen, a number that logs in by code only goes back to the SMS login with the number
 * filled in (result "key-string"). Forgot password opens the reset screen.
 */
public class LoginPwdFragment extends BaseFragment implements LoginContract.IView {
    private ScaleEditText mobile;
    private ScaleEditText password;
    private LoginPresenter loginPresenter;
    private SetPasswordDialog setPasswordDialog;
    /**
     * Made on first use and then reused, so its listener is set only once.
     */
    private CstDialog noRegisterDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, 0);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        removeTopbanner();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter gets this fragment as its view, so every outcome of a login click comes
        // back through the callbacks below.
        loginPresenter = new LoginPresenter(getActivity(), this);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without setting a result, unlike toSmsLogin, which hands the number back.
                finishAll();
            }
        });
        mobile = (ScaleEditText) findViewById(R.id.phoneET);
        password = (ScaleEditText) findViewById(R.id.pwdET);
        // Same file and key that onLoginSuccess and RegisterFragment write; the cursor is then put
        // after the prefilled number.
        String phonenum = SharedPreferencesUtils.getPreference("phonenum", "phonenum", "");
        mobile.setText(phonenum);
        mobile.setSelection(phonenum.length());

        ((TextView) findViewById(R.id.loginTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPresenter.onClickLogin(mobile.getText(), password.getText(), false);
            }
        });
        ((TextView) findViewById(R.id.toSmsLoginTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSmsLogin();
            }
        });
        ((TextView) findViewById(R.id.forgetPwdTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFindSecretActivity(mActivity);
            }
        });
        ((TextView) findViewById(R.id.toRegisterTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toPwdRegisterActivity(mActivity);
            }
        });
    }

    @Override
    public void onLoginSuccess(String nickName, boolean noAddUserInfo) {
        // Saved before the screen closes, so the next visit prefills this number.
        SharedPreferencesUtils.setPreferences("phonenum", "phonenum", mobile.getText());
        if (mActivity != null) {
            // The profile screen is started only when the nickname is empty and noAddUserInfo is
            // false; either way this screen then sets RESULT_OK and finishes.
            if (TextUtils.isEmpty(nickName) && !noAddUserInfo) {
                JumpUtils.toCompleteFragment(mActivity, true);
            }
            mActivity.setResult(Activity.RESULT_OK);
            finishAll();
        }
    }

    @Override
    public void onLoginFailure(String msg) {
        // A null or empty message falls back to the default text.
        AlyToast.showWarningToast(TextUtils.isEmpty(msg) ? "登录失败~" : msg);
    }

    @Override
    public void onLoginNoPassword() {
        // A new dialog each time, given the number and password as typed and the presenter.
        setPasswordDialog = new SetPasswordDialog(mActivity, this, mobile.getText(), password.getText(), loginPresenter);
        setPasswordDialog.show();
    }

    /**
     * Back to the SMS login, which fills in the number.
     */
    @Override
    public void toSmsLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", mobile.getText());
        finishAllWithResult(bundle);
    }

    @Override
    public void toPwdRegister() {
        // The listener refers to the field, which is already set before the dialog can be clicked.
        if (noRegisterDialog == null) {
            noRegisterDialog = new CstDialog(getActivity());
            noRegisterDialog.setTitleImitateIos("您的手机号尚未注册 , 是否马上注册？", "");
            noRegisterDialog.setSure("注册");
            noRegisterDialog.setCancel("取消");
            noRegisterDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {
                    noRegisterDialog.dismiss();
                }

                @Override
                public void onClickSure() {
                    noRegisterDialog.dismiss();
                    JumpUtils.toPwdRegisterActivity(mActivity);
                }
            });
        }
        noRegisterDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A registration (3003) or completed profile (4013) ends the login.
        if (resultCode == Activity.RESULT_OK && (requestCode == JumpUtils.UC_REGISTER_ACTIVITY || requestCode == JumpUtils.UC_COMPLETE_FRAGMENT)) {
            // Passes the success on to this screen's own caller before closing; any other request
            // or result leaves the screen open.
            mActivity.setResult(Activity.RESULT_OK);
            finishAll();
        }
    }

    @Override
    protected String getPageName() {
        return "密码登录";
    }
}
