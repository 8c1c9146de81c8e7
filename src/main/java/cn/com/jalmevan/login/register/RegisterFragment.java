/*
 * Registration screen whose clicks go to RegisterPresenter. The RegisterContract.IView methods
 * here give the presenter the code button's countdown and the fields. A successful registration
 * saves the number and opens profile completion while this screen stays open. Only a RESULT_OK
 * from that completion closes this screen with RESULT_OK, and registerSuccess2Login closes it
 * without one.
 */
package cn.com.jalmevan.login.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.login.CstEditText;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;

/**
 * Registers a new account with the phone number and the code sent to it; "key-int" 1 (the password
 * register) asks for a password too. A registered user completes the profile (request 4013), and
 * the screen then closes with RESULT_OK (request 3003 of its callers).
 */
public class RegisterFragment extends BaseFragment implements RegisterContract.IView {
    private CstEditText mobile;
    private CstEditText code;
    private CstEditText secret;
    private CstCountDownTextView codeTV;
    private RegisterContract.IPresenter presenter;
    /**
     * True when there are no arguments or key-int is anything but 1; false only for the password
     * register, the one case that shows the password field.
     */
    private boolean isRegister = true;
    /**
     * Set by the presenter through setVoiceCode and read back through isVoiceStyle; nothing else
     * here uses it.
     */
    private boolean isVoiceCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            isRegister = bundle.getInt("key-int", 0) != 1;
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setCenter("注册");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mobile = (CstEditText) findViewById(R.id.phoneET);
        code = (CstEditText) findViewById(R.id.codeET);
        secret = (CstEditText) findViewById(R.id.pwdET);
        codeTV = (CstCountDownTextView) findViewById(R.id.getCodeTV);
        // Hidden for the code-only register and shown for the password register.
        NoNullUtils.setVisible(secret, !isRegister);
        presenter = new RegisterPresenter(mActivity, this);
        codeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getValidateCode(getPhoneNum());
            }
        });
        findViewById(R.id.registerTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number and code are trimmed but the password is sent as typed; isRegister
                // goes along so the presenter knows which kind of register this is.
                presenter.doRegister(getPhoneNum(), code.getText().trim(), secret.getText(), isRegister);
            }
        });
        ((TextView) findViewById(R.id.protocolTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcProtocol(), "用户服务协议");
            }
        });
        ((TextView) findViewById(R.id.privacyTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcPrivacy(), "隐私条款");
            }
        });
    }

    @Override
    public void registerSuccess(UserBean userBean) {
        // Same preference file and key that LoginPwdFragment prefills its number field from.
        SharedPreferencesUtils.setPreferences("phonenum", "phonenum", getPhoneNum());
        JumpUtils.toCompleteFragment(mActivity, true);
    }

    @Override
    public void registerSuccess2Login() {
        // No result is set, so a caller such as LoginPwdFragment, which waits for RESULT_OK, stays
        // open.
        finishAll();
    }

    @Override
    public void clearCode() {
        code.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == JumpUtils.UC_COMPLETE_FRAGMENT && resultCode == Activity.RESULT_OK) {
            // A completion that ends with any other result leaves this screen open.
            finishAllWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public String getPhoneNum() {
        // Trimmed, so a number typed with surrounding spaces is saved and sent without them.
        return mobile.getText().trim();
    }

    @Override
    public void setCode(String c) {
        code.setText(c);
    }

    @Override
    public void startCountDown() {
        codeTV.onStartCountDown();
    }

    @Override
    public void stopCountDown() {
        codeTV.onStopCountDown();
    }

    @Override
    public void setCountDownTime(int countDownTime) {
        codeTV.setMaxTime(countDownTime);
    }

    @Override
    public void setCountDownListener(CstCountDownTextView.OnCountDownListener listener) {
        codeTV.setOnCountDownListener(listener);
    }

    @Override
    public int getCountDownTime() {
        // A fixed 60, independent of any value given to setCountDownTime.
        return 60;
    }

    @Override
    public void setTextAfterCountDownOver(String text) {
        NoNullUtils.setText(codeTV, text);
    }

    @Override
    public void setVoiceCode(boolean voice) {
        isVoiceCode = voice;
    }

    @Override
    public boolean isVoiceStyle() {
        return isVoiceCode;
    }

    @Override
    public void checkCodeAuthSuccess() {
    }

    @Override
    protected String getPageName() {
        return "注册";
    }
}
