/*
 * Collects a verification code for a phone number passed in as the "key-string" argument and uses
 * it to finish a third-party sign-in. The code button asks CodePresenter for a quick-login code
 * for that number, or for an image code when the view is in voice style. The next button checks
 * the typed code and calls UserCenterDs.onQuickLogin. When that login succeeds, the encrypted
 * login token and the RegisterInfoBean from the "key-bean" argument are sent as a third-party
 * register request. Success or error code -645 then posts a ThirdEvent and closes the activity.
 * The phone number cannot be changed on this screen.
 */
package cn.com.jalmevan.login.thirdlogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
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
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;

public class VerificationCodeFragment extends BaseFragment implements View.OnClickListener, ICodeConstract.IView {
    /**
     * Set once from the arguments and returned by getPhoneNum. It is null when the fragment has no
     * arguments.
     */
    private String phoneNum;
    private TextView mTvNext;
    private ClearableEditText mEtCode;
    private CstCountDownTextView mTvGetCode;
    private RegisterInfoBean registerInfoBean;
    /**
     * Created in initView after the code button's listener is attached. The code-button branch
     * skips the request while this is still null.
     */
    private ICodeConstract.IPresenter codePresenter;
    private boolean isVoiceCode;

    @Override
    public void initToolBar() {
        setCenter("填写验证码");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerificationCodeFragment.this.finishFragment();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phoneNum = getArguments().getString("key-string");
            registerInfoBean = getArguments().getParcelable("key-bean");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.verification_code_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvGetCode = (CstCountDownTextView) findViewById(R.id.tv_get_code);
        mTvGetCode.setOnClickListener(this);
        mEtCode = (ClearableEditText) findViewById(R.id.et_code);
        codePresenter = new CodePresenter(getActivity(), this);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                //获取验证码
                if (codePresenter != null) {
                    ICodeConstract.IView iView = codePresenter.getIView();
                    // Voice style comes from the flag the presenter sets through setVoiceCode. In
                    // that case an image code is loaded instead of sending a code to the number.
                    if (iView != null && iView.isVoiceStyle()) {
                        codePresenter.onLoadImgCode();
                    } else {
                        codePresenter.onQuickLoginCode(getPhoneNum());
                    }
                }
                break;
            case R.id.tv_next:


                // The emptiness check uses the raw text, while the length check trims it, so "   "
                // passes the first test and is rejected by the second. Any code with 6 or more
                // characters after trimming goes on.
                if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                    AlyToast.show("请填写验证码");
                    return;
                } else if (mEtCode.getText().toString().trim().length() < 6) {
                    AlyToast.show("验证码不正确");
                    return;
                }
                UserCenterDs.onQuickLogin(phoneNum, mEtCode.getText().toString(), new RequestListner<UserBean>(UserBean.class) {
                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // Closes the wait dialog from onStart whatever the result. A failed quick
                        // login shows its message and stops here.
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
                        // Runs only after the quick login succeeds. The login token is encrypted
                        // with AES256Cipher and sent with the third-party profile fields, with an
                        // empty string as the fourth parameter.
                        request(UcRequestParemUtils.getThirdRegisterParam(AES256Cipher.encrypt(userBean.getLoginToken(), "YOUR_AES256_KEY"), registerInfoBean.getOpenid(),
                                registerInfoBean.getOpenType(), "", registerInfoBean.getAvatar(), registerInfoBean.getNickname(),
                                registerInfoBean.getGender(), registerInfoBean.getCity(), registerInfoBean.getProvince(), registerInfoBean.getCountry(), registerInfoBean.getRefreshToken()), new LdingDialogRequestListner<String>(String.class) {
                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                super.onEnd(resultMessage);
                                if (!resultMessage.isSuccess()) {
                                    // Error code -645 is treated like success: it posts the same
                                    // ThirdEvent and closes the activity. Other failures only show
                                    // the server message.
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
                                // Stores the phone number from the arguments, not any typed value,
                                // under the "phonenum" preference.
                                SharedPreferencesUtils.setPreferences("phonenum", "phonenum", phoneNum);
                                EventBus.getDefault().post(new ThirdEvent(userBean));
                                getActivity().finish();
                                return super.onSuccess(s);
                            }
                        });
                        return super.onSuccess(userBean);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void setTextAfterCountDownOver(String s) {
        NoNullUtils.setText(mTvGetCode, s);
    }

    @Override
    public void setCode(String code) {
        NoNullUtils.setText(mEtCode, code);
    }

    @Override
    public String getPhoneNum() {
        // Returns the argument value untouched, so the presenter's code request uses the number
        // passed in the arguments.
        return phoneNum;
    }

    @Override
    public void checkCodeAuthSuccess() {

    }


    @Override
    public void startCountDown() {
        if (mTvGetCode != null) {
            mTvGetCode.onStartCountDown();
        }
    }

    @Override
    public void stopCountDown() {
        if (mTvGetCode != null) {
            mTvGetCode.onStopCountDown();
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
        if (mTvGetCode != null) {
            mTvGetCode.setMaxTime(countDownTime);
        }
    }

    @Override
    public void setCountDownListener(CstCountDownTextView.OnCountDownListener countDownListener) {
        if (mTvGetCode != null) {
            mTvGetCode.setOnCountDownListener(countDownListener);
        }
    }

    @Override
    public boolean isVoiceStyle() {
        return isVoiceCode;
    }

    @Override
    public int getCountDownTime() {
        // A fixed 60 is reported, whatever value setCountDownTime was given.
        return 60;
    }
}
