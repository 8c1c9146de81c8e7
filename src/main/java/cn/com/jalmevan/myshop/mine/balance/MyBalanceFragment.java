/*
 * Shows the user's wallet and sends each tap to the withdrawal, identity-check, account, password,
 * overtime-balance, record and income pages. A pull-to-refresh goes through requestWalletToken. It
 * first makes sure a wallet token is cached in MyShopCoreConstant.loginTokenForWallet, then
 * requestWalletInfo loads the wallet and setWalletInfo stores it and fills the views. Taps on
 * gated rows go through check, which needs the loaded walletInfoBean, and then through
 * showAuthDialog. That method picks between a prompt to verify identity, an in-review notice, or
 * the target page, based on the wallet status.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.UserWalletTokenBean;
import cn.com.jalmevan.myshop.mine.bean.WalletInfoBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.NumAnim;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.event.WalletChangeEvent;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.LoginInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

public class MyBalanceFragment extends BasePullFragment implements View.OnClickListener {

    private TextView tvCashWithdrawal;
    private TextView tvAuthentication;
    private TextView tvAccount;
    private TextView tvPassword;
    private TextView tvBalance;
    private TextView tvRestWithdrawable;
    private TextView tvLimit;
    private TextView tvOverTimeAmount;
    /**
     * Null until the first wallet request succeeds. While it is null, check ignores every gated
     * tap. The cash and overtime pages receive this same object.
     */
    private WalletInfoBean walletInfoBean;
    private LinearLayout openVipLayout;
    /**
     * Holds only the most recent dialog; each show method replaces it with a newly built one.
     */
    private HintDialog hintDialog;
    /**
     * Target codes pass from onClick through check into showAuthDialog to pick the destination.
     * They only need to be distinct from one another.
     */
    private static final int TARGET_TO_CASH = 0;
    private static final int TARGET_TO_AUTH = 1;
    private static final int TARGET_TO_ACCOUNT = 2;
    private static final int TARGET_TO_PASSWORD = 3;
    private static final int TARGET_TO_OVERTIME = 4;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        // The listener at the end of this chain opens the fund-detail page.
        topBar.setCenterTextStr("我的钱包").setRightTextStr("资金明细").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFundDetailFragment(mActivity);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvCashWithdrawal = findViewById(R.id.tv_cash_withdrawal);
        tvCashWithdrawal.setOnClickListener(this);
        tvAuthentication = findViewById(R.id.tvAuthentication);
        tvAuthentication.setOnClickListener(this);
        tvAccount = findViewById(R.id.tvAccount);
        tvAccount.setOnClickListener(this);
        tvPassword = findViewById(R.id.tvPassword);
        tvPassword.setOnClickListener(this);
        // The record row keeps no field because it is only ever clicked.
        findViewById(R.id.tvCashRecord).setOnClickListener(this);
        tvBalance = findViewById(R.id.tvBalance);


        tvRestWithdrawable = findViewById(R.id.tvRestWithdrawable);
        // Placeholder text until setWalletInfo writes the real balance.
        tvBalance.setText("--");
        openVipLayout = findViewById(R.id.openVipLayout);
        openVipLayout.setOnClickListener(this);
        tvOverTimeAmount = findViewById(R.id.tvOverTimeAmount);
        tvOverTimeAmount.setOnClickListener(this);
        tvLimit = findViewById(R.id.tvLimit);

        findViewById(R.id.tvOrderIncome).setOnClickListener(this);

        // Any WalletChangeEvent reloads the wallet directly without the token step, so it uses
        // whatever wallet token is already cached. The fragment is passed as the subscription
        // owner.
        RxBus.getInstance().subscribe(this,WalletChangeEvent.class,new BaseRxBusSubscriber<WalletChangeEvent>() {
            @Override
            protected void accept(WalletChangeEvent cartChangeEvent) {
                requestWalletInfo();
            }
        });

        // The open-VIP hint becomes visible only for a logged-in non-VIP user. With no user info,
        // it keeps its layout default.
        if (UserInfoUtils.getUserInfoBean() != null) {
            if (!UserInfoUtils.getUserInfoBean().isVip()) {
                findViewById(R.id.openVipTV).setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_my_balance;
    }

    @Override
    protected void refresh() {
        // Every refresh goes through the token check, so a cleared token is fetched again before
        // the wallet loads.
        requestWalletToken();
    }

    @Override
    public void onClick(View v) {
        // Withdrawal, identity, account, password and overtime taps go through check and the
        // wallet status. Cash record and order income open directly without loaded wallet data.
        int id = v.getId();
        if (id == R.id.tv_cash_withdrawal) {
//            提现
            check(TARGET_TO_CASH);

        } else if (id == R.id.tvAuthentication) {
//            身份认证
            check(TARGET_TO_AUTH);

        } else if (id == R.id.tvAccount) {
//            提现账户
            check(TARGET_TO_ACCOUNT);

        } else if (id == R.id.tvPassword) {
//            提现密码
            check(TARGET_TO_PASSWORD);

        } else if (id == R.id.tvCashRecord) {
//            提现记录
            JumpUtils.toCashRecordFragment(mActivity);


        } else if (id == R.id.openVipLayout) {
            // For VIP users or when no user info exists, the tap does nothing. Otherwise it opens
            // the main activity with argument 2.
            if (UserInfoUtils.getUserInfoBean() != null) {
                if (!UserInfoUtils.getUserInfoBean().isVip()) {
                    JumpUtils.toMainActivity(mActivity, 2);
                }
            }
        } else if (id == R.id.tvOverTimeAmount) {
            check(TARGET_TO_OVERTIME);

        }else if (id == R.id.tvOrderIncome) {
            JumpUtils.toOrderIncomeFragment(mActivity,0);

        }
    }

    /**
     * Does nothing until wallet info has loaded. After that, only statuses 1 to 7 reach
     * showAuthDialog. For example, status 0 or 8 only shows the unknown-status toast.
     */
    private void check(int target) {
        // wallet info not loaded yet
        if (walletInfoBean == null) {
            return;
        }
        switch (walletInfoBean.getStatus()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                showAuthDialog(walletInfoBean.getStatus(), target);
                break;
            default:
                ToastUtils.showShortToast("钱包状态未知");
        }
    }

    /**
     * Fetches the wallet token only when none is cached; later refreshes skip straight to
     * requestWalletInfo.
     */
    private void requestWalletToken() {
        if (NoNullUtils.isEmpty(MyShopCoreConstant.loginTokenForWallet)) {
//            没有获取过钱包token,先获取token
            RetrofitUtils.getPhpMerchantService()
                    .getUserTokenForWallet(MyShopCoreConstant.loginTokenSecret)
                    .compose(toBindLifecycle())
                    .subscribe(new BaseNetSingleObserver<UserWalletTokenBean>() {
                        @Override
                        public void onSuccess(UserWalletTokenBean userWalletTokenBean) {
                            // The token is written both into the saved login info and into the
                            // shared static field. Later requests in both fragments read the
                            // static field.
                            LoginInfoBean loginInfoBean = UserInfoUtils.getLoginInfoBean();
                            loginInfoBean.setLoginTokenWallet(userWalletTokenBean.getTk());
                            MyShopCoreConstant.loginTokenForWallet = userWalletTokenBean.getTk();
                            UserInfoUtils.setLoginInfoBean(loginInfoBean);
                            // Called only after the static token is set, because requestWalletInfo
                            // reads MyShopCoreConstant.loginTokenForWallet.
                            requestWalletInfo();

                        }

                        @Override
                        public void onException(ResultException e) {
                            // On failure only a toast appears. Wallet info is not requested, so
                            // walletInfoBean keeps its earlier value or stays null.
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    });

        } else {
//            获取过了钱包token,直接获取钱包信息
            requestWalletInfo();
        }

    }

    private void requestWalletInfo() {
        // With no user info, an empty uid is sent rather than skipping the request.
        UserInfoBean infoBean = UserInfoUtils.getUserInfoBean();
        RetrofitUtils.getJavaWalletService()
                .getWalletInfoBean(infoBean == null ? "" : infoBean.getUid(), MyShopCoreConstant.loginTokenForWallet, 1)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<WalletInfoBean>(this) {
                    @Override
                    public void onNext(WalletInfoBean walletInfoBean) {
                        setWalletInfo(walletInfoBean);
                    }

                });
    }

    /**
     * Stores the bean so check and the page jumps can use it, then rewrites every wallet view from
     * it.
     */
    private void setWalletInfo(WalletInfoBean walletInfoBean) {
        this.walletInfoBean = walletInfoBean;
        // Sets the final converted text first, then gives the same amount as a float to
        // NumAnim.startAnim for the counting effect.
        tvBalance.setText(MoneyUtils.convertFenToYuan(walletInfoBean.getWithdrawable()).toPlainString());

        NumAnim.startAnim(tvBalance, MoneyUtils.convertFenToYuan(walletInfoBean.getWithdrawable()).floatValue());

        // Amounts go through MoneyUtils.convertFenToYuan and are printed with toPlainString, so
        // the label never uses exponent notation.
        tvRestWithdrawable.setText("当前可提现：¥" + MoneyUtils.convertFenToYuan(walletInfoBean.getRestWithdrawable()).toPlainString());
        tvLimit.setText("提现额度月会员：¥" + MoneyUtils.convertFenToYuan(walletInfoBean.getWithdrawableLimit()).toPlainString() + "/期  年会员：无上限");
        // The overtime-amount row appears only when hasSurplus is exactly 1; any other value hides
        // it.
        if (walletInfoBean.getHasSurplus() == 1) {
            tvOverTimeAmount.setVisibility(View.VISIBLE);
        } else {
            tvOverTimeAmount.setVisibility(View.GONE);
        }


        // An msLevel of 1 disables and greys the withdrawal button. Every other level enables it
        // with dark text.
        if (walletInfoBean.getMsLevel() == 1) {
//不能提现
            tvCashWithdrawal.setEnabled(false);
            tvCashWithdrawal.setTextColor(Color.parseColor("#707070"));
        } else {
            tvCashWithdrawal.setEnabled(true);
            tvCashWithdrawal.setTextColor(Color.parseColor("#2f2f2f"));

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request codes 306, 305, 309 and 312 all trigger the same full refresh, token check
        // included. Any other code is ignored.
        if(requestCode==306) {
            refresh();
        }

        if(requestCode==305) {
            refresh();
        }

        if(requestCode==309) {
            refresh();
        }

        if(requestCode==312) {
            refresh();
        }
    }


    /**
     * Cash, password, account and overtime share one rule. Status 1 or 3 prompts for identity
     * verification, status 2 shows the in-review notice, and 4 to 7 open the page. Password and
     * account pages receive status == 5 as a flag, so status 5 on the password row calls
     * toPassWordManagerFragment(mActivity, true). The identity row only tests status 1.
     */
    private void showAuthDialog(int status, int target) {
        if (target == TARGET_TO_CASH) {
//          提现
            if (status == 1 || status == 3) {
                showAuthDialog("提现");
            } else if (status == 2) {
                showAuthIngDialog();
            } else {
                JumpUtils.toCashWithdrawalFragment(mActivity, walletInfoBean);
            }
        } else if (target == TARGET_TO_PASSWORD) {
//          提现密码
            if (status == 1 || status == 3) {
                showAuthDialog("");
            } else if (status == 2) {
                showAuthIngDialog();
            } else {
                JumpUtils.toPassWordManagerFragment(mActivity,walletInfoBean.getStatus() == 5);
            }
        } else if (target == TARGET_TO_ACCOUNT) {
//          提现账户
            if (status == 1 || status == 3) {
                showAuthDialog("");
            } else if (status == 2) {
                showAuthIngDialog();
            } else {
                JumpUtils.toAccountFragment(mActivity,walletInfoBean.getStatus() == 5);
            }
        } else if (target == TARGET_TO_AUTH) {
//          身份认证
            if (status == 1) {
                // Status 1 opens the unauthenticated-ID page. Statuses 2 to 7 open the
                // authenticated-ID page.
                JumpUtils.toUnauthenticatedIdFragment(mActivity);
            } else {
                JumpUtils.toAuthenticatedIdFragment(mActivity);
            }
        } else if (target == TARGET_TO_OVERTIME) {
            if (status == 1 || status == 3) {
                showAuthDialog("提现");
            } else if (status == 2) {
                showAuthIngDialog();
            } else {
                JumpUtils.toOverTimeAmountFragment(mActivity,walletInfoBean);
            }

        }
    }


    /**
     * The title is the given name followed by the suffix, so an empty name shows only the suffix.
     * The right button opens the unauthenticated-ID page, and the left one only cancels.
     */
    private void showAuthDialog(String name) {
        hintDialog = new HintDialog.Builder(mActivity)
                .setTitleStr(name + "需要完成认证")
                .setLeftClickStr("取消")
                .setRightClickStr("去认证")
                .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        JumpUtils.toUnauthenticatedIdFragment(mActivity);
                    }
                })
                .build();
        hintDialog.show();
    }


    /**
     * This dialog has a single button whose handler does nothing extra, so it is purely
     * informational.
     */
    private void showAuthIngDialog() {
        hintDialog = new HintDialog.Builder(mActivity)
                .setTitleStr("身份认证审核中")
                .setSingleClick(true)
                .setRightClickStr("确定")
                .setOnRightClickListener(new HintDialog.OnRightClickListener() {

                    @Override
                    public void onRightClick() {


                    }
                })
                .build();
        hintDialog.show();
    }

}
