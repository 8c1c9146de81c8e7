/*
 * Builds the login screen from several parts: a banner that opens an introduction web page, an
 * apply-to-join link to the role selection screen, an SMS code field with its countdown button,
 * and a consent line whose two bracketed titles open agreement pages. LoginPresenter and
 * SmsPresenter are both created with this fragment as their view, so login and SMS callbacks all
 * land here. A successful login opens the main activity through its clear-top jump and closes this
 * screen. checkCanLogin shows a rule dialog instead of passing while the consent box is unchecked.
 */
package cn.com.telsalia.purchase.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.purchase.R;
import cn.com.telsalia.purchase.login.contract.LoginContract;
import cn.com.telsalia.purchase.login.contract.LoginPresenter;
import cn.com.telsalia.purchase.login.contract.SmsContract;
import cn.com.telsalia.purchase.login.contract.SmsPresenter;
import cn.com.telsalia.purchase.utils.JumpUtils;
import cn.com.telsalia.rx.BaseRxFragment;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.CstCountDownTextView;

/**
 * 登录
 */
public class LoginFragment extends BaseRxFragment implements LoginContract.IView, SmsContract.IView {

    /**
     * Consent checkbox; checkCanLogin reads it and the rule dialog's confirm action ticks it.
     */
    private CheckBox agreeCB;
    private EditText smsCodeET;
    private CstCountDownTextView codeTV;
    private LoginContract.IPresenter iPresenter;
    private SmsContract.IPresenter smsPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_login;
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
            topBanner.setCentre(null, "登录", null);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Bundle savedInstanceState) {
        iPresenter = new LoginPresenter(this);
        smsPresenter = new SmsPresenter(this);
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_bannerIV), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toWebViewActivity(mActivity, BaseUrlAddressYJJ.getYiJinJingIntroduceH5Url(), "");
            }
        });
        agreeCB = findViewById(R.id.yjj_agree_cb);
        TextView commitTV = findViewById(R.id.yjj_commitTV);
        smsCodeET = findViewById(R.id.yjj_smsCodeET);
        codeTV = findViewById(R.id.yjj_codeTV);
        // 60 is the countdown maximum; counting starts only when the SMS presenter calls
        // startCountDown.
        codeTV.setMaxTime(60);
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_applyJoinTV), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toSelectUserRoleFragmentClearTop(mActivity, false);
            }
        });
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_applyJoinTV), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toSelectUserRoleFragmentClearTop(mActivity, false);
            }
        });
        TextView ruleTV = findViewById(R.id.yjj_tv_rule);
        SpannableString ss = new SpannableString("同意《易筋经用户服务协议》和《隐私政策》");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.toWebViewActivity(mActivity, BaseUrlAddressYJJ.getYiJinJingRuleH5Url(), "用户服务协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Each link is drawn in the green color without an underline, replacing
                // ClickableSpan's default link style.
                ds.setColor(getResources().getColor(R.color.green_26ad60));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.toWebViewActivity(mActivity, BaseUrlAddressYJJ.getYiJinJingRule2H5Url(), "隐私条款");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.green_26ad60));
                ds.setUnderlineText(false);
            }
        };
        // Span offsets index this exact string. The range 2 to 13 covers the first bracketed title
        // including both brackets (indices 2 to 12) and leaves the joining character at 13 plain.
        // The range 14 to 20 covers the second title up to the end. Editing the text means
        // recomputing both ranges.
        ss.setSpan(clickableSpan1, 2, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan2, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleTV.setText(ss);
        // Without LinkMovementMethod the spans would render, but taps on them would not reach
        // onClick.
        ruleTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns true only when the box is ticked. Otherwise it shows the rule dialog and returns
     * false even if the user then confirms, since confirming only ticks the box for a later check.
     */
    private boolean checkCanLogin() {
        if (!agreeCB.isChecked()) {
            AccountRuleDialogFragment.newInstance(new AccountRuleDialogFragment.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    agreeCB.setChecked(true);
                }
            }).show(getFragmentManager(), "ruleDialog");
            return false;
        }
        return true;
    }

    @Override
    public void loginResult() {
        // Navigation and finishing are wrapped so an exception there is printed rather than thrown
        // out of the callback.
        try {
            JumpUtils.toMainActivityClearTop(mActivity);
            finishAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startCountDown() {
        codeTV.onStartCountDown();
    }

    @Override
    public void stopCountDown() {
        codeTV.onStopCountDown();
    }

    /**
     * SMS verification has no follow-up on this screen; only the countdown callbacks are used.
     */
    @Override
    public void verifyResult(String code) {
    }

}
