/*
 * Shows the logged-in user's phone number, sends it an SMS code through CodePresenter, and passes
 * the phone and code on to the pay-password edit screen. CodePresenter is built in onCreate with
 * this fragment as its ICodeConstract.IView. The presenter then calls back into the view methods
 * here to drive the countdown label, fill in the code and show warnings. The phone field is filled
 * as a side effect of getPhoneString in initView. Both the send-code click and the next-step
 * validation read that field.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.login.contract.CodePresenter;
import cn.com.jalmevan.login.contract.ICodeConstract;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.CommomUserInfoSettingUtils;
import cn.com.jalmevan.utils.InputCheckUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * Screen for recovering the pay password: sends an SMS code to the logged-in user's phone, checks
 * phone and code format, then hands both to JalmevanPayPasswordEditFragment.
 */
public class JalmevanPayPasswordFindFragment extends BaseFragment implements View.OnClickListener, ICodeConstract.IView {

    private CstCountDownTextView tvCode;
    private TextView nextStep;
    private TextView etPhone;
    private EditText etCode;
    private CodePresenter sendCodeHelper;
    /**
     * Raw phone digits from the user bean, without the display spaces; stays null if no user bean
     * is found.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.anlaiyepay_fragment_password_find;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvCode = findViewById(R.id.yanzhengma);
        nextStep = findViewById(R.id.next_step);
        etCode = findViewById(R.id.code);
        etPhone = findViewById(R.id.phone);

        // Calling getPhoneString here also stores the raw number in phone, which later sends the
        // code and fills the bundle.
        etPhone.setText(getPhoneString());
        tvCode.setOnClickListener(this);
        nextStep.setOnClickListener(this);
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "找回支付密码", null);
            topBanner.setRight(null, "", null);
        }
    }

    /**
     * Validates phone first, then code, and shows only the first failing message, so the user
     * never sees two toasts from one tap.
     */
    private boolean check() {
        if (!InputCheckUtils.checkValid(getPhoneNum(), null, "phone")) {
            AlyToast.showWarningToast("手机号码格式错误");
            return false;
        }
        if (!InputCheckUtils.checkValid(getCode(), null, 4)) {
            AlyToast.showWarningToast("请输入正确的验证码");
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here and is used from view clicks, so onClick relies on
        // onCreate having run first.
        sendCodeHelper = new CodePresenter(mActivity, this);
    }

    /**
     * Returns the number split 3-4-4 for display, or null when there is no user or the number is
     * not 11 characters. phone is assigned before the length check, so a number of the wrong
     * length is still stored raw while the display shows nothing.
     */
    private String getPhoneString() {
        UserBean userBean = CommomUserInfoSettingUtils.getUserBean();
        if (userBean == null) {
            return null;
        }
        phone = userBean.getRealMp();
        if (phone == null || phone.length() != 11) {
            return null;
        }
        StringBuilder builder = new StringBuilder(phone);
        //按 3-4-4 分段插入空格
        builder.insert(3, " ");
        // The second offset counts the first space: 12345678901 becomes 123 45678901 after the
        // first insert, then 123 4567 8901.
        builder.insert(8, " ");

        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.yanzhengma) {
            // Sends the raw stored phone, not the spaced text shown in etPhone.
            sendCodeHelper.onLoginSmsCodeNew(phone, 11);
        } else if (id == R.id.next_step) {
            if (check()) {
                Bundle bundle = new Bundle();
                // These keys are what JalmevanPayPasswordEditFragment receives; the phone is the
                // unformatted value from getPhoneNum.
                bundle.putInt("key-int", 1);
                bundle.putString("key-string", etCode.getText().toString());
                bundle.putString("phone", getPhoneNum());
                // Opens the edit screen without keeping this one on the back stack, so Back from
                // the edit screen does not return here.
                turnNextFragmentNoBack(BaseFragment.instance(mActivity, JalmevanPayPasswordEditFragment.class, bundle));
            }
        }
    }

    /**
     * Trimmed code used only for validation; null if the view was never bound.
     */
    public String getCode() {
        if (etCode != null) {
            return etCode.getText().toString().trim();
        }
        return null;
    }

    @Override
    public void setTextAfterCountDownOver(String str) {
        NoNullUtils.setText(tvCode, str);
    }

    @Override
    public void setCode(String code) {
        // Null checks in these callbacks let the presenter call them safely before initView has
        // bound the views.
        if (etCode != null) {
            etCode.setText(code);
        }
    }

    @Override
    public void checkCodeAuthSuccess() {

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
    public int getCountDownTime() {
        // Fixed countdown length reported through the view interface.
        return 60;
    }

    @Override
    public void setCountDownTime(int time) {
        if (tvCode != null) {
            tvCode.setMaxTime(time);
        }
    }

    @Override
    public void setCountDownListener(CstCountDownTextView.OnCountDownListener onCountDownListener) {
        if (tvCode != null) {
            tvCode.setOnCountDownListener(onCountDownListener);
        }
    }

    @Override
    public void showWarningToast(String str) {
        // Empty or null messages from the presenter are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(str)) {
            AlyToast.showWarningToast(str);
        }
    }

    @Override
    public boolean isVoiceStyle() {
        return false;
    }

    @Override
    public void setVoiceCode(boolean isVoiceCode) {
    }
}
