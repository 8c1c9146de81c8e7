/*
 * Password-reset screen that sends the phone, SMS code and new password in one request.
 * SendCodeHelper is created in onCreate and told when the view is created and destroyed. This
 * fragment, as its ISendCodeView, provides the phone and code type and receives the countdown
 * callbacks that drive the code button. Text watchers re-check the fields after every edit. The
 * phone field controls both buttons, while the code and password fields control only the reset
 * button. A successful reset shows a toast and closes the fragment; a failure shows the server's
 * message and keeps the inputs.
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
import cn.com.jalmevan.base.SendCodeHelper;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.InputCheckUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 忘记密码
 */

public class ForgetPasswordFragment extends BaseFragment implements View.OnClickListener, ISendCodeView {
    private ClearableEditText edtTxtAccount;
    private Button btnGetAuthCode;
    private ClearableEditText edtTxtAuthcode;
    private ClearableEditText edtTxtPassword;
    private Button btnAction;

    /**
     * Receives this fragment as its ISendCodeView; the overrides at the end of the class are the
     * view side of that contract.
     */
    private SendCodeHelper sendCodeHelper;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendCodeHelper = new SendCodeHelper(this);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The helper's view lifecycle mirrors the fragment's, so onCreateView and onDestroyView
        // must stay paired.
        sendCodeHelper.onCreateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sendCodeHelper.onDestoryView();
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.arrow_white_left, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "忘记密码", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_passwod;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        edtTxtAccount = (ClearableEditText) findViewById(R.id.edtTxt_account);
        btnGetAuthCode = (Button) findViewById(R.id.btn_get_auth_code);
        edtTxtAuthcode = (ClearableEditText) findViewById(R.id.edtTxt_authcode);
        edtTxtPassword = (ClearableEditText) findViewById(R.id.edtTxt_password);
        btnAction = (Button) findViewById(R.id.btn_action);

        btnGetAuthCode.setOnClickListener(this);
        btnAction.setOnClickListener(this);

        // The phone field gets a different watcher because a valid phone alone also enables the
        // code button.
        edtTxtAccount.addTextChangedListener(phoneWatcher);
        edtTxtAuthcode.addTextChangedListener(actionWatcher);
        edtTxtPassword.addTextChangedListener(actionWatcher);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_action:
                resetPassword();
                break;
            case R.id.btn_get_auth_code:
                sendCodeHelper.sendCode();
                break;
        }
    }

    private void resetPassword() {
        // Field values are sent as typed, without trimming.
        RequestParem req = ReqParamUtils.getResetPasswordParam(getPhone(), getCode(), getPassword());
        request(req, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On failure the fragment stays open with its inputs, so the user can correct them
                // and retry.
                if (e.isSuccess()) {
                    AlyToast.show("密码重置成功");
                    finishFragment();
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }


    private TextWatcher actionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            changeLoginBtnState();
        }
    };

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            changeLoginBtnAndCodeState();
        }
    };


    private void changeLoginBtnState() {
        // Runs the same three checks as changeLoginBtnAndCodeState but leaves the code button
        // alone.
        boolean isValid = InputCheckUtils.checkValid(getCode(), null, 6)
                && InputCheckUtils.checkValid(getPhone(), null, "phone")
                && InputCheckUtils.checkValid(getPassword(), null, 6);
        btnAction.setEnabled(isValid);
    }

    private void changeLoginBtnAndCodeState() {
        // The code button depends only on the phone. For example, a valid phone with an empty code
        // enables the code button while the reset button stays disabled.
        boolean enable = InputCheckUtils.checkValid(getPhone(), null, "phone");
        btnGetAuthCode.setEnabled(enable);
        enable = enable && InputCheckUtils.checkValid(getCode(), null, 6)
                && InputCheckUtils.checkValid(getPassword(), null, 6);
        btnAction.setEnabled(enable);
    }

    private String getPassword() {
        return edtTxtPassword.getText().toString();
    }

    @Override
    public void startTime() {
        // Disabled during the countdown so a second code cannot be requested; endTime enables it
        // again.
        btnGetAuthCode.setEnabled(false);
    }

    @Override
    public void updateTimeCount(String countStr) {
        btnGetAuthCode.setText(countStr);
    }

    @Override
    public void endTime(boolean isSendMs) {
        btnGetAuthCode.setEnabled(true);
        if (isSendMs) {
            // After the countdown the label depends on isSendMs, offering a voice code or a normal
            // code.
            btnGetAuthCode.setText("语音验证码");
        } else {
            btnGetAuthCode.setText("获取验证码");
        }
    }

    @Override
    public String getPhone() {
        return edtTxtAccount.getText().toString();
    }

    @Override
    public String getCode() {
        return edtTxtAuthcode.getText().toString();
    }

    @Override
    public int getCodeType() {
        // A fixed code type reported to SendCodeHelper through ISendCodeView.
        return 6;
    }

    @Override
    public void onReciveCode(String code) {
    }
}
