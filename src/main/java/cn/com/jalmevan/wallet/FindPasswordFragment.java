/*
 * Runs the wallet password-recovery step: it shows the account's phone number split into 3-4-4
 * groups, requests a verification code through sendCodeHelper, and enables the next-step button
 * only once the code and phone pass InputCheckUtils. The helper is created in onCreate and is told
 * about onCreateView and onDestroyView. Through ISendCodeView the fragment supplies the phone, the
 * code and the code type, and lets the code label be disabled, show a countdown and be re-enabled.
 * Next step forwards the entered code to WalletUpdatePwFragment.
 */
package cn.com.jalmevan.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.ISendCodeView;
import cn.com.jalmevan.base.SendCodeHelper;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.CommomUserInfoSettingUtils;
import cn.com.jalmevan.utils.InputCheckUtils;
import cn.com.comlibs.R;

/**
 * @Description：找回密码
 */
public class FindPasswordFragment extends BaseFragment implements View.OnClickListener, ISendCodeView {

    private Button nextStep;
    private TextView tvCode;
    private TextView etPhone;
    private EditText etCode;

    /**
     * Raw number without spaces, filled as a side effect of getPhoneString during initView; it
     * stays null when no user bean exists.
     */
    private String phone;

    private SendCodeHelper sendCodeHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_fragment_findpw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvCode = (TextView) findViewById(R.id.yanzhengma);
        nextStep = (Button) findViewById(R.id.next_step);
        // Stays disabled until codeWatcher finds valid input.
        nextStep.setEnabled(false);
        etCode = (EditText) findViewById(R.id.code);
        etPhone = (TextView) findViewById(R.id.phone);
        // getPhoneString also sets the phone field, so it must run before anything calls getPhone.
        etPhone.setText(getPhoneString());

        etCode.addTextChangedListener(codeWatcher);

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
            topBanner.setCentre(null, "找回密码", null);
        }
    }

    private void changeLoginBtnState() {
        // Re-checked only when the code text changes, because the phone is shown in a TextView and
        // is not edited here.
        boolean enabled = InputCheckUtils.checkValid(getCode(), null, 6) && InputCheckUtils.checkValid(getPhone(), null, "phone");
        nextStep.setEnabled(enabled);
    }

    private TextWatcher codeWatcher = new TextWatcher() {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
    public void startTime() {
        tvCode.setEnabled(false);
    }

    @Override
    public void updateTimeCount(String time) {
        tvCode.setText(time);
    }

    @Override
    public void endTime(boolean showVoice) {
        tvCode.setEnabled(true);
        // showVoice decides whether the re-enabled label offers a voice code or a regular code.
        if (showVoice)
            tvCode.setText("语音验证码");
        else
            tvCode.setText("获取验证码");
    }

    @Override
    public String getPhone() {
        return phone;
    }

    private String getPhoneString() {
        UserBean userBean = CommomUserInfoSettingUtils.getUserBean();
        if (userBean == null)
            return null;

        // phone is stored before the length check, so getPhone can return a number that is not 11
        // digits even when nothing is displayed.
        phone = userBean.getRealMp();

        if (phone == null || phone.length() != 11)
            return null;
        StringBuilder sb = new StringBuilder(phone);
        // Example: 13812345678 becomes "138 12345678", then inserting at index 8, past the first
        // space and four more digits, gives "138 1234 5678".
        sb.insert(3, " ");
        sb.insert(8, " ");
        return sb.toString();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.yanzhengma) {
            sendCodeHelper.sendCode();
        } else if (id == R.id.next_step) {
            Bundle bundle = new Bundle();
            bundle.putInt("key-int", 1);
            // Passes the raw text, untrimmed, whereas getCode trims it.
            bundle.putString("key-string", etCode.getText().toString());
            turnNextFragmentNoBack(instance(mActivity, WalletUpdatePwFragment.class, bundle));
        }
    }

    @Override
    public int getCodeType() {
        return 11;
    }

    @Override
    public void onReciveCode(String code) {

    }

    @Override
    protected String getPageName() {
        return "钱包-找回密码";
    }
}
