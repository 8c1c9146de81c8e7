/*
 * Binds a phone number to a third-party OAuth login. The user requests a verification code, enters
 * it, and the oauth bean received in the arguments is filled with phone, code, code type and
 * location before it is sent as a login. Two presenters share this view. The code presenter drives
 * the countdown through startCountDown and stopCountDown, and the login presenter reports back
 * through the login callbacks.
 */
package cn.com.jalmevan.myshop.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import cn.zalbetix.base.middle.init.MyShopConstant;

public class LoginBindPhoneFragment extends BaseHintFragment implements ICodeContract.IView, ILoginContract.IView {

    private ICodeContract.IPresenter codePresenter;
    private CancelEditText phoneET;
    private CancelEditText codeET;
    private CountDownTextView getCodeTV;

    private ILoginContract.IPresenter loginPresenter;
    private OauthBean oauthBean;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_login_bind_phone;
    }


    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("绑定手机号");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // Holds the bean passed by the screen that received onLoginNoBind. bindPhone writes
            // into this same object.
            oauthBean = bundle.getParcelable("oauthBean");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        codePresenter = new CodePresenter(this, mActivity);

        loginPresenter = new LoginPresenter(this);

        phoneET = (CancelEditText) findViewById(R.id.phoneET);
        codeET = (CancelEditText) findViewById(R.id.codeET);

        //获取验证码
        getCodeTV = (CountDownTextView) findViewById(R.id.getCodeTV);
        getCodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = phoneET.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShortToast("请输入手机号码~");
                    return;
                } else if (phoneNumber.length() < 11) {
                    ToastUtils.showShortToast("手机号码少于11位~");
                    return;
                }

                // Uses 301, the same type that bindPhone sets on the oauth bean, so the requested
                // code matches the type submitted with it.
                codePresenter.onGetCode(phoneNumber, 301);
            }
        });

        // Sets the length of the countdown that startCountDown begins.
        getCodeTV.setMaxTime(60);

        findViewById(R.id.doBindTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });

    }

    /**
     * Checks only that both fields are non-empty. Unlike the get-code button, it does not check
     * the phone length.
     */
    private void bindPhone() {
        String phoneNumber = phoneET.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShortToast("请输入手机号码~");
            return;
        }
        String codeStr = codeET.getText().toString();
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtils.showShortToast("请输入验证码~");
            return;
        }

        oauthBean.setCaptcha(codeStr);
        oauthBean.setCaptchaType(301);
        oauthBean.setMp(phoneNumber);
        oauthBean.setLon(MyShopConstant.longitude);
        oauthBean.setLat(MyShopConstant.latitude);

        // Only the oauth bean is passed; the other arguments are null or 0.
        loginPresenter.requestLogin(null, 0, null, oauthBean);
    }

    @Override
    public void startCountDown() {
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

    @Override
    public void onLoginNoActive() {
        // Closes the current screens, then opens the invite-code page with the phone number typed
        // here.
        finishAll();
        FRouter.getInstance().build("/myshop/loginInviteCode").
                withString("phoneNumber", phoneET.getText().toString()).
                navigation(mActivity);
    }

    @Override
    public void onLoginNoBind(OauthBean oauthBean) {

    }
}
