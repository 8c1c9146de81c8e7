/*
 * Runs a phone-plus-verification-code login screen. Two text watchers re-run validity checks after
 * every edit to enable the get-code and login buttons. Clicks on those buttons are forwarded to a
 * QuickLginHelper, built in onCreate from the optional "key-bean" argument. The helper is also
 * told about view creation and destruction, and it calls back into this fragment through
 * ISendCodeView to read the phone and code and to drive the countdown on the get-code button.
 */
package cn.com.jalmevan.login;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.ISendCodeView;
import cn.com.jalmevan.login.mode.LoginJumpBean;
import cn.com.jalmevan.utils.InputCheckUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;

/**
 * 描述：快速登录 fragment
 */
public class QuickLoginFragment extends BaseFragment implements View.OnClickListener, ISendCodeView {

    private LoginJumpBean loginJumpBean;
    private QuickLginHelper quickLginHelper;
    private Button btnAction;
    private ClearableEditText mAccountEditText;
    private ClearableEditText mAuthCodeEditText;
    private Button mGetAuthCodeBtn;


    /**
     * Edits to the code field only affect the login button, because the get-code button depends on
     * the phone number alone.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changeLoginBtnState();

        }
    };

    /**
     * Edits to the phone field re-evaluate both buttons, since each of them depends on the phone
     * check.
     */
    private TextWatcher phoneWacth = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            changeLoginBtnAndCodeState();

        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            loginJumpBean = getArguments().getParcelable("key-bean");
        }
        // loginJumpBean stays null when the fragment has no arguments, and it is passed to the
        // helper either way.
        quickLginHelper = new QuickLginHelper(this, loginJumpBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mAccountEditText = (ClearableEditText) findViewById(R.id.edtTxt_account);
        mAuthCodeEditText = (ClearableEditText) findViewById(R.id.edtTxt_authcode);
        mGetAuthCodeBtn = (Button) findViewById(R.id.btn_get_auth_code);
        btnAction = (Button) findViewById(R.id.btn_action);

        mGetAuthCodeBtn.setOnClickListener(this);
        btnAction.setOnClickListener(this);
        mAccountEditText.addTextChangedListener(phoneWacth);
        mAuthCodeEditText.addTextChangedListener(codeWatcher);
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.arrow_white_left, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow calls finishAll rather than finishing only this fragment.
                    finishAll();
                }
            });

            topBanner.setCentre(null, "快速登录", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.btn_action:
                quickLginHelper.quickLogin();
                break;
            case R.id.btn_get_auth_code:
                quickLginHelper.sendCode();
                break;
        }
    }


    /**
     * Both getters return the trimmed field text, so surrounding spaces never reach the checks or
     * the helper; null is returned only if the field has no Editable.
     */
    public String getPhoneNum() {
        return mAccountEditText.getText() != null ? mAccountEditText.getText().toString().trim() : null;
    }

    /**
     * Despite its name, this reads the verification-code field, and getCode delegates here.
     */
    public String getPassword() {
        return mAuthCodeEditText.getText() != null ? mAuthCodeEditText.getText().toString().trim() : null;
    }

    /**
     * 改变登录按钮状态
     */
    private void changeLoginBtnState() {

        // Both checks must pass, so either one failing disables the login button.
        boolean state = (InputCheckUtils.checkValid(getPassword(), null, 6) && InputCheckUtils.checkValid(getPhoneNum(), null, "phone"));

        btnAction.setEnabled(state);
    }


    /**
     * 改变登录按钮以及获取验证码的状态
     */
    private void changeLoginBtnAndCodeState() {

        // The phone check alone gates the get-code button, while the login button also needs the
        // code to pass, which is the same condition changeLoginBtnState uses.
        boolean phontState = InputCheckUtils.checkValid(getPhoneNum(), null, "phone");

        //获取手机验证码的按钮
        mGetAuthCodeBtn.setEnabled(phontState);

        btnAction.setEnabled(phontState && InputCheckUtils.checkValid(getPassword(), null, 6));

    }


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        quickLginHelper.onCreateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        quickLginHelper.onDestoryView();
    }

    @Override
    public void startTime() {
        mGetAuthCodeBtn.setEnabled(false);
    }

    @Override
    public void updateTimeCount(String time) {
        mGetAuthCodeBtn.setText(time);
    }

    @Override
    public void endTime(boolean sendSms) {
        // The button is re-enabled without re-running the phone check, so it can be active even if
        // the phone field no longer passes it. sendSms chooses 语音验证码 over 获取验证码 as the label.
        mGetAuthCodeBtn.setEnabled(true);

        if (sendSms) {
            mGetAuthCodeBtn.setText("语音验证码");
        } else {
            mGetAuthCodeBtn.setText("获取验证码");
        }
    }

    @Override
    public void onReciveCode(String code) {

    }

    @Override
    public String getPhone() {
        return getPhoneNum();
    }

    @Override
    public String getCode() {
        return getPassword();
    }

    @Override
    public int getCodeType() {
        // This fixed value is returned to ISendCodeView callers, whereas RegistFragment returns 1
        // for the same method.
        return 7;
    }
}
