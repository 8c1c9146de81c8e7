/*
 * Runs account registration: the user enters a phone number, a verification code and a password,
 * and must tick the agreement box. A register request is then sent, and its result either closes
 * the whole flow with RESULT_OK or shows the server message in a toast. A SendCodeHelper created
 * in onCreate sends codes and follows view creation and destruction. It calls back through
 * ISendCodeView to read the phone and code and to update the get-code button's countdown. Text
 * watchers recompute button states after every edit, and the agreement dialog is built lazily and
 * reused.
 */
package cn.com.jalmevan.login;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.ISendCodeView;
import cn.com.jalmevan.base.SendCodeHelper;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.InputCheckUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ManualUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

public class RegistFragment extends BaseFragment implements View.OnClickListener,ISendCodeView {
    private SendCodeHelper sendCodeHelper;
    private Button btnAction;

    private Button btnGetAuthCode;

    private ClearableEditText edtTxtPassword;

    private Button btnShowPassword;

    /**
     * The flag starts false, so the password is masked; the first tap on the show button flips it
     * to true and reveals the text.
     */
    private boolean isHidePwd = false;
    private CheckBox checkBox;
    private ClearableEditText edtTxtAccount;
    private TextView tvRegisterRule;
    private CstDialog cstDialog;
    private EditText etCode;


    /**
     * This watcher is shared by the password and code fields, whose edits only affect the register
     * button.
     */
    private TextWatcher actionWatcher = new TextWatcher() {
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
     * Only phone edits can change the get-code button.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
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
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        edtTxtAccount = (ClearableEditText) findViewById(R.id.edtTxt_account);
        btnGetAuthCode = (Button) findViewById(R.id.btn_get_auth_code);
        edtTxtPassword = (ClearableEditText) findViewById(R.id.edtTxt_password);

        btnShowPassword = (Button) findViewById(R.id.btn_show_password);

        btnAction = (Button) findViewById(R.id.btn_action);

        checkBox = (CheckBox)findViewById(R.id.checkBox);
        tvRegisterRule = (TextView)findViewById(R.id.tv_register_rule);

        etCode = (EditText)findViewById(R.id.edtTxt_authcode);

        btnGetAuthCode.setOnClickListener(this);
        btnShowPassword.setOnClickListener(this);
        btnAction.setOnClickListener(this);
        tvRegisterRule.setOnClickListener(this);

        edtTxtAccount.addTextChangedListener(phoneWatcher);
        edtTxtPassword.addTextChangedListener(actionWatcher);
        // One watcher instance serves two fields; it reads every value through the getters, so it
        // does not need to know which field fired.
        etCode.addTextChangedListener(actionWatcher);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendCodeHelper = new SendCodeHelper(this);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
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
            topBanner.setCentre(null, "注册", null);
            topBanner.setLeft(R.drawable.arrow_white_left, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the quick-login screen, back here finishes only this fragment.
                    finishFragment();
                }
            });

            topBanner.setRight(null, null,null);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_action:
                registAccount();
                break;
            case R.id.btn_show_password:
                // When the flag becomes true, the field switches to plain TYPE_CLASS_TEXT, making
                // the password visible, and the button offers 隐藏. When it becomes false, the
                // password variation masks the text again and the button offers 显示.
                isHidePwd = !isHidePwd;
                if (isHidePwd) {
                    btnShowPassword.setText("隐藏");
                    edtTxtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    btnShowPassword.setText("显示");
                    edtTxtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                break;
            case R.id.btn_get_auth_code:
                sendCodeHelper.sendCode();
                break;
            case R.id.tv_register_rule:
                // Opens the agreement text in a web view titled 用户服务协议.
                JumpUtils.toWebViewActivity(getActivity(), ManualUtils.getUserArgUrl(),"用户服务协议");
                break;
        }
    }




    private void registAccount() {
        // If the checkbox is not ticked, the agreement dialog is shown and no request is sent.
        // Ticking the box through the dialog does not resubmit, so the user must tap register
        // again.
        if (!isAgree()) {
            return;
        }

        // The raw, untrimmed phone, code and password go into the request along with the constant
        // 1.
        RequestParem req = ReqParamUtils.getRegisterParam(getPhone(),getCode(),getPassword(),1);

        request(req, new LdingDialogRequestListner<UserBean>(UserBean.class,"注册中..."){

            @Override
            public boolean onSuccess(UserBean userBean) throws Exception {
                // 保存数据
                UserInfoSettingUtils.loginIn(userBean);

                // The returned user is stored through UserInfoSettingUtils before the base
                // listener handles success.
                return super.onSuccess(userBean);
            }
            
            @Override
            public void onEnd(ResultMessage result){
                super.onEnd(result);
                // Closing depends on result.isSuccess, not on the value onSuccess returned. On
                // success, finishAllWithResult ends the flow with RESULT_OK; otherwise the server
                // message is toasted and the form stays open.
                if(result.isSuccess())
                {
                    finishAllWithResult(Activity.RESULT_OK);
                }else{
                    AlyToast.show(result.getMessage());
                }
            }

        });
    }

    private boolean isAgree() {
        if (checkBox.isChecked()) {
            return true;
        } else {
           showAlertDialog();
            return false;
        }
    }

    private void showAlertDialog() {

        createDialog();

        cstDialog.show();


    }

    private void createDialog() {
        // The dialog is built only on first use and then reused, so its texts and listener are set
        // once; it is configured with a 好 sure button and setCancelGone.
        if (cstDialog == null) {
            cstDialog = new CstDialog(getActivity());
            cstDialog.setSure("好");

            cstDialog.setTitleImitateIos("请阅读并同意《用户服务协议》","");
            cstDialog.setCancelGone();

            cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {

                @Override
                public void onClickSure() {
                    // Confirming both closes the dialog and ticks the agreement box on the user's
                    // behalf.
                    cstDialog.dismiss();
                    checkBox.setChecked(true);
                }

                @Override
                public void onClickCancel() {
                    cstDialog.dismiss();
                }
            });
        }
    }


    /**
     * 改变登录按钮状态
     */
    private void changeLoginBtnState() {

        // The code, phone and password must all pass their checks; this is the same condition
        // changeLoginBtnAndCodeState uses for the register button.
        boolean state =  (InputCheckUtils.checkValid(getCode(), null, 6) && InputCheckUtils.checkValid(getPhone(), null, "phone") &&
                InputCheckUtils.checkValid(getPassword(),null,6));

        btnAction.setEnabled(state);
    }


    /**
     * 改变登录按钮以及获取验证码的状态
     */
    private void changeLoginBtnAndCodeState() {

        // The phone check alone decides the get-code button, while the register button also needs
        // the password and code to pass.
        boolean state = InputCheckUtils.checkValid(getPhone(), null, "phone");

        //获取手机验证码的按钮
        btnGetAuthCode.setEnabled(state);

        btnAction.setEnabled(state && InputCheckUtils.checkValid(getPassword(),null,6) &&
                InputCheckUtils.checkValid(getCode(),null,6));

    }

    private String getPassword() {
        // None of getPassword, getPhone or getCode trim, unlike the quick-login getters, so spaces
        // count toward the checks and are sent with the request.
        return edtTxtPassword.getText().toString();
    }

    @Override
    public void startTime() {
        btnGetAuthCode.setEnabled(false);
    }

    @Override
    public void updateTimeCount(String time) {
        btnGetAuthCode.setText(time);
    }

    @Override
    public void endTime(boolean sendSms) {
        // The countdown ends with the button enabled whatever the phone field holds, and sendSms
        // picks 语音验证码 instead of 获取验证码.
        btnGetAuthCode.setEnabled(true);

        if (sendSms) {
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
        return etCode.getText().toString();
    }

    @Override
    public int getCodeType() {
        // This fixed value is returned to ISendCodeView callers, whereas QuickLoginFragment
        // returns 7.
        return 1;
    }

    @Override
    public void onReciveCode(String code) {
    }
}
