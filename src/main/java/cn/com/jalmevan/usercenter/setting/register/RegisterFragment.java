/*
 * Registration form with a mobile number, a verification code with a countdown button, a password,
 * and protocol and privacy links. It is the view for both a RegisterPresenter and a CodePresenter
 * created in initView, so both presenters read and update the same fields. All clicks go through
 * one listener to the register presenter. On success it opens the complete-profile screen, and
 * when a later screen returns RESULT_OK for request 4013 it passes RESULT_OK on and finishes.
 */
package cn.com.jalmevan.usercenter.setting.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.usercenter.setting.login.CodePresenter;
import cn.com.jalmevan.usercenter.setting.login.CstEditText;
import cn.com.jalmevan.usercenter.setting.login.ICodeConstract;
import cn.com.jalmevan.usercenter.setting.login.ILoginListener;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;

@SuppressWarnings("all")
public class RegisterFragment extends BaseFragment implements
        IRegisterContract.IView, ICodeConstract.IView {

    private CstEditText mobile;
    private CstCountDownTextView codeBtn;
    private CstEditText code;
    private CstEditText secret;
    private TextView register;
    private TextView protocol;
    private TextView privacy;

    private IRegisterContract.IPresenter presenter;

    private ICodeConstract.IPresenter codePresenter;

    /**
     * Set by the code presenter through setVoiceCode and read back through isVoiceStyle.
     */
    private boolean isVoiceCode;

    private ILoginListener onLoginListener;

    /**
     * Views are matched by identity; clicks before initView creates the presenter are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                if (v == codeBtn) {
                    presenter.onClickCode();
                } else if (v == register) {
                    presenter.onClickRegister();
                } else if (v == privacy) {
                    presenter.onClickPrivacy();
                } else if (v == protocol) {
                    presenter.onClickProtocol();
                }
            }
        }
    };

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
        return R.layout.register_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mobile = (CstEditText) findViewById(R.id.register_fragment_mobile);
        codeBtn = (CstCountDownTextView) findViewById(R.id.register_fragment_code);
        code = (CstEditText) findViewById(R.id.register_fragment_code_et);
        secret = (CstEditText) findViewById(R.id.register_fragment_secret);
        register = (TextView) findViewById(R.id.register_fragment_register);
        protocol = (TextView) findViewById(R.id.register_fragment_protocol);
        privacy = (TextView) findViewById(R.id.register_fragment_privacy);

        NoNullUtils.setOnClickListener(codeBtn, onClickListener);
        NoNullUtils.setOnClickListener(register, onClickListener);
        NoNullUtils.setOnClickListener(protocol, onClickListener);
        NoNullUtils.setOnClickListener(privacy, onClickListener);


        if (protocol != null) {
            protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        if (privacy != null) {
            privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        // The code presenter is built first because RegisterPresenter takes it as a constructor
        // argument.
        codePresenter = new CodePresenter(getActivity(), this);
        presenter = new RegisterPresenter(getActivity(), this, codePresenter);

    }


    @Override
    public void setMobile(String m) {
        if (mobile != null) {
            mobile.setText(m);
        }
    }

    @Override
    public int getCountDownTime() {
        // Starting count that the code presenter reads for the code button.
        return 60;
    }

    @Override
    public void setTextAfterCountDownOver(String s) {
        NoNullUtils.setText(codeBtn, s);
    }

    @Override
    public void setCode(String c) {
        if (code != null) {
            code.setText(c);
        }
    }

    @Override
    public String getPhoneNum() {
        // Returns the same mobile text as getMobile, which serves the register contract.
        return mobile != null ? mobile.getText() : null;
    }

    @Override
    public void startCountDown() {
        if (codeBtn != null) {
            codeBtn.onStartCountDown();
        }
    }

    @Override
    public void stopCountDown() {
        if (codeBtn != null) {
            codeBtn.onStopCountDown();
        }
    }

    @Override
    public void setVoiceCode(boolean b) {
        this.isVoiceCode = b;
    }

    @Override
    public void setCountDownTime(int countDownTime) {
        if (codeBtn != null) {
            codeBtn.setMaxTime(countDownTime);
        }
    }

    @Override
    public void setCountDownListener(CstCountDownTextView.OnCountDownListener l) {

        if (codeBtn != null) {
            codeBtn.setOnCountDownListener(l);
        }
    }

    @Override
    public boolean isVoiceStyle() {
        return isVoiceCode;
    }

    @Override
    public String getMobile() {
        return mobile != null ? mobile.getText() : null;
    }

    @Override
    public String getCode() {
        return code != null ? code.getText() : null;
    }

    @Override
    public String getSecret() {
        return secret != null ? secret.getText() : null;
    }

    @Override
    public void showWarningToast(String s) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(s)) {
            AlyToast.showWarningToast(s);
        }
    }


    @Override
    public void showToast(String s) {
        if (!TextUtils.isEmpty(s)) {
            AlyToast.show(s);
        }
    }

    @Override
    public void registerSucess() {
        // 注册后跳转到完善用户信息页面
        JumpUtils.toCompleteFragment(getActivity(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 后续页面成功返回后，关闭注册页面

        if (resultCode == Activity.RESULT_OK) {
            // Any other request code, or a result other than RESULT_OK, leaves the registration
            // screen open.
            if (requestCode == 4013) {
                getActivity().setResult(Activity.RESULT_OK);
                finishAll();
            }

        }
    }

}
