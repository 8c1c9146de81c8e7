/*
 * Verifies the user's phone by SMS code before account deletion. initView shows the current user's
 * masked number and wires the send-code and next-step buttons to a CodePresenter created in
 * onCreate. Both presenter calls pass the number read from the user bean and the same value 101.
 * The presenter drives the screen back through the ICodeConstract.IView methods, which start, stop
 * and configure the countdown on the code button, fill in the code and show warnings. A successful
 * code check opens the next deletion screen and then calls finishAllNoAnim.
 */
package cn.com.jalmevan.usercenter.setting.security;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.login.contract.CodePresenter;
import cn.com.jalmevan.login.contract.ICodeConstract;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.CommomUserInfoSettingUtils;
import cn.com.jalmevan.utils.InputCheckUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AccountUnregisterAuthFragment extends BaseFragment implements View.OnClickListener, ICodeConstract.IView {

    private TextView etPhone, nextStep;
    private CstCountDownTextView tvCode;
    private EditText etCode;
    private CodePresenter sendCodeHelper;
    /**
     * Real number from the user bean, filled in as a side effect of getPhoneString and used both
     * for sending and for checking the code.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_unregister_auth;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvCode = findViewById(R.id.yanzhengma);
        nextStep = findViewById(R.id.next_step);
        etCode = findViewById(R.id.code);
        etPhone = findViewById(R.id.phone);
        etPhone.setText(getPhoneString());
        tvCode.setOnClickListener(this);
        nextStep.setOnClickListener(this);
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, (String) null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "注销申请", null);
            topBanner.setRight((Integer) null, "", null);
        }
    }

    /**
     * Validates the phone first and stops at the first failure, so only one warning is shown per
     * click.
     */
    private boolean check() {
        if (!InputCheckUtils.checkValid(getPhoneNum(), null, "phone")) {
            AlyToast.showWarningToast("手机号码格式错误");
            return false;
        } else if (!InputCheckUtils.checkValid(getCode(), null, 4)) {
            AlyToast.showWarningToast("请输入正确的验证码");
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendCodeHelper = new CodePresenter(mActivity, this);
    }

    /**
     * Returns null, leaving the phone row empty, when there is no user or the real number is
     * missing or not 11 characters long; otherwise it prefixes the hidden number with "+86 ".
     * phone is assigned before the length test, so a wrong-length number is still kept in the
     * field.
     */
    private String getPhoneString() {
        UserBean bean = CommomUserInfoSettingUtils.getUserBean();
        if (bean == null) {
            return null;
        }
        phone = bean.getRealMp();
        if (phone == null || phone.length() != 11) {
            return null;
        }
        return "+86 " + bean.getHideMp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 获取验证码
            case R.id.yanzhengma:
                // Sending does not go through check(), so the request uses whatever phone holds.
                sendCodeHelper.onLoginSmsCodeNew(phone, 101);
                break;

            // 下一步
            case R.id.next_step:
                if (check()) {
                    // The code is only checked after local validation passes; 101 matches the
                    // value used when sending.
                    sendCodeHelper.onCheckCodeConfirm(phone, getCode(), 101);
                }
                break;
        }
    }

    @Override
    public boolean isVoiceStyle() {
        return false;
    }

    public String getCode() {
        // Trimmed input, or null before the view is bound.
        return etCode != null ? etCode.getText().toString().trim() : null;
    }

    @Override
    public void setVoiceCode(boolean voiceCode) {

    }

    @Override
    public void setTextAfterCountDownOver(String text) {
        NoNullUtils.setText(tvCode, text);
    }

    @Override
    public void setCode(String str) {
        if (etCode != null) {
            etCode.setText(str);
        }
    }

    @Override
    public int getCountDownTime() {
        // Countdown length handed back to the presenter.
        return 60;
    }

    @Override
    public String getPhoneNum() {
        return phone;
    }

    @Override
    public void startCountDown() {
        if (tvCode != null) {
            tvCode.onStartCountDown();
        }
    }

    @Override
    public void stopCountDown() {
        if (tvCode != null) {
            tvCode.onStopCountDown();
        }
    }

    @Override
    public void setCountDownTime(int countDownTime) {
        if (tvCode != null) {
            tvCode.setMaxTime(countDownTime);
        }
    }

    @Override
    public void setCountDownListener(CstCountDownTextView.OnCountDownListener countDownListener) {
        if (tvCode != null) {
            tvCode.setOnCountDownListener(countDownListener);
        }
    }

    @Override
    public void checkCodeAuthSuccess() {
        // Opens the next step first, then finishes with finishAllNoAnim.
        JumpUtils.toAccountUnregisterNewFragment(mActivity);
        finishAllNoAnim();
    }

    @Override
    public void showWarningToast(String content) {
        // Empty messages from the presenter are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(content)) {
            AlyToast.showWarningToast(content);
        }
    }

    private void requestStatus() {
        // Fetches the deletion info and only toasts the server message when the result is not
        // successful; the result itself is not used here.
        request(RequestParemUtils.getUnregisterInfo(), new LodingRequestListner<AccountUnregisterInfoBean>
                (AccountUnregisterInfoBean.class) {
            @Override
            public boolean onSuccess(AccountUnregisterInfoBean result) throws Exception {
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
}
