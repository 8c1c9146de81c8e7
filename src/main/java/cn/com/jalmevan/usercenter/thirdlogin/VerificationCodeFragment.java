/*
 * Second step of binding a phone to a third-party account. It receives the phone number
 * ("key-string") and the RegisterInfoBean ("key-bean"). It lets the user request a code through
 * CodePresenter, and it serves as that presenter's view, providing the phone, the countdown and
 * the code field. Next performs a quick login with the phone and code. When that succeeds, a
 * third-party register request is sent with the encrypted login token and the bean's fields. On
 * success, or on the error code treated as success, a ThirdEvent carrying the user bean is posted
 * and the activity finishes.
 */
package cn.com.jalmevan.usercenter.thirdlogin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.setting.login.CodePresenter;
import cn.com.jalmevan.usercenter.setting.login.ICodeConstract;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;

public class VerificationCodeFragment extends BaseFragment implements View.OnClickListener, ICodeConstract.IView {
    private TextView mTvNext;
    private CstCountDownTextView mTvGetCode;
    private ClearableEditText mEtCode;
    private String phoneNum;
    private ICodeConstract.IPresenter codePresenter;
    private RegisterInfoBean registerInfoBean ;
    /**
     * Set by the presenter through setVoiceCode and read back through isVoiceStyle to choose which
     * code request the get-code button makes.
     */
    private boolean isVoiceCode;

    @Override
    public void initToolBar() {
        setCenter("填写验证码");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
        // The presenter receives this fragment as its view, so its countdown and code-filling
        // calls come back to the methods below.
        codePresenter = new CodePresenter(getActivity(), this);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The empty check uses untrimmed text while the length check trims it. An input of
                // "  12  " passes the first check, but it trims to "12" and fails as shorter than
                // 6.
                if(TextUtils.isEmpty(mEtCode.getText().toString())){
                    AlyToast.show("请填写验证码");
                    break;
                }
                if(mEtCode.getText().toString().trim().length()<6){
                    AlyToast.show("验证码不正确");
                    break;
                }
                // The code is sent untrimmed; trimming was used only for the length check.
                UserCenterDs.onQuickLogin(phoneNum, mEtCode.getText().toString(), new RequestListner<UserBean>(UserBean.class) {
                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        // The wait dialog opened in onStart is dismissed after every outcome.
                        dismissWaitDialog();
                        if(!e.isSuccess()){
                            AlyToast.show(e.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中");
                    }

                    // The register request is issued inside this callback, so it starts only after
                    // quick login succeeds and it uses that login's token, encrypted with
                    // AES256Cipher. The fourth parameter is always an empty string.
                    @Override
                    public boolean onSuccess(final UserBean userBean) throws Exception {
                        //绑定手机号
                        request(UcRequestParemUtils.getThirdRegisterParam(AES256Cipher.encrypt(userBean.getLoginToken(), "AES_KEY_PLACEHOLDER"), registerInfoBean.getOpenid(),
                                registerInfoBean.getOpenType(), "", registerInfoBean.getAvatar(), registerInfoBean.getNickname(),
                                registerInfoBean.getGender(), registerInfoBean.getCity(), registerInfoBean.getProvince(), registerInfoBean.getCountry(), registerInfoBean.getRefreshToken()), new LdingDialogRequestListner<String>(String.class) {

                            @Override
                            public void onEnd(ResultMessage e) {
                                super.onEnd(e);
                                if(!e.isSuccess()){
                                    // This branch runs the same event post and activity finish as
                                    // onSuccess, so subscribers receive an identical ThirdEvent.
                                    if(e.getErrorCode()==-645){
                                        //该错误码按成功处理
                                        EventBus.getDefault().post(new ThirdEvent(userBean));
                                        // Finishing the activity closes the whole flow, not just
                                        // this fragment.
                                        getActivity().finish();
                                    }else{
                                        AlyToast.show(e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public boolean onSuccess(String s) throws Exception {
                                EventBus.getDefault().post(new ThirdEvent(userBean));
                                getActivity().finish();
                                return super.onSuccess(s);
                            }
                        });
                        // Returns right after issuing the register request and does not wait for
                        // its result.
                        return super.onSuccess(userBean);
                    }
                });
                break;
            case R.id.tv_get_code:
                if (codePresenter != null) {
                    ICodeConstract.IView codeView = codePresenter.getIView();
                    // Uses the same voice-style choice as the registration screen, but requests a
                    // quick-login code for the phone number taken from the arguments.
                    if (codeView != null && codeView.isVoiceStyle()) {
                        codePresenter.onLoadImgCode();
                    } else {
                        codePresenter.onQuickLoginCode(getPhoneNum());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getCountDownTime() {
        // A fixed 60 is reported to the presenter; setCountDownTime separately sets the text
        // view's maximum.
        return 60;
    }

    @Override
    public void setTextAfterCountDownOver(String text) {
        NoNullUtils.setText(mTvGetCode, text);
    }

    @Override
    public void setCode(String code) {
        NoNullUtils.setText(mEtCode, code);
    }

    @Override
    public String getPhoneNum() {

        return phoneNum;
    }

    @Override
    public void startCountDown() {
        // The null guards make these calls do nothing until initView has bound mTvGetCode.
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
        this.isVoiceCode = isVoice;

    }

    @Override
    public void setCountDownTime(int countDownTime) {
        if (mTvGetCode != null) {
            mTvGetCode.setMaxTime(countDownTime);
        }
    }

    @Override
    public void setCountDownListener(CstCountDownTextView.OnCountDownListener listener) {
        if (mTvGetCode != null) {
            mTvGetCode.setOnCountDownListener(listener);
        }
    }

    @Override
    public boolean isVoiceStyle() {
        return isVoiceCode;
    }
}
