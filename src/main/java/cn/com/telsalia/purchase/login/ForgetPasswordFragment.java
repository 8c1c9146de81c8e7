/*
 * Verifies a phone number by SMS before a password reset. The phone number and a title arrive in
 * the inherited bundle. When a number is supplied it is shown read-only; otherwise the user types
 * one into an edit field. Tapping the code button asks SmsPresenter to send an SMS, and the
 * presenter drives the countdown through startCountDown and stopCountDown. Tapping commit asks the
 * presenter to verify the code. On success, verifyResult opens the modify-password screen with the
 * phone and the returned code, then closes this one.
 */
package cn.com.telsalia.purchase.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.telsalia.purchase.R;
import cn.com.telsalia.purchase.login.contract.SmsContract;
import cn.com.telsalia.purchase.login.contract.SmsPresenter;
import cn.com.telsalia.purchase.utils.JumpUtils;
import cn.com.telsalia.rx.BaseRxFragment;
import cn.com.telsalia.widget.CstCountDownTextView;

/**
 * 验证手机号码
 */
public class ForgetPasswordFragment extends BaseRxFragment implements SmsContract.IView {

    private EditText phoneET;
    private EditText codeET;
    private CstCountDownTextView codeTV;
    private TextView commitTV;
    private SmsContract.IPresenter iPresenter;
    /**
     * Phone number from the bundle under "key-id". When it is empty, every phone-dependent step
     * falls back to the text in phoneET instead.
     */
    private String phoneNum;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_forget_password;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is inherited. Without it both fields stay null, which initView treats as no
        // preset number.
        if (null != bundle) {
            title = bundle.getString("key-string");
            phoneNum = bundle.getString("key-id");
        }

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_blue_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "验证手机", null);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Bundle savedInstanceState) {
        iPresenter = new SmsPresenter(this);
        phoneET = findViewById(R.id.yjj_phoneET);
        TextView phoneTV = findViewById(R.id.yjj_phoneTV);
        // Exactly one of the two phone views is visible: the editable field when no number was
        // supplied, the read-only label otherwise.
        if (TextUtils.isEmpty(phoneNum)) {
            phoneET.setVisibility(View.VISIBLE);
            phoneTV.setVisibility(View.GONE);
        } else {
            phoneET.setVisibility(View.GONE);
            phoneTV.setVisibility(View.VISIBLE);
            phoneTV.setText(phoneNum);
        }
        codeET = findViewById(R.id.yjj_codeET);
        codeTV = findViewById(R.id.yjj_codeTV);
        codeTV.setOnCountDownListener(new CstCountDownTextView.OnCountDownListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCountDowning(int currentTime) {
            }

            @Override
            public void onStop() {
                // Resets the button label after the countdown ends.
                codeTV.setStartText("获取验证码");
            }
        });
        // 60 is the countdown maximum passed to the widget; counting starts only when the
        // presenter calls startCountDown.
        codeTV.setMaxTime(60);
        codeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(phoneNum)) {
                    // A typed number must be non-empty and exactly 11 characters once trimmed. For
                    // example, a 10-digit entry shows the toast and no SMS is sent.
                    if (TextUtils.isEmpty(phoneET.getText()) || phoneET.getText().toString().trim().length() != 11) {
                        toast("请正确输入11位手机号码~");
                        return;
                    }
                    iPresenter.sendSMS(phoneET.getText().toString());
                } else {
                    iPresenter.sendSMS(phoneNum);
                }
                // Moves focus to the code field right after the request, without waiting for the
                // send to finish.
                codeET.requestFocus();
            }
        });
        commitTV = findViewById(R.id.yjj_commitTV);
        commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is checked first, so an empty code is reported even if the phone number
                // is also missing.
                if (TextUtils.isEmpty(codeET.getText())) {
                    toast("请输入验证码~");
                    return;
                }
                if (TextUtils.isEmpty(phoneNum)) {
                    if (TextUtils.isEmpty(phoneET.getText()) || phoneET.getText().toString().trim().length() != 11) {
                        toast("请正确输入11位手机号码~");
                        return;
                    }
                    iPresenter.verifySMS(phoneET.getText().toString(), codeET.getText().toString());
                } else {
                    iPresenter.verifySMS(phoneNum, codeET.getText().toString());
                }
            }
        });
    }

    @Override
    public void startCountDown() {
        codeTV.onStartCountDown();
    }

    @Override
    public void stopCountDown() {
        codeTV.onStopCountDown();
    }

    @Override
    public void verifyResult(String code) {
        // Uses the same phone source as the buttons, and passes false as the last argument to the
        // jump.
        if (TextUtils.isEmpty(phoneNum)) {
            JumpUtils.toModifyPasswordFragment(mActivity, phoneET.getText().toString(), code, false);
        } else {
            JumpUtils.toModifyPasswordFragment(mActivity, phoneNum, code, false);
        }
        finishAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a screen this fragment launched also closes it; other result codes
        // leave it open.
        if (resultCode == Activity.RESULT_OK) {
            finishAll();
        }
    }

}
