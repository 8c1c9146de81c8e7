/*
 * Serves as the entry login screen, offering Wx login and phone login. Both buttons work only
 * while the terms checkbox is ticked. The Wx result goes to the login presenter, whose outcome
 * picks the next screen: the main activity on success, the invite-code page when the account is
 * not active, or the bind-phone page carrying the oauth bean when no phone is bound. When
 * MyShopConstant.isDebug is set, a switch toggles between test and production base URLs and then
 * ends the process.
 */
package cn.com.jalmevan.myshop.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.login.contract.ILoginContract;
import cn.com.jalmevan.myshop.login.contract.LoginPresenter;
import cn.com.jalmevan.myshop.login.mode.OauthBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.wxapi.utils.WxInfoBean;
import cn.com.jalmevan.myshop.wxapi.utils.WxLoginUtils;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.init.BaseUrlAddress;
import cn.zalbetix.base.middle.init.InitUtils;
import cn.zalbetix.base.middle.init.MyShopConstant;

public class LoginFragment extends BaseHintFragment implements ILoginContract.IView {

    //微信登录
    private ILoginContract.IPresenter loginPresenter;
    //阅读协议
    private CheckBox viewProtocolCB;
    TextView debugSwitchTV;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_login;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        hideTopBar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        loginPresenter = new LoginPresenter(this);

        //微信登录
        findViewById(R.id.loginWithWechatFL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewProtocolCB.isChecked()) {
                    ToastUtils.showShortToast("请同意相关条款后再试~");
                    return;
                }
                // Starts the Wx login. The result arrives through the callback registered below
                // with handlerEvent, not here.
                WxLoginUtils.getInstance().login();
            }
        });


        //使用手机号登录
        findViewById(R.id.loginWithPhoneFL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewProtocolCB.isChecked()) {
                    ToastUtils.showShortToast("请同意相关条款后再试~");
                    return;
                }
                FRouter.getInstance().build("/myshop/loginWithPhone").navigation(mActivity);
            }
        });

        //微信登录返回
        WxLoginUtils.getInstance().handlerEvent(this, new WxLoginUtils.LoginCallBack() {
            @Override
            public void loginResult(WxInfoBean info) {
                LogUtils.d(info.toString());
                // Builds the oauth bean from the Wx info and adds the current coordinates before
                // asking the presenter to log in.
                OauthBean oauthBean = new OauthBean(info);
                oauthBean.setLat(MyShopConstant.latitude);
                oauthBean.setLon(MyShopConstant.longitude);
                loginPresenter.requestWechatLogin(oauthBean);
            }
        });

        viewProtocolCB = (CheckBox) findViewById(R.id.viewProtocolCB);
        // The checkbox starts ticked, so both login buttons work until the user unticks it.
        viewProtocolCB.setChecked(true);
        TextView protocolTV = (TextView) findViewById(R.id.protocolTV);
        protocolTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toMyWebview(mActivity, "YHZCXY", "用户注册服务协议");
            }
        });

        debug();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onLoginSuccess() {
        JumpUtils.toMainActivity(mActivity);
    }

    @Override
    public void onLoginNoActive() {
        FRouter.getInstance().build("/myshop/loginInviteCode").navigation(mActivity);
    }

    @Override
    public void onLoginNoBind(OauthBean oauthBean) {
        // Hands the same bean to the bind-phone screen under "oauthBean". That screen fills in the
        // phone and code and then logs in again.
        FRouter.getInstance().build("/myshop/loginBindPhone").withParcelable("oauthBean", oauthBean).navigation(mActivity);
    }

    private void debug() {
        // Layouts without the switch view skip the whole debug setup.
        if ((debugSwitchTV = (TextView) findViewById(R.id.debugSwitchTV)) == null) {
            return;
        }
        if (!MyShopConstant.isDebug) {
            debugSwitchTV.setVisibility(View.GONE);
            return;
        }
        debugSwitchTV.setVisibility(View.VISIBLE);
        if (InitUtils.isDebugBaseUrl()) {
            debugSwitchTV.setText("当前测试环境；点击切换环境");
        } else {
            debugSwitchTV.setText("当前正式环境；点击切换环境");
        }
        debugSwitchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag, then passes the newly read value to BaseUrlAddress so the
                // two agree.
                InitUtils.setDebugBaseUrl(!InitUtils.isDebugBaseUrl());
                BaseUrlAddress.setDebug(InitUtils.isDebugBaseUrl());
                ToastUtils.showShortToast("环境切换成功~");
                // Waits 1000 ms, leaving time for the toast to appear, before System.exit(0) ends
                // the process.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 1000);
            }
        });
    }
}
