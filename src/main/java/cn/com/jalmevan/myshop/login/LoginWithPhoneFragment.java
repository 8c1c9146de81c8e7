/*
 * Logs in with a phone number and an SMS code. Tapping get-code checks the number and asks
 * CodePresenter to send an SMS; that presenter then drives the button's countdown through
 * startCountDown and stopCountDown. Tapping login repeats the phone check, requires a code and the
 * ticked agreement box, and calls LoginPresenter.requestLogin with no OAuth data, so the phone
 * endpoint is used. The login presenter answers with onLoginSuccess, which opens the main screen,
 * or onLoginNoActive, which calls finishAll and opens the invite-code screen with the entered
 * phone number.
 */
package cn.com.jalmevan.myshop.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.login.contract.CodePresenter;
import cn.com.jalmevan.myshop.login.contract.ICodeContract;
import cn.com.jalmevan.myshop.login.contract.ILoginContract;
import cn.com.jalmevan.myshop.login.contract.LoginPresenter;
import cn.com.jalmevan.myshop.login.mode.OauthBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.widget.CountDownTextView;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.CancelEditText;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;

public class LoginWithPhoneFragment extends BaseHintFragment implements ICodeContract.IView, ILoginContract.IView {

    private CancelEditText phoneET, codeET;
    private CountDownTextView getCodeTV;
    private CheckBox viewProtocolCB;
    private ICodeContract.IPresenter codePresenter;
    private ILoginContract.IPresenter loginPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_login_with_phone;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("手机号登录");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both presenters are created here, before any click listener can run, so a click never
        // finds a null presenter.
        loginPresenter = new LoginPresenter(this);
        codePresenter = new CodePresenter(this, mActivity);
        phoneET = (CancelEditText) findViewById(R.id.phoneET);
        codeET = (CancelEditText) findViewById(R.id.codeET);
        getCodeTV = (CountDownTextView) findViewById(R.id.getCodeTV);
        getCodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneET.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号码~");
                    return;
                } else if (phone.length() < 11) {
                    ToastUtils.showShortToast("手机号码少于11位~");
                    return;
                }
                codePresenter.onGetCode(phone, CodePresenter.CODE_TYPE);
                codeET.setFocusable(true);
            }
        });
        // The 60-second length is set before any click can start the countdown. Counting begins
        // only when the presenter calls startCountDown as the request subscribes.
        getCodeTV.setMaxTime(60);
        // 确认登录
        findViewById(R.id.doLoginTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneET.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号码~");
                    return;
                } else if (phone.length() < 11) {
                    ToastUtils.showShortToast("手机号码少于11位~");
                    return;
                }
                String code = codeET.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码~");
                    return;
                }
                // viewProtocolCB is assigned further down in initView, but this listener runs only
                // on a click after initView has finished, so the field is set by then.
                if (!viewProtocolCB.isChecked()) {
                    ToastUtils.showShortToast("请同意相关条款后再试~");
                    return;
                }
                loginPresenter.requestLogin(phone, CodePresenter.CODE_TYPE, code, null);
            }
        });
        // 同意协议
        viewProtocolCB = (CheckBox) findViewById(R.id.viewProtocolCB);
        // Ticked by default, so the agreement check passes unless the user unticks it.
        viewProtocolCB.setChecked(true);
        ((TextView) findViewById(R.id.protocolTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toMyWebview(mActivity, "YHZCXY", "用户注册服务协议");
            }
        });
    }

    @Override
    public void startCountDown() {
        // The null check guards a presenter callback that arrives when the view has not been
        // found.
        if (getCodeTV != null) {
            getCodeTV.onStartCountDown();
        }
    }

    @Override
    public void stopCountDown() {
        if (getCodeTV != null) {
            getCodeTV.onStopCountDown();
        }
    }

    @Override
    public void onLoginSuccess() {
        JumpUtils.toMainActivity(mActivity);
    }

    /**
     * The body is left empty; requestLogin never calls this, and only requestWechatLogin does,
     * which this fragment never invokes.
     */
    @Override
    public void onLoginNoBind(OauthBean oauthBean) {

    }

    @Override
    public void onLoginNoActive() {
        finishAll();
        // The phone number is read from the field after finishAll and passed on as the argument
        // that LoginInviteCodeFragment reads in onCreate.
        FRouter.getInstance().build("/myshop/loginInviteCode")
                .withString("phoneNumber", phoneET.getText().toString())
                .navigation(mActivity);
    }
}
