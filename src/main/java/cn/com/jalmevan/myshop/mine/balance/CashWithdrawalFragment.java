/*
 * Withdrawal screen: the wallet passed in the "bean" argument seeds the withdrawable balance in
 * fen, and each refresh fetches the withdrawal rules and the bound Alipay accounts in two
 * independent requests. The rules response draws the balance label and hint text, and the first
 * account returned becomes acountBean. Confirm runs check() against the entered amount, the rules'
 * minimum and maximum, the balance and the account, then opens the password input screen. A result
 * with request code 308 carries a "token" that requestToCash sends along with the amount. A
 * WalletChangeEvent reloads the wallet as well as the rules and accounts.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.WalletInfoBean;
import cn.com.jalmevan.myshop.mine.bean.WithdrawBindAcountBean;
import cn.com.jalmevan.myshop.mine.bean.WithdrawRules;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.event.WalletChangeEvent;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.NetworkConfig;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：提现
 **/

public class CashWithdrawalFragment extends BasePullFragment implements View.OnClickListener {
    private TextView tvAlipay, tvPrice, tvConfrim, tvHint;
    private EditText etPrice;
    /**
     * 可提现金额
     */
    private long balance = 0;
    /**
     * Null until the first rules response arrives; check() refuses to go on while it is null.
     */
    private WithdrawRules withdrawRules;
    /**
     * First bound account from the latest list response, or null after a failed request; onClick
     * and check() both treat a null account or a blank third-party id as no account.
     */
    private WithdrawBindAcountBean acountBean;
    private HintDialog hintDialog;
    private WalletInfoBean walletInfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // `bundle` comes from the base fragment; the wallet read here sets balance before any view
        // exists, and the label shows that balance only once setWalletRule runs.
        walletInfoBean = (WalletInfoBean) bundle.getSerializable("bean");

        setWalletInfo(walletInfoBean);
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        // The right-hand text opens the withdrawal record list.
        topBar.setCenterTextStr("提现").setRightTextStr("提现记录").setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toCashRecordFragment(mActivity);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_cash_withdrawal;
    }

    @Override
    protected void refresh() {
        // Called by the pull-to-refresh base and after a request-code 307 result; it reloads rules
        // and accounts only, not the wallet.
        requestRulesAndAcountList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tvAlipay = findViewById(R.id.tvAlipay);
        etPrice = findViewById(R.id.etPrice);
        tvConfrim = findViewById(R.id.tvConfirm);
        tvHint = findViewById(R.id.tvHint);
        tvAlipay.setOnClickListener(this);

        tvPrice = findViewById(R.id.tvPrice);
        findViewById(R.id.tvAllIn).setOnClickListener(this);
        findViewById(R.id.tvHelp).setOnClickListener(this);
        tvConfrim.setOnClickListener(this);

        // On any wallet change, the wallet, the rules and the accounts are all fetched again; the
        // three requests run concurrently, and their responses can arrive in any order.
        RxBus.getInstance().subscribe(this, WalletChangeEvent.class, new BaseRxBusSubscriber<WalletChangeEvent>() {
            @Override
            protected void accept(WalletChangeEvent cartChangeEvent) {
                requestWalletInfo();
                requestRulesAndAcountList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no wallet, or with status 5, the password dialog comes first; otherwise only an
        // unbound account leads to the bind screen, and a tap with an account already bound does
        // nothing.
        if (id == R.id.tvAlipay) {
            // 状态 5：尚未设置提现密码
            if (walletInfoBean == null || walletInfoBean.getStatus() == 5)
                showAuthDialog();
            else if (acountBean == null || NoNullUtils.isEmpty(acountBean.getThirdAccountId()))
                JumpUtils.toBindAliPayFragment(mActivity);
        } else if (id == R.id.tvHelp) {
            JumpUtils.toMyWebview(mActivity, "TXBZ", "提现帮助");
        } else if (id == R.id.tvAllIn) {
            // Fills the field with the whole balance in yuan, e.g. a balance of 12345 fen gives
            // "123.45".
            String s = MoneyUtils.convertFenToYuan(balance).toPlainString();
            etPrice.setText(s);
        } else if (id == R.id.tvConfirm) {
            check();
        }
    }


    /**
     * 接口获取规则和账号列表
     */
    private void requestRulesAndAcountList() {
        //获取规则
        RetrofitUtils.getJavaWalletService().getWalletWithdrawRules(MyShopCoreConstant.loginTokenForWallet)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<WithdrawRules>(this) {
                    @Override
                    public void onNext(WithdrawRules withdrawRules) {
                        setWalletRule(withdrawRules);
                    }
                });

        //获取账号列表
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        // A missing user sends an empty uid; the trailing 1 is the same value that requestToCash
        // sends as userType.
        RetrofitUtils.getJavaWalletService().getWalletWithBindAcountList(userInfoBean == null ? "" : userInfoBean.getUid(), MyShopCoreConstant.loginTokenForWallet, 1)
                .compose(toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<List<WithdrawBindAcountBean>>() {
                    @Override
                    public void onSuccess(List<WithdrawBindAcountBean> withdrawBindAcountBeans) {
                        // Only the first account in the list is used; an empty or null list leaves
                        // acountBean and the label as they were.
                        if (!NoNullUtils.isEmptyOrNull(withdrawBindAcountBeans))
                            setAcountInfo(withdrawBindAcountBeans.get(0));
                    }

                    @Override
                    public void onException(ResultException e) {
                        // The no-data error code stays silent and other errors are shown; every
                        // failure clears the account, so the label falls back to the bind prompt.
                        if (e.getCode() != NetworkConfig.ERROR_NO_DATA)
                            ToastUtils.showShortToast(e.getMessage());
                        setAcountInfo(null);
                    }
                });
    }


    /**
     * Only a non-null wallet updates balance, so a null keeps the old balance while still clearing
     * walletInfoBean, and the Alipay tap then shows the password dialog.
     */
    private void setWalletInfo(WalletInfoBean walletInfo) {
        this.walletInfoBean = walletInfo;
        if (walletInfo != null) {
            balance = walletInfo.getRestWithdrawable();
        }
    }

    private void setWalletRule(WithdrawRules walletInfo) {
        this.withdrawRules = walletInfo;
        // The balance label is drawn here rather than in setWalletInfo, using whatever balance is
        // current when the rules arrive.
        tvPrice.setText("可提现金额：¥" + MoneyUtils.convertFenToYuan(balance).toPlainString());
        tvHint.setText(walletInfo.getMessage());
    }

    private void setAcountInfo(WithdrawBindAcountBean acountInfo) {
        acountBean = acountInfo;
        if (acountInfo != null && !NoNullUtils.isEmpty(acountInfo.getThirdAccountId())) {
            tvAlipay.setText(acountBean.getThirdAccountId());
            // Clears the compound drawables first, so the right arrow set in the unbound branch
            // does not remain beside the account id.
            NoNullUtils.removeTextViewDrawable(tvAlipay);
            NoNullUtils.setTextViewDrawableLeft(mActivity, tvAlipay, R.drawable.middle_icon_pay_alipay);
        } else {
            tvAlipay.setText("绑定支付宝账号");
            NoNullUtils.setTextViewDrawableLeft(mActivity, tvAlipay, R.drawable.middle_icon_pay_alipay);
            NoNullUtils.setTextViewDrawableRight(mActivity, tvAlipay, R.drawable.myshop_icon_right_next);
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure: empty input, rules loaded,
     * minimum, maximum, balance, bound account. For example, with a minimum of 100 fen, input
     * "0.5" becomes 50 fen and the toast shows the minimum as 1.00 yuan.
     */
    private void check() {
        if (NoNullUtils.isEmpty(etPrice.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入提现金额");
            return;
        }
        if (withdrawRules == null) {
            ToastUtils.showShortToast("获取提现规则失败，请重新页面");
            return;
        }

        // Digits past two decimals are truncated, so "1.999" becomes 199 fen; text that BigDecimal
        // cannot parse throws here.
        long priceFen = MoneyUtils.convertYuantoFen(etPrice.getText().toString());
        if (priceFen < withdrawRules.getMinAmount()) {
            ToastUtils.showShortToast("允许最小提现金额为" + MoneyUtils.convertFenToYuan(withdrawRules.getMinAmount()) + "元");
            return;
        }
        if (priceFen > withdrawRules.getMaxAmount()) {
            ToastUtils.showShortToast("允许最大提现金额为" + MoneyUtils.convertFenToYuan(withdrawRules.getMaxAmount()) + "元");
            return;
        }

        // This is checked after the rule limits, so an amount above both the maximum and the
        // balance reports the maximum.
        if (priceFen > balance) {
            ToastUtils.showShortToast("提现金额不得大于钱包余额" + MoneyUtils.convertFenToYuan(balance) + "元");
            return;
        }

        if (acountBean == null || NoNullUtils.isEmpty(acountBean.getThirdAccountId())) {
            ToastUtils.showShortToast("请选择或添加提现账号");
            return;
        }

        // Opening the password screen is the last step; the withdrawal itself is sent only when a
        // 308 result with a token comes back in onActivityResult.
        JumpUtils.toCashPasswordInputFragment(mActivity, 0);
    }

    /**
     * 查询余额
     */
    private void requestWalletInfo() {
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        RetrofitUtils.getJavaWalletService().getWalletInfoBean(userInfoBean == null ? "" : userInfoBean.getUid(), MyShopCoreConstant.loginTokenForWallet, 1).compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<WalletInfoBean>(this) {
                    @Override
                    public void onNext(WalletInfoBean walletInfoBean) {
                        // Updates balance only; the label changes when the next rules response
                        // calls setWalletRule.
                        setWalletInfo(walletInfoBean);
                    }
                });
    }


    /**
     * Reads the amount again from the field's current text and needs acountBean to be non-null for
     * its bind id; surplus is always sent as 0.
     */
    private void requestToCash(String apiToken) {
        showWaitDialog("提交中");
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        Map map = new HashMap<>();
        map.put("amount", MoneyUtils.convertYuantoFen(etPrice.getText().toString()));
        map.put("account_bind_id", acountBean.getAccountBindId());
        map.put("userType", 1);
        map.put("surplus", 0);
        // Unlike the other calls, this one sends the wallet token with a "tk=" prefix; apiToken is
        // the token taken from the 308 result.
        RetrofitUtils.getJavaWalletService().getWalletToCash("tk=" + MyShopCoreConstant.loginTokenForWallet, userInfoBean == null ? "" : userInfoBean.getUid(), apiToken, map)
                .compose(toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<Object>() {
                    @Override
                    public void onSuccess(Object s) {
                        ToastUtils.showShortToast("提现成功！");
                        dismissWaitDialog();
                        // On success the activities close with RESULT_OK; on failure the screen
                        // stays open, so the user can submit again.
                        finishAllWithResult(Activity.RESULT_OK);
                    }

                    @Override
                    public void onException(ResultException e) {
                        ToastUtils.showLongToast(e.getMessage());
                        dismissWaitDialog();
                    }

                });
    }

    /**
     * A new dialog is built on each call; confirming opens the password screen with 0 and null,
     * while FindCashPasswordFragment opens the same screen with 2 and an SMS code.
     */
    private void showAuthDialog() {
        hintDialog = new HintDialog.Builder(mActivity).setTitleStr("请先设置提现密码").setLeftClickStr("取消").setRightClickStr("确定").setOnRightClickListener(new HintDialog.OnRightClickListener() {
            @Override
            public void onRightClick() {
                JumpUtils.toCashPasswordFragment(mActivity, 0,null);
            }
        }).build();

        hintDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 307) {
            // Passes RESULT_OK up as the host activity's own result before reloading rules and
            // accounts.
            mActivity.setResult(Activity.RESULT_OK);
            refresh();
        } else if (requestCode == 308) {
            // The returned token becomes the apiToken of the withdrawal request.
            requestToCash(data.getStringExtra("token"));
        }
    }
}
