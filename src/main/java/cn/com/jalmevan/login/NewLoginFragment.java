/*
 * Password login screen. An optional LoginJumpBean is read from the "key-bean" argument and handed
 * to LoginHelper, which sends the request and decides what happens after success. The login button
 * is enabled only while the trimmed password and phone both pass InputCheckUtils, checked again
 * after every edit of either field. The toolbar and links open the register, forgotten-password
 * and quick-login screens. Quick login receives this fragment's arguments, so the same jump target
 * carries over.
 */
package cn.com.jalmevan.login;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.login.mode.LoginJumpBean;
import cn.com.jalmevan.utils.InputCheckUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;

public class NewLoginFragment extends BaseFragment implements View.OnClickListener {
    private ClearableEditText edtTxtAccount;
    private ClearableEditText edtTxtPassword;
    private Button btnShowPassword;
    private Button btnAction;
    private TextView tvForgetPassword;
    private TextView tvQuickLogin;

    private LoginJumpBean loginJumpBean;

    /**
     * True while the password is shown as plain text; each tap on the show button flips it.
     */
    private boolean isHidePwd = false;

    private LoginHelper loginHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments the bean stays null, and a successful login then finishes with
            // RESULT_OK instead of jumping.
            loginJumpBean = getArguments().getParcelable("key-bean");
        }
        loginHelper = new LoginHelper(this, loginJumpBean);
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
            topBanner.setCentre(null, "登录", null);
            topBanner.setRight(null, "注册", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Registration is opened without arguments, so no jump target is passed on.
                    turnNextFragment(newInstance(RegistFragment.class.getName(), null));
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        edtTxtAccount = (ClearableEditText) findViewById(R.id.edtTxt_account);
        edtTxtPassword = (ClearableEditText) findViewById(R.id.edtTxt_password);
        btnShowPassword = (Button) findViewById(R.id.btn_show_password);
        btnAction = (Button) findViewById(R.id.btn_action);
        tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        tvQuickLogin = (TextView) findViewById(R.id.tv_quick_login);


        btnShowPassword.setOnClickListener(this);
        btnAction.setOnClickListener(this);
        tvQuickLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);

        edtTxtAccount.addTextChangedListener(textWatcher);
        edtTxtPassword.addTextChangedListener(textWatcher);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                // The button is enabled only after the inputs have passed the checks in
                // changeLoginBtnState.
                loginHelper.login(getPhone(), getPassword());
                break;
            case R.id.btn_show_password:
                isHidePwd = !isHidePwd;
                if (isHidePwd) {
                    btnShowPassword.setText("隐藏");
                    //显示密码明文
                    edtTxtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    btnShowPassword.setText("显示");
                    //隐藏密码
                    edtTxtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_forget_password:
                turnNextFragment(newInstance(ForgetPasswordFragment.class.getName(), null));
                break;
            case R.id.tv_quick_login:
                // Forwards this fragment's arguments, including "key-bean", so quick login keeps
                // the same jump target.
                turnNextFragment(newInstance(QuickLoginFragment.class.getName(), getArguments()));
                break;
        }
    }

    private String getPassword() {
        // Trimmed, so leading and trailing spaces neither count in the check nor get sent.
        return edtTxtPassword.getText().toString().trim();
    }

    private String getPhone() {
        return edtTxtAccount.getText().toString().trim();
    }

    private TextWatcher textWatcher = new TextWatcher() {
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

    private void changeLoginBtnState() {
        // For example, a valid phone with a password that fails its check keeps the button
        // disabled until both pass.
        boolean isValid = InputCheckUtils.checkValid(getPassword(), null, 6) && InputCheckUtils.checkValid(getPhone(), null, "phone");
        btnAction.setEnabled(isValid);
    }

}
