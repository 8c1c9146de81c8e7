/*
 * A screen where the user types the SMS verification code sent to a phone number read from the
 * fragment's bundle. When the view is set up it creates a code presenter and a login presenter and
 * asks for a code at once; tapping the countdown label asks for another. When the code input
 * reports that it is finished with at least four characters, the phone number and the code go to
 * the login presenter. The presenters call back through the two view interfaces to run the
 * countdown label, show warnings, and on success save the phone number and close the flow with
 * RESULT_OK.
 */
package cn.com.jalmevan.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.login.contract.CodePresenter;
import cn.com.jalmevan.login.contract.ICodeConstract;
import cn.com.jalmevan.login.contract.LoginContract;
import cn.com.jalmevan.login.contract.LoginPresenter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.KeyboardUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class SmsVerificationFragment extends BaseFragment implements ICodeConstract.IView, LoginContract.IView {
    private ICodeConstract.IPresenter codePresenter;
    private LoginContract.IPresenter loginPresenter;

    private String phoneNum;

    private ImageView backIV;
    private CstCountDownTextView getCodeTV;
    private ImageView topImageIV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If there is no bundle, phoneNum stays null, and that null is shown on screen and passed
        // to every later presenter call.
        if (bundle != null) {
            phoneNum = bundle.getString("key-string");
        }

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
        return R.layout.login_fragment_sms_verification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backIV = (ImageView) findViewById(R.id.iv_back);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole flow through finishAll instead of leaving only this
                // screen.
                finishAll();
            }
        });

        final SmsInputEditText inputEditText = (SmsInputEditText) findViewById(R.id.smsET);

        inputEditText.setOnFinishListener(new SmsInputEditText.OnFinishListener() {
            @Override
            public void setOnPasswordFinished() {
                // The length check uses getOriginText but the login call sends getFinishedText.
                // Finished input shorter than four characters never triggers a login.
                if (inputEditText.getOriginText()
                                 .length() >= 4) {
                    loginPresenter.onClickLogin(phoneNum, inputEditText.getFinishedText(), true);
                }
            }
        });

        TextView phoneNumTV = (TextView) findViewById(R.id.phoneNumTV);
        phoneNumTV.setText(phoneNum);
        getCodeTV = (CstCountDownTextView) findViewById(R.id.getCodeTV);

        getCodeTV.setStartText("重新获取验证码");

        getCodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The input gets focus and the keyboard opens before the new request, so the user
                // can type the new code at once.
                inputEditText.requestFocus();

                KeyboardUtils.openSoftKeyboard(inputEditText);
                codePresenter.onLoginOrRegisterCode(phoneNum);
            }
        });

        topImageIV = (ImageView) findViewById(R.id.topImageIV);


        //监听软键盘活动
        inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The top image has one picture while the code field has focus and another when it
                // loses focus.
                if (topImageIV != null) {
                    if (hasFocus)
                        topImageIV.setImageResource(R.drawable.login_icon_top_monkey_close);
                    else
                        topImageIV.setImageResource(R.drawable.login_icon_top_monkey);
                }
            }
        });


        // The presenters are built only after every view is bound, so callbacks fired by the first
        // request find getCodeTV already set.
        codePresenter = new CodePresenter(mActivity, this);
        loginPresenter = new LoginPresenter(mActivity, this);

        // A code is sent as soon as the screen opens, without a tap.
        codePresenter.onLoginOrRegisterCode(phoneNum);
    }


    /**
     * 获取验证码接口
     * @param text
     */
    @Override
    public void setTextAfterCountDownOver(String text) {
        // Called from the countdown's onStop with an empty string. It puts the fixed retry label
        // back.
        NoNullUtils.setText(getCodeTV, "重新获取验证码");
    }


    @Override
    public void setCode(String code) {
        NoNullUtils.setText(getCodeTV, code);
    }

    @Override
    public String getPhoneNum() {
        return phoneNum;
    }

    @Override
    public boolean isVoiceStyle() {
        return false;
    }

    @Override
    public void toSmsLogin() {

    }

    @Override
    public void onLoginNoPassword() {

    }

    @Override
    public void toPwdRegister() {

    }

    @Override
    public void setVoiceCode(boolean voice) {

    }

    // ICodeConstract接口

    @Override
    public void startCountDown() {
        if (getCodeTV != null)
            getCodeTV.onStartCountDown();
    }

    @Override
    public void stopCountDown() {
        if (getCodeTV != null)
            getCodeTV.onStopCountDown();
    }

    @Override
    public void showWarningToast(String text) {
        // Null or empty warning texts are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(text)) {
            AlyToast.showWarningToast(text);
        }
    }

    @Override
    public int getCountDownTime() {
        // The countdown length is fixed at 60 seconds for this screen.
        return 60;
    }


    @Override
    public void setCountDownTime(int countDownTime) {

        if (getCodeTV != null)
            getCodeTV.setMaxTime(countDownTime);
    }

    @Override
    public void setCountDownListener(CstCountDownTextView.OnCountDownListener listener) {
        if (getCodeTV != null) {
            // On each tick the label shows the seconds left: a tick of 42 gives "42秒 后重新获取验证码".
            // When counting stops, the label goes back to the retry text.
            getCodeTV.setOnCountDownListener(new CstCountDownTextView.OnCountDownListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCountDowning(int countDownTime) {
                    if (getCodeTV != null)
                        getCodeTV.setText(countDownTime + "秒 后重新获取验证码");
                }

                @Override
                public void onStop() {
                    setTextAfterCountDownOver("");
                }
            });
        }
    }


    /**
     * LoginContract的接口
     * @param nickName
     * @param noAddUserInfo
     */
    @Override
    public void onLoginSuccess(String nickName, boolean noAddUserInfo) {
        // The phone number is saved through SharedPreferencesUtils, with "phonenum" as both the
        // name and the key, before the screen closes.
        SharedPreferencesUtils.setPreferences("phonenum", "phonenum", phoneNum);
        if (mActivity != null) {
            // The completion screen opens only when the nickname is null or empty and
            // noAddUserInfo is false. For example, "" with false opens it, while "" with true
            // closes straight away. Both branches set RESULT_OK before finishAll.
            if (TextUtils.isEmpty(nickName) && !noAddUserInfo) {
                JumpUtils.toCompleteFragment(mActivity, true);
                mActivity.setResult(Activity.RESULT_OK);
                finishAll();
            } else {
                mActivity.setResult(Activity.RESULT_OK);
                finishAll();
            }
        }
    }

    @Override
    public void onLoginFailure(String body) {
        // A null or empty body falls back to the default failure message.
        AlyToast.showWarningToast(TextUtils.isEmpty(body) ? "登录失败~" : body);
    }

    @Override
    public void checkCodeAuthSuccess() {

    }

}
