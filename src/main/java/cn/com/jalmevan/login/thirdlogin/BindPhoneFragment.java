/*
 * Binds a phone number to an account that came from a third-party sign-in. The user types a phone
 * number, asks for a code through CodePresenter, then submits. The phone number and code go to
 * UserCenterDs.onValidateCodeLogin. On success, the returned login token is encrypted and sent as
 * a third-party register request, together with the RegisterInfoBean taken from the fragment
 * arguments. Success or error code -645 from that second request ends the flow by posting a
 * ThirdEvent with the user and finishing the activity. The presenter reports back through the
 * ICodeConstract.IView methods below, which drive the countdown button and the voice-style flag.
 */
package cn.com.jalmevan.login.thirdlogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.login.CstEditText;
import cn.com.jalmevan.login.contract.CodePresenter;
import cn.com.jalmevan.login.contract.ICodeConstract;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneFragment extends BaseFragment implements ICodeConstract.IView {
    private CstCountDownTextView codeTV;
    private CstEditText codeET;
    private CstEditText mEtPhone;
    private CodePresenter codePresenter;
    /**
     * Profile data from the third-party sign-in, read from the "key-bean" argument in onCreate. It
     * stays null when the fragment has no arguments.
     */
    private RegisterInfoBean registerInfoBean;
    private TextView mTvNext;
    /**
     * Set by the presenter through setVoiceCode and read back through isVoiceStyle. When true,
     * tapping the code button loads an image code instead of requesting a code by phone number.
     */
    private boolean isVoiceCode;

    @Override
    public void initToolBar() {
        setCenter("绑定手机");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            registerInfoBean = getArguments().getParcelable("key-bean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_phone_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        codeTV = findViewById(R.id.codeTV);
        codeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness and length are checked: the trimmed input must have at least 11
                // characters, so "1380013" is rejected but any longer string passes.
                if (TextUtils.isEmpty(getPhoneNum())) {
                    AlyToast.show("请输入手机号");
                    return;
                } else if (getPhoneNum().length() < 11) {
                    AlyToast.show("请填写正确的手机号");
                    return;
                }
                // The listener reads codePresenter only when clicked, so it works even though the
                // presenter is created further down in initView.
                ICodeConstract.IView iView = codePresenter.getIView();
                if (iView != null && iView.isVoiceStyle()) {
                    codePresenter.onLoadImgCode();
                } else {
                    codePresenter.onLoginOrRegisterCode(getPhoneNum());
                }

            }
        });
        codeET = findViewById(R.id.codeET);
        codePresenter = new CodePresenter(getActivity(), this);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mEtPhone = (CstEditText) findViewById(R.id.et_phone);

        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });
    }

    /**
     * Runs two requests in sequence: first the code login below, then the third-party register
     * request, which is started only inside that login's onSuccess.
     */
    private void bindPhone() {
        if (TextUtils.isEmpty(getPhoneNum())) {
            AlyToast.show("请输入手机号");
            return;
        } else if (getPhoneNum().length() < 11) {
            AlyToast.show("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(codeET.getText())) {
            AlyToast.show("请输入验证码");
            return;
        }
        RequestListner<UserBean> requestListner = new RequestListner<UserBean>(UserBean.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Closes the wait dialog opened in onStart whatever the result. A failed code
                // login shows its message here, and the register step is never reached.
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(final UserBean userBean) throws Exception {
                // The user's login token is encrypted with AES256Cipher before it goes into the
                // register parameters. The fourth parameter is an empty string and the rest come
                // from registerInfoBean.
                request(UcRequestParemUtils.getThirdRegisterParam(AES256Cipher.encrypt(userBean.getLoginToken(), "YOUR_AES256_KEY"), registerInfoBean.getOpenid(),
                        registerInfoBean.getOpenType(), "", registerInfoBean.getAvatar(), registerInfoBean.getNickname(),
                        registerInfoBean.getGender(), registerInfoBean.getCity(), registerInfoBean.getProvince(), registerInfoBean.getCountry(), registerInfoBean.getRefreshToken()), new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            // Error code -645 is handled like success: it posts the same
                            // ThirdEvent and closes the activity. Any other failure only shows the
                            // server message and leaves the user on this screen.
                            if (resultMessage.getErrorCode() == -645) {
                                EventBus.getDefault().post(new ThirdEvent(userBean));
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else {
                                AlyToast.show(resultMessage.getMessage());
                            }
                        }
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        // Saves the bound phone number under the "phonenum" preference before the
                        // activity closes.
                        SharedPreferencesUtils.setPreferences("phonenum", "phonenum", getPhoneNum());
                        EventBus.getDefault().post(new ThirdEvent(userBean));
                        getActivity().finish();
                        return super.onSuccess(s);
                    }
                });
                return super.onSuccess(userBean);
            }
        };

        // Starts the chain with the typed phone number, the code text and the fixed value 101.
        UserCenterDs.onValidateCodeLogin(getPhoneNum(), codeET.getText().toString(), 101, requestListner);
    }

    @Override
    public void setTextAfterCountDownOver(String s) {
        NoNullUtils.setText(codeTV, s);
    }

    @Override
    public void setCode(String code) {
        codeET.setText(code);
    }

    @Override
    public String getPhoneNum() {
        // Trimmed, so surrounding spaces do not count toward the 11-character check.
        return mEtPhone.getText().toString().trim();
    }

    @Override
    public void checkCodeAuthSuccess() {

    }


    @Override
    public void startCountDown() {
        if (codeTV != null) {
            codeTV.onStartCountDown();
        }
    }

    @Override
    public void stopCountDown() {
        if (codeTV != null) {
            codeTV.onStopCountDown();
        }
    }

    @Override
    public void showWarningToast(String msg) {
        AlyToast.showWarningToast(msg);
    }
    @Override
    public void setVoiceCode(boolean isVoice) {
        isVoiceCode = isVoice;
    }

    @Override
    public void setCountDownTime(int countDownTime) {
        if (codeTV != null) {
            codeTV.setMaxTime(countDownTime);
        }
    }

    @Override
    public void setCountDownListener(CstCountDownTextView.OnCountDownListener countDownListener) {
        if (codeTV != null) {
            codeTV.setOnCountDownListener(countDownListener);
        }
    }

    @Override
    public boolean isVoiceStyle() {
        return isVoiceCode;
    }

    @Override
    public int getCountDownTime() {
        return 60;
    }

    @Override
    public boolean onFragmentBackPressd() {
        return true;
    }
}
