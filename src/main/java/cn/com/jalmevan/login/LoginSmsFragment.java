/*
 * Shows the login screen where the user types a phone number and either requests an SMS code,
 * switches to password login or registration, or logs in through a third-party platform. Every
 * login path ends in the LoginPresenter, which calls back into the LoginContract.IView methods
 * here. On success this fragment saves the number and finishes the activity with RESULT_OK. A
 * stored number can also trigger a fingerprint dialog, whose callback logs in through the same
 * presenter. EventBus registration is tied to the view's lifetime, so register and unregister must
 * stay paired in onCreateView and onDestroyView.
 */
package cn.com.jalmevan.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.utils.ImOffLineDialog;
import cn.com.jalmevan.login.contract.LoginContract;
import cn.com.jalmevan.login.contract.LoginPresenter;
import cn.com.jalmevan.login.finger.FingerDialogFragment;
import cn.com.jalmevan.login.finger.utils.FingerLoginUtils;
import cn.com.jalmevan.login.finger.utils.FingerUtils;
import cn.com.jalmevan.login.mode.RegisterResultEvent;
import cn.com.jalmevan.login.thirdlogin.RegisterInfoBean;
import cn.com.jalmevan.login.thirdlogin.ThirdEvent;
import cn.com.jalmevan.login.thirdlogin.ThirdLoginUtil;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginSmsFragment extends BaseFragment implements LoginContract.IView, FingerDialogFragment.Callback {
    SetPasswordDialog setPasswordDialog;
    CstDialog noRegisterDialog;

    private ImageView backIV;
    private ScaleEditText mobile;
    private LoginPresenter loginPresenter;
    /**
     * Holds the "key_loginout" argument when one was passed; a non-empty value opens the offline
     * dialog in onCreate.
     */
    private String showTips = null;
    private ImOffLineDialog imOffLineDialog;
    private ThirdLoginUtil thirdLoginUtil;

    /**
     * Returned from getPageName as the page name.
     */
    private String onResumeName="登录";

    @Override
    public void initToolBar() {
        super.initToolBar();

        removeDivider();
        removeTopbanner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // showTips is assigned inside the condition, so the field keeps the argument even when the
        // dialog is not shown.
        if (arguments != null && !TextUtils.isEmpty(showTips = arguments.getString("key_loginout", null))) {
            showImOffLine(showTips);
        }

        if (mActivity!=null){
            mActivity.setSystemBar(true,true,0);
        }
    }

    /**
     * Creates the dialog once and reuses it; onDestroyView dismisses it so it does not outlive the
     * view.
     */
    private void showImOffLine(String showTips) {
        if (imOffLineDialog == null) {
            imOffLineDialog = new ImOffLineDialog(mActivity);
        }
        imOffLineDialog.show(showTips);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment_sms;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter must exist before any click, fingerprint or EventBus callback, since they
        // all delegate to it.
        loginPresenter = new LoginPresenter(getActivity(), this);

        backIV = (ImageView) findViewById(R.id.iv_back);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        mobile = (ScaleEditText) findViewById(R.id.phoneET);

        // The last successfully used number, written by onLoginSuccess; it defaults to "" when
        // none is saved yet.
        String phonenum = SharedPreferencesUtils.getPreference("phonenum", "phonenum", "");
        // The fingerprint dialog is offered for the saved number before the field is filled; its
        // result arrives in onAuthenticated.
        if(FingerUtils.isShowFingerDetectDialog(mActivity,phonenum)){
            FingerDialogFragment.newInstance(phonenum,this).show(mFragmentManager,"finger_detect_tag");
        }
        mobile.setText(phonenum);
        // The cursor is placed at the end of the prefilled number; the index is always valid
        // because the same string was just set.
        mobile.setSelection(phonenum.length());

        NoNullUtils.setTypefaceCustom((TextView) findViewById(R.id.phoneSateTV));
        NoNullUtils.setTypefaceCustom(mobile.getEditText());


        ((TextView) findViewById(R.id.getSmsCodeTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked: exactly 11 characters goes on, so a 10-character
                // entry shows the toast instead.
                if (mobile.getText().length() == 11) {
                    // checkCanLogin returning false means the agreement dialog is open and will
                    // navigate itself once confirmed, so nothing more happens here.
                    if (checkCanLogin()) {
                        JumpUtils.toSmsVerificationFragment(mActivity, mobile.getText());
                    }
                } else {
                    AlyToast.show("请输入正确的手机号码~");
                }
            }
        });

        ((TextView) findViewById(R.id.toPwdLoginTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toLoginPwdActivity(mActivity);

            }
        });

        ((TextView) findViewById(R.id.toRegisterTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               JumpUtils.toRegisterActivity(mActivity);
            }
        });
        ((ImageView) findViewById(R.id.toWechatLoginTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // agreeCB and thirdLoginUtil are assigned further down in initView; these
                // listeners read the fields only when clicked, so both are set by then.
                if (!agreeCB.isChecked()) {
                    AlyToast.show("您还没有勾选同意《云帆客用户服务协议》和《隐私政策》哦");
                    return;
                }
                thirdLoginUtil.authorize(ShareSDK.getPlatform(Wechat.NAME));
            }
        });
        ((ImageView) findViewById(R.id.toQQLoginTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeCB.isChecked()) {
                    AlyToast.show("您还没有勾选同意《云帆客用户服务协议》和《隐私政策》哦");
                    return;
                }
                thirdLoginUtil.authorize(ShareSDK.getPlatform(QQ.NAME));
            }
        });
        ((ImageView) findViewById(R.id.toWeiboLoginTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeCB.isChecked()) {
                    AlyToast.show("您还没有勾选同意《云帆客用户服务协议》和《隐私政策》哦");
                    return;
                }
                thirdLoginUtil.authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
            }
        });
        // The third-party helper is fetched only after the three click listeners are wired, but
        // before any click can reach it.
        thirdLoginUtil = ThirdLoginUtil.getInstance(1);
        thirdLoginUtil.setLoginLister(new ThirdLoginUtil.LoginLister() {
            @Override
            public void login(String loginParam, int type, final RegisterInfoBean registerInfoBean) {
                // On success the user bean goes to the presenter, which later calls
                // onLoginSuccess; on failure only the bind-phone code is handled specially.
                request(RequestParemUtils.getThirdLogin(loginParam, type), new LdingDialogRequestListner<UserBean>(UserBean.class) {
                    @Override
                    public void onEnd(ResultMessage result) {
                        super.onEnd(result);
                        dismissWaitDialog();
                        if (!result.isSuccess()) {
                            // The failure message and navigation are skipped when the fragment is
                            // no longer attached to an activity.
                            if (mActivity != null) {
                                // account not yet bound to a phone number
                                if (result.getErrorCode() == -614) {
                                    JumpUtils.toBindPhoneFragment(mActivity, registerInfoBean);
                                } else {
                                    AlyToast.show(result.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("登录中...");
                    }

                    @Override
                    public boolean onSuccess(UserBean data) throws Exception {
                        if (mActivity != null) {
                            // Calls FingerLoginUtils.clearPwdIv after a third-party login; skipped
                            // when no activity is attached.
                            FingerLoginUtils.clearPwdIv(mActivity);
                        }
                        AlyToast.show("登录成功");
                        // Passes false here, unlike onThirdLoginChange, which sends the bean from
                        // an event with true.
                        loginPresenter.onLoadUserFullInfo(data, false);
                        return super.onSuccess(data);
                    }
                });
            }
        });

        ruleTV = (TextView) findViewById(R.id.tv_rule);
        agreeCB = (CheckBox) findViewById(R.id.agree_cb);
        SpannableString spannableString = new SpannableString("我已阅读并同意《云帆客用户服务协议》和《隐私政策》");
        ClickableSpan agreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcProtocol(), "用户服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FFB300"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcPrivacy(), "隐私条款");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FFB300"));
                ds.setUnderlineText(false);
            }
        };
        // Offsets index the agreement sentence: characters 7 to 17 are the first bracketed title
        // and 19 to 24 the second, so each end is exclusive (18, 25). Changing the sentence means
        // recounting both ranges.
        spannableString.setSpan(agreementClickableSpan, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleTV.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would be drawn but never receive taps.
        ruleTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onLoginSuccess(String nickNames, boolean noAddUserInfo) {
        // Saves the number so the next visit prefills it and can offer fingerprint login for it.
        SharedPreferencesUtils.setPreferences("phonenum", "phonenum", mobile.getText().toString());

        if (mActivity != null) {
            // An empty nickname with noAddUserInfo false opens the complete-profile screen first;
            // both branches still report RESULT_OK and finish.
            if (TextUtils.isEmpty(nickNames) && !noAddUserInfo) {//没有昵称 需要完善资料
                JumpUtils.toCompleteFragment(mActivity, true);
                mActivity.setResult(Activity.RESULT_OK);
                finishAll();

            } else {
                mActivity.setResult(Activity.RESULT_OK);
                finishAll();
            }
        }
    }

    /**
     * Assigned in initView, after the click listeners that read them are created.
     */
    private TextView ruleTV;
    private CheckBox agreeCB;

    /**
     * Returns true only if the agreement box is already ticked. Otherwise it shows the rule dialog
     * and returns false; confirming that dialog ticks the box and opens SMS verification with the
     * number current at that moment.
     */
    private boolean checkCanLogin() {
        if (agreeCB.isChecked()) {
            return true;
        } else {
            AccountRuleDialogFragment.newInstance(new AccountRuleDialogFragment.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    agreeCB.setChecked(true);
                    JumpUtils.toSmsVerificationFragment(mActivity, mobile.getText());
                }
            }).show(getFragmentManager(), "ruleDialog");
            return false;
        }
    }

    @Override
    public void onLoginFailure(String msg) {
        AlyToast.showWarningToast(TextUtils.isEmpty(msg) ? "登录失败~" : msg);
    }

    @Override
    public void onLoginNoPassword() {//没有密码让去设置密码
        if (setPasswordDialog == null) {
            // Built once with the number entered at the first call and then reused on later calls.
            setPasswordDialog = new SetPasswordDialog(mActivity, this, mobile.getText(), "", loginPresenter);
        }
        setPasswordDialog.show();
    }

    @Override
    public void toSmsLogin() {
    }

    @Override
    public void toPwdRegister() {//未注册 去注册
        showNoRegisterDialog();
    }

    private void showNoRegisterDialog() {

        // The dialog object is reused, but its texts and listener are set again on every call.
        if (noRegisterDialog == null) {
            noRegisterDialog = new CstDialog(getActivity());
        }
        noRegisterDialog.setTitleImitateIos("您的手机号尚未注册 , 是否马上注册？", "");

        noRegisterDialog.setSure("注册");
        noRegisterDialog.setCancel("取消");

        noRegisterDialog.setCanceledOnTouchOutside(true);
        noRegisterDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (noRegisterDialog.isShowing()) {
                    noRegisterDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // Navigation to registration happens only if the dialog was still showing when
                // "sure" was tapped.
                if (noRegisterDialog.isShowing()) {
                    noRegisterDialog.dismiss();
                    JumpUtils.toRegisterActivity(mActivity);
                }
            }
        });
        noRegisterDialog.show();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so cancelled child screens leave this screen
        // as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == JumpUtils.UC_REGISTER_ACTIVITY) {
                mActivity.setResult(Activity.RESULT_OK);
                finishAll();
            } else if (requestCode == JumpUtils.UC_COMPLETE_FRAGMENT) {
                mActivity.setResult(Activity.RESULT_OK);
                finishAll();
            } else if (requestCode == JumpUtils.REQUEST_LOGIN) {
                // A returned "key-string" extra refills the phone field and keeps this screen
                // open; without it the login counts as done and the activity finishes.
                if (data != null && data.getStringExtra("key-string") != null) {
                    mobile.setText(data.getStringExtra("key-string"));
                } else {
                    mActivity.setResult(Activity.RESULT_OK);
                    finishAll();
                }
            }
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        if (imOffLineDialog != null) {
            imOffLineDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    /**
     * Any RegisterResultEvent closes the screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void focusSuccess(RegisterResultEvent registerResultEvent) {
        finishAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginChange(ThirdEvent thirdLoginEvent) {
        // A bean delivered by event goes straight to the presenter, bypassing the request made in
        // initView.
        loginPresenter.onLoadUserFullInfo(thirdLoginEvent.getUserBean(), true);
    }

    @Override
    protected String getPageName() {
        return onResumeName;
    }

    @Override
    public void onAuthenticated(String number, String password) {

        // Fingerprint success supplies the stored number and password, which go through the normal
        // password login.
        loginPresenter.onClickLogin(number,password,false);
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Back sets RESULT_OK before the base handling runs.
        finishAllWithResult(Activity.RESULT_OK);
        return super.onFragmentBackPressd();
    }
}
