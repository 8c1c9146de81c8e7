/*
 * Shows the wallet home screen: the balance figures, the account verification state, and entry
 * points for withdrawal, accounts, payment password, bill statistics and help. On reload it either
 * fetches a wallet token first or goes straight to WalletMainHelper.requestAll. The helper then
 * calls back into bindWalletView, updateState and stopRefresh. The numeric account state kept in
 * accountAtate gates the withdraw, account and password actions through needAuth, with -1 meaning
 * the state is not known yet. Results returned from the verification and withdrawal screens either
 * change that state locally or trigger a refresh.
 */
package cn.com.jalmevan.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.wallet.UserWalletGetBean;
import cn.com.jalmevan.model.wallet.WalletState;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ManualUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.wallet.helper.PasswordHelper;
import cn.com.jalmevan.wallet.utils.OnTipSimpleResult;
import cn.com.jalmevan.widget.dialog.WalletDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

public class WalletMainFragment extends BasePullAnyViewFragment implements IWalletMainView, View.OnClickListener, WalletState {

    private TextView tvRenzhengState;
    private TextView tvBalance;
    private TextView tvFreezingAmount;
    private TextView tvAvailableCash;
    private TextView tvTixian;
    private TextView tvZdtj;
    private TextView tvMyaccount;
    private TextView tvZfgl;
    private LinearLayout llSfrzParent;

    /**
     * Last state passed to updateState. It is -1 until the account info request reports a status,
     * and it goes back to -1 when that request fails. needAuth and the verification entry both
     * read it at click time.
     */
    private int accountAtate = -1;
    /**
     * Set from each wallet response in bindWalletView and passed unchanged to the withdrawal
     * screen, together with the two monthly totals below.
     */
    private long canwithdraw;
    private long cumulativeMonthly;
    private long cumulativeTaxMonthly;
    private WalletMainHelper walletMainHelper;
    /**
     * Set to false by needAuth for states 4 and 5, and to true for state 7 or after
     * OnPasswordResult runs. The password manager screen receives it.
     */
    private boolean isSetPassword;
    /**
     * Created on first use by initAuthTipDialog and reused afterwards. needAuth replaces its text
     * on every show.
     */
    private WalletDialog authTipDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            // Uses the same colour as the toolbar background set in initToolBar.
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
        }
    }

    @Override
    public void initToolBar() {
        if (null != topBanner) {
            topBanner.setLeft(R.drawable.star_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishFragment();
                }
            });
            topBanner.setCentreTextColor(Color.WHITE);
            topBanner.setBgColor(Color.parseColor("#4F94EF"));
            topBanner.setCentre(null, "俺的钱包", null);
            topBanner.setRightTextColor(Color.WHITE);
            topBanner.setRight(null, "明细", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toWalletBillDetailActivity(mActivity);
                }
            });
        }
    }

    @Override
    protected int getLayoutById() {
        return R.layout.wallet_fragment_main;
    }

    @Override
    protected void initView() {
        removeDivider();
        tvRenzhengState = (TextView) findViewById(R.id.renzheng_state);
        tvBalance = (TextView) findViewById(R.id.balance);
        tvFreezingAmount = (TextView) findViewById(R.id.freezing_amount);
        tvAvailableCash = (TextView) findViewById(R.id.available_cash);

        tvTixian = (TextView) findViewById(R.id.tixian);
        tvZdtj = (TextView) findViewById(R.id.zdtj);
        tvMyaccount = (TextView) findViewById(R.id.myaccount);
        tvZfgl = (TextView) findViewById(R.id.zfgl);
        llSfrzParent = (LinearLayout) findViewById(R.id.sfrz_parent);

        tvTixian.setOnClickListener(this);
        tvZdtj.setOnClickListener(this);
        tvMyaccount.setOnClickListener(this);
        tvZfgl.setOnClickListener(this);
        llSfrzParent.setOnClickListener(this);
        findViewById(R.id.tv_helper).setOnClickListener(this);

        // Shows the "loading" placeholder text before any request has run, because accountAtate
        // starts at -1.
        updateState(accountAtate, "");

        // onReloadData and startRefresh both call this helper, so they depend on initView having
        // created it.
        walletMainHelper = new WalletMainHelper(this);
    }

    @Override
    public void onReloadData() {
        // TextUtils.isEmpty also treats null as empty. Without a token, requestToken runs first,
        // and on success the helper calls startRefresh, which leads to requestAll.
        if (TextUtils.isEmpty(Constant.loginTokenForWallet)) {
            showLodingView();
            walletMainHelper.requestToken();
        } else {
            showSuccessView();
            walletMainHelper.requestAll();
        }
    }

    @Override
    public void startRefresh() {
        walletMainHelper.requestAll();
    }

    @Override
    public void stopRefresh() {
        // The helper calls this once both requestAll requests have been counted as ended.
        onLoadFinish();
    }

    @Override
    public void bindWalletView(UserWalletGetBean walletBean) {
        canwithdraw = walletBean.getWithdrawable();
        cumulativeMonthly = walletBean.getCumulativeMonthly();
        cumulativeTaxMonthly = walletBean.getCumulativeTaxMonthly();
        tvBalance.setText(walletBean.getTotalString());
        tvFreezingAmount.setText(walletBean.getWeiRuzhangString());
        tvAvailableCash.setText(walletBean.getWalletMoney());

        // The hint dialog is shown on every bind that carries failed withdrawals, refreshes
        // included. Its confirm callback does nothing.
        if (!NoNullUtils.isEmptyOrNull(walletBean.getWithdrawFailList())) {
            WalletFailHintDialogFragment.newInstance(walletBean.getFailDescription(), walletBean.getWithdrawFailListStr(), new WalletFailHintDialogFragment.OnConfrimClickListener() {
                @Override
                public void onConfrimClick() {

                }
            }).show(getFragmentManager(), "hintDialog");
        }
    }

    @Override
    public void updateState(int state, String stateText) {
        accountAtate = state;

        // For -1 the caller's text is not shown. The helper's failure call passes -1, so the
        // placeholder text appears instead.
        if (state == -1) {
            tvRenzhengState.setText("账户状态获取中...");
        } else {
            tvRenzhengState.setText(stateText);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tixian) {
            // Withdrawal runs only in state 7, or in state 4 or 5 after a payment password is set
            // through PasswordHelper.
            needAuth("提现需先完成身份验证", false, new OnTipSimpleResult() {
                @Override
                public void onResult() {
                    JumpUtils.toWalletWithdrawalsActivity(mActivity, canwithdraw, cumulativeMonthly, cumulativeTaxMonthly);
                }
            });
        } else if (id == R.id.myaccount) {
            needAuth("您还未通过身份验证", false, new OnTipSimpleResult() {
                @Override
                public void onResult() {
                    JumpUtils.toWalletMineAccountActivity(mActivity);
                }
            });
        } else if (id == R.id.zfgl) {
            // With ignorePw true, states 4 and 5 open the password manager directly with
            // isSetPassword false. Example: state 5 leads to toWalletPasswordManager(mActivity,
            // false).
            needAuth("您还未通过身份验证", true, new OnTipSimpleResult() {
                @Override
                public void onResult() {
                    JumpUtils.toWalletPasswordManager(mActivity, isSetPassword);
                }
            });
        } else if (id == R.id.zdtj) {
            // Bill statistics opens without any state check.
            JumpUtils.toWalletBillCountActivity(mActivity);
        } else if (id == R.id.sfrz_parent) {
            //继续身份验证
            if (accountAtate == -1) {
                AlyToast.show("用户状态未获取成功，请刷新后重试");
                return;
            }
            // The verification screen receives the current state. A successful result comes back
            // in onActivityResult.
            JumpUtils.toWalletAuthDetailActivity(mActivity, accountAtate);
        } else if (id == R.id.tv_helper) {
            JumpUtils.toWebViewActivity(getActivity(), ManualUtils.getDrawExplainUrl(), "提现帮助");
        }
    }

    /**
     * Picks the action from accountAtate. States 1 and 3 show the verification tip dialog; 2, 6
     * and -1 show a toast; 4 and 5 either run simpleResult (when ignorePw is set) or start
     * password setup; 7 runs simpleResult. Any other value does nothing.
     */
    private void needAuth(String tips, boolean ignorePw, OnTipSimpleResult simpleResult) {
        switch (accountAtate) {
            case 1:
            case 3:
                //未验证  未通过，需要验证
                initAuthTipDialog();
                authTipDialog.setTextContentView(tips).show();
                break;
            case 6:
                AlyToast.show("账户已被锁定");
                break;
            case -1:
                AlyToast.show("用户状态未获取成功，请刷新后重试");
                break;
            case 2:
                //审核中
                AlyToast.show("账户正在审核中");
                break;
            case 4:
            case 5:
                isSetPassword = false;
                if (ignorePw) {
                    simpleResult.onResult();
                    break;
                }

                //未设置支付密码
                PasswordHelper.setPw(WalletMainFragment.this, new OnPasswordResult(simpleResult));
                break;
            case 7:

                isSetPassword = true;
                //可用
                simpleResult.onResult();
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the requested action. After password setup succeeds it marks the password as set, runs
     * the action, then moves the state to 7 so that later taps skip setup.
     */
    private class OnPasswordResult extends OnTipSimpleResult {
        private final OnTipSimpleResult onSimpleResult;

        public OnPasswordResult(OnTipSimpleResult onSimpleResult) {
            this.onSimpleResult = onSimpleResult;
        }

        @Override
        public void onResult() {
            isSetPassword = true;
            if (onSimpleResult != null) {
                onSimpleResult.onResult();
            }
            // Runs after the action. The empty text clears the state label.
            updateState(7, "");
        }
    }

    private void initAuthTipDialog() {
        if (authTipDialog == null) {
            authTipDialog = new WalletDialog(mActivity)
                    .setLeftButton("去验证", new WalletDialog.OnWalletDialogClick() {
                        @Override
                        public void onClick(View view, WalletDialog dialog) {
                            dialog.dissmissNow();
                            // Reads accountAtate when the button is tapped, not when the dialog
                            // was built.
                            JumpUtils.toWalletAuthDetailActivity(mActivity, accountAtate);
                        }
                    })
                    .setRightButton("再想想");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case JumpUtils.REQUEST_WALLET_AUTH_DETAIL:
                // Marks the account as under review locally without a new request, so needAuth
                // then shows the review toast.
                updateState(2, "审核中");
                break;
            case JumpUtils.REQUEST_WALLET_WITHDRAWALS:
                // Reloads the amounts after a completed withdrawal.
                onAutoRefresh();
                break;
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }
}
