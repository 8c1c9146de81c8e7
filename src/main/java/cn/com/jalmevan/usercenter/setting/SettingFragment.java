/*
 * Builds the settings screen, binds its rows and routes each tap to a SettingPresenter, which
 * holds the navigation and cache logic and calls back through ISettingContract.IView. initView
 * finds the widgets first and then creates the presenter. That order matters because the
 * presenter's constructor at once picks the logged-in or logged-out layout and starts filling the
 * cache label. Login state is read from Constant.isLogin in both places, so the exit dialog and
 * the visible rows reflect the state at the moment the screen opens. Logging out runs from the
 * exit dialog's confirm button into the presenter's exit method.
 */
package cn.com.jalmevan.usercenter.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

public class SettingFragment extends BaseFragment implements ISettingContract.IView {
    private TextView update;
    private TextView security;
    private TextView mJalmevanPay;

    private TextView msgNotic;
    private TextView addrManager;
    private TextView settingUniversal;
    private TextView feedback;
    private View cacheLayout;
    private TextView cacheTv;
    private TextView customService;
    private TextView about;
    private View exit;
    private View secret;

    private Space space;

    /**
     * Declared as the concrete SettingPresenter because exit() is not part of IPresenter. Every
     * handler null-checks it before forwarding.
     */
    private SettingPresenter presenter;
    /**
     * One shared listener for all rows. It matches the clicked view by identity against each field
     * and calls the matching presenter method. The secret row is the exception: it opens the
     * secret settings screen directly. Taps do nothing while presenter is null.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                if (update == v) {
                    presenter.onClickUpdate();
                } else if (security == v) {
                    presenter.onClickSecurity();
                } else if (mJalmevanPay == v) {
                    presenter.onClickPayManage();
                } else if (msgNotic == v) {
                    presenter.onClickMsgNotice();
                } else if (addrManager == v) {
                    presenter.onClickAddrManager();
                } else if (settingUniversal == v) {
                    presenter.onClickUniversal();
                } else if (feedback == v) {
                    presenter.onClickFeedback();
                } else if (cacheLayout == v) {
                    presenter.onClickCleanCache();
                } else if (customService == v) {
                    presenter.onClickCustomService();
                } else if (about == v) {
                    presenter.onClickAbout();
                } else if (exit == v) {
                    presenter.onClickExit();
                }else if (secret == v) {
                    JumpUtils.toSecretSettingActivity(getActivity());
                }
            }

        }
    };

    /**
     * Built only if the user is logged in when initView runs, so a logged-out user never gets this
     * dialog.
     */
    private CstDialog exitDialog;
    private CstDialog.CstDialogOnClickListener exitDialogOnClickListener = new CstDialog.CstDialogOnClickListener() {
        @Override
        public void onClickSure() {
            // Posts the logout 100 ms later on a Handler tied to the current thread's Looper. This
            // lets the dialog's click handling return before exit() logs out and pops the screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        presenter.exit();
                    }
                }
            }, 100);
        }

        @Override
        public void onClickCancel() {

        }
    };

    private CstDialog cleanCacheDialog;
    /**
     * Confirming re-enters presenter.onClickCleanCache, which checks the cache label again before
     * it starts clearing.
     */
    private CstDialog.CstDialogOnClickListener cleanCacheDialogOnClickListener = new CstDialog.CstDialogOnClickListener() {
        @Override
        public void onClickSure() {
            if(presenter!=null){
                presenter.onClickCleanCache();
            }
        }

        @Override
        public void onClickCancel() {

        }
    };

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("设置");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        update = findViewById(R.id.uc_setting_update);
        security = findViewById(R.id.uc_setting_my_sec);
        mJalmevanPay = findViewById(R.id.uc_setting_pay_manage);
        msgNotic = findViewById(R.id.uc_setting_msg_notice);
        settingUniversal = findViewById(R.id.uc_setting_settting);
        feedback = findViewById(R.id.uc_setting_feedback);
        cacheLayout = findViewById(R.id.uc_setting_cache_layout);
        cacheTv = findViewById(R.id.uc_setting_cache);
        customService = findViewById(R.id.uc_setting_custom_service);
        about = findViewById(R.id.uc_setting_about);
        exit = findViewById(R.id.uc_setting_exit);
        secret= findViewById(R.id.uc_setting_secret);

        // This must come after every findViewById above, because the presenter's constructor
        // immediately calls setCache, showLoginView or showNoLoginView on this fragment.
        presenter = new SettingPresenter(getActivity(), this);

        NoNullUtils.setOnClickListener(this.update, onClickListener);
        NoNullUtils.setOnClickListener(this.security, onClickListener);
        NoNullUtils.setOnClickListener(this.mJalmevanPay, onClickListener);
        NoNullUtils.setOnClickListener(this.msgNotic, onClickListener);
        NoNullUtils.setOnClickListener(this.addrManager, onClickListener);
        NoNullUtils.setOnClickListener(this.settingUniversal, onClickListener);
        NoNullUtils.setOnClickListener(this.feedback, onClickListener);
        NoNullUtils.setOnClickListener(this.cacheLayout, onClickListener);
        NoNullUtils.setOnClickListener(this.customService, onClickListener);
        NoNullUtils.setOnClickListener(this.about, onClickListener);
        NoNullUtils.setOnClickListener(this.exit, onClickListener);
        NoNullUtils.setOnClickListener(this.secret, onClickListener);

        // Read once at this point. If the user logs in later while the screen is open, the exit
        // dialog still does not exist.
        if (Constant.isLogin) {
            exitDialog = new CstDialog(getActivity(), exitDialogOnClickListener);
            exitDialog.setTitle("退出后就收不到小伙伴的呼唤了呢，\n是否确定退出？");
        }

        cleanCacheDialog = new CstDialog(getActivity(), cleanCacheDialogOnClickListener);
        cleanCacheDialog.setTitle("真的要清除缓存么？");

        // 用户协议
        findViewById(R.id.uc_setting_rule1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each agreement link opens its UrlAddress page in the in-app web view with a
                // fixed title and does not go through the presenter.
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcProtocol(), "用户服务协议");
            }
        });
        // 隐私政策
        findViewById(R.id.uc_setting_rule2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcPrivacy(), "隐私条款");
            }
        });

        // 第三方隐私条款
        findViewById(R.id.uc_setting_rule3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcPrivacyALythird(), "隐私条款");
            }
        });
    }

    @Override
    public void setCache(String str) {
        // Called from the presenter's async cache-size callback, and again with "0MB" after a
        // clear finishes.
        NoNullUtils.setText(cacheTv, str);
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg))
            AlyToast.show(msg);
    }

    @Override
    public void showWarningToast(String msg) {
        // Shows the same AlyToast as showToast, with the same empty-message check.
        if (!TextUtils.isEmpty(msg))
            AlyToast.show(msg);
    }

    @Override
    public void showExitDialog() {
        // Does nothing when exitDialog was never built, that is when the user was logged out at
        // initView.
        if (exitDialog != null) {
            exitDialog.show();
        }
    }

    @Override
    public void showCleanCacheDialog() {
        if(cleanCacheDialog!=null){
            cleanCacheDialog.show();
        }
    }

    @Override
    public void showLoginView() {
        // Shows the account-only rows and hides the spacer. showNoLoginView does the exact
        // inverse, and the presenter calls one of them in its constructor.
        NoNullUtils.setVisible(security, true);
        NoNullUtils.setVisible(mJalmevanPay, true);
        NoNullUtils.setVisible(msgNotic, true);
        NoNullUtils.setVisible(addrManager, true);
        NoNullUtils.setVisible(exit, true);
        NoNullUtils.setVisible(space, false);
        NoNullUtils.setVisible(secret, true);
    }

    @Override
    public void showNoLoginView() {
        NoNullUtils.setVisible(security, false);
        NoNullUtils.setVisible(mJalmevanPay, false);
        NoNullUtils.setVisible(msgNotic, false);
        NoNullUtils.setVisible(addrManager, false);
        NoNullUtils.setVisible(exit, false);
        NoNullUtils.setVisible(space, true);
        NoNullUtils.setVisible(secret, false);
    }


    @Override
    public String getCache() {
        // The presenter compares this text with "0MB" to decide whether there is anything to
        // clear.
        return NoNullUtils.getText(cacheTv);
    }

    @Override
    protected String getPageName() {
        // Fixed name that BaseFragment uses to identify this page.
        return "设置页";
    }
}
