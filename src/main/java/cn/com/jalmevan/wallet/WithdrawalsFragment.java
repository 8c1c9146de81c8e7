/*
 * Runs the wallet withdrawal screen: it shows the available balance and this month's totals passed
 * in as arguments, the chosen payout account, and tax notes from the server. onReloadData fires
 * two requests, one for the bound account and one for the withdrawal rule, and a shared counter
 * finishes loading only after both end. A withdrawal goes through a local amount check, then a
 * server pre-check. That either opens a tax-method dialog, which re-runs the pre-check when done,
 * or a confirm dialog. The flow ends with password auth and the withdrawal request. accoutId and
 * bindAccountPrivider are filled by the account request or by an account picked in another
 * activity, and are read by every later request.
 */
package cn.com.jalmevan.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.model.wallet.ConvertMoneyUtils;
import cn.com.jalmevan.model.wallet.UserAccountBindInfoGetBean;
import cn.com.jalmevan.model.wallet.WalletPreCheckBean;
import cn.com.jalmevan.model.wallet.WalletWithdrawRule;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.wallet.helper.PasswordHelper;
import cn.com.jalmevan.wallet.utils.OnTokenSimpleResult;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.util.List;

/**
 * Account fields stay at their defaults of 0 or null until an account arrives. The money limits
 * stay 0 until requestRule succeeds.
 */
public class WithdrawalsFragment extends BasePullAnyViewFragment implements View.OnClickListener {

    //indicate the bind account
    private long accoutId;
    private int bindAccountPrivider;
    private String bindAccountLogo;
    private String accountTitle;
    private String accountLogo;
    private ClearableEditText etMoney;
    private long canwithdraw;
    private TextView tvCanwithdraw;
    private TextView tvAccount;
    private ImageView tvAccountLeftIV;
    private Button btnAction;
    private LinearLayout llAlipayLayout;

    private LinearLayout taxDescLayout;
    private TextView taxDescTV;
    private TextView taxDescMoreTV;

    /**
     * Must equal the number of requests started in requestAll, or requestEnd never calls
     * onLoadFinish.
     */
    private static final int MAX_REQUEST = 2;
    /**
     * Counts finished requests in the current load round; requestAll resets it to 0.
     */
    private int requestNum;
    private long maxAmount;
    private long minAmount;

    private long cumulativeMonthly;
    private long cumulativeTaxMonthly;

    private TextView monthAmountTV;
    private TextView monthTaxAmountTV;
    private TextView taxRuleTV;

    private TextView withdrawalsHintTV;

    private WalletWithdrawRule mWalletWithdrawRule;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Balance, monthly cumulative and monthly tax amounts come from the caller; any
            // missing key falls back to 0.
            canwithdraw = getArguments().getLong("key-long", 0);
            cumulativeMonthly = getArguments().getLong("key-source", 0);
            cumulativeTaxMonthly = getArguments().getLong("key-other", 0);

        }
        // Keeps the soft keyboard closed when the screen opens, even though the amount field can
        // take focus.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }



    @Override
    public void initToolBar() {

        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishFragment();
                        }
                    });

            topBanner.setCentre(null, "提现", null);
            topBanner.setRight(null, "扣税管理",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tax menu needs the rule's taxRemarkUrl, so before requestRule
                            // has succeeded the click only toasts "please wait and try again".
                            if(mWalletWithdrawRule !=null && !NoNullUtils.isEmpty(mWalletWithdrawRule.getTaxRemarkUrl())){
                                requestWalletManage();
                            }else{
                                AlyToast.show("请稍等再试试哦");
                            }
                        }
                    });
        }
    }

    @Override
    protected int getLayoutById() {
        return R.layout.wallet_fragment_withdrawals;
    }

    @Override
    protected void initView() {
        scrollView.setBackgroundColor(getResources().getColor(R.color.app_main_gray));
        tvAccount = findViewById(R.id.account);
        tvAccountLeftIV = findViewById(R.id.image_account_left);
        btnAction = findViewById(R.id.btn_action);
        etMoney = findViewById(R.id.edit_withdraw_money_input);
        tvCanwithdraw = findViewById(R.id.tv_can_withdraw);
        llAlipayLayout = findViewById(R.id.alipay_layout);

        withdrawalsHintTV = findViewById(R.id.server_tip);

        // initView runs with the argument values already read in onCreate. Account views show the
        // "add account" state until an account loads.
        tvCanwithdraw.setText(ConvertMoneyUtils.convertString(canwithdraw));

        btnAction.setOnClickListener(this);
        llAlipayLayout.setOnClickListener(this);

        taxDescLayout = findViewById(R.id.layout_tax_desc);
        taxDescTV = findViewById(R.id.tv_tax_desc);
        taxDescMoreTV = findViewById(R.id.tv_tax_more);

        monthAmountTV = findViewById(R.id.tv_total_month);
        monthTaxAmountTV = findViewById(R.id.tv_tax_month);
        taxRuleTV = findViewById(R.id.tv_tax_rule);

        NoNullUtils.setText(monthAmountTV,ConvertMoneyUtils.convertString(cumulativeMonthly));
        NoNullUtils.setText(monthTaxAmountTV,ConvertMoneyUtils.convertString(cumulativeTaxMonthly));
        setAccountView();
    }



    @Override
    public void onReloadData() {
        requestAll();
    }

    /**
     * The account is adopted only while none is chosen yet (accoutId == 0), so an account picked
     * by the user is not overwritten by a later refresh. Only the first list entry is considered.
     * It is taken when its provider is not 36, or when its status is 7.
     */
    private void requestMyAccount() {

        request(WalletParemUtils.getWalletMyAccount(null), new TagRequestListner<UserAccountBindInfoGetBean>(UserAccountBindInfoGetBean.class) {

            @Override
            public boolean onSuccess(List<UserAccountBindInfoGetBean> accounts) throws Exception {

                if (accoutId == 0 && accounts != null && !accounts.isEmpty()) {

                    UserAccountBindInfoGetBean userAccountBindInfoGetBean = accounts.get(0);
                    if (userAccountBindInfoGetBean.getProvider() != 36
                            || userAccountBindInfoGetBean.getStatus() == 7) {
                        accoutId = userAccountBindInfoGetBean.getAccountBindId();
                        accountTitle = userAccountBindInfoGetBean.getTitle();
                        accountLogo = userAccountBindInfoGetBean.getLogoUrl();
                        bindAccountPrivider = userAccountBindInfoGetBean.getProvider();
                        bindAccountLogo = userAccountBindInfoGetBean.getLogoUrl();

                        setAccountView();

                    }

                }

                return super.onSuccess(accounts);
            }


            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);

                // Runs in onEnd, so failed requests also count; the loading indicator is released
                // whatever the outcome.
                requestNum++;
                requestEnd();

            }
        });

    }

    private void requestRule() {

        request(WalletParemUtils.getWalletRule(), new TagRequestListner<WalletWithdrawRule>(WalletWithdrawRule.class) {

            @Override
            public boolean onSuccess(final WalletWithdrawRule walletWithdrawRule) throws Exception {
                mWalletWithdrawRule = walletWithdrawRule;
                maxAmount = walletWithdrawRule.getMaxAmount();
                // The server maximum is capped by the balance. A max of 50000 with a balance of
                // 30000 gives 30000; a max of 0 means no server limit, so the balance is used.
                maxAmount = maxAmount != 0 && maxAmount <= canwithdraw ? maxAmount : canwithdraw;
                minAmount = walletWithdrawRule.getMinAmount();
                etMoney.setHint(walletWithdrawRule.getTip());
                //直接填后端返回的文案
                NoNullUtils.setText(withdrawalsHintTV, walletWithdrawRule.getMessage());

                if(!NoNullUtils.isEmpty(walletWithdrawRule.getTaxRemark())){
                    NoNullUtils.setVisible(taxDescLayout,true);
                    NoNullUtils.setText(taxDescTV,walletWithdrawRule.getTaxRemark());

                }else{
                    NoNullUtils.setVisible(taxDescLayout,false);
                }

                // The listener is attached even when the tax note is hidden. Tapping "more" lifts
                // the line limit to 100 and hides itself, so the note expands only once per load.
                NoNullUtils.setOnClickListener(taxDescMoreTV,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taxDescTV.setMaxLines(100);
                        NoNullUtils.setVisible(taxDescMoreTV,false);
                    }
                });

                if(!NoNullUtils.isEmpty(walletWithdrawRule.getTaxRule())){
                    NoNullUtils.setVisible(taxRuleTV,true);
                    String tax = walletWithdrawRule.getTaxRule();
                    if (!NoNullUtils.isEmpty(walletWithdrawRule.getTaxRuleDetail())) {
                        // The detail text is wrapped in quotes after the rule text. start skips
                        // the opening quote and end stops before the closing one. With rule "abc"
                        // and detail "xy", the text is abc"xy" and the clickable span is 4..6,
                        // covering just xy.
                        SpannableString spannable = new SpannableString(tax + "\"" + walletWithdrawRule.getTaxRuleDetail() + "\"");

                        int start = tax.length() + 1;
                        int end = start + walletWithdrawRule.getTaxRuleDetail().length();
                        spannable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                JumpUtils.toWebViewActivity(mActivity, walletWithdrawRule.getTaxRuleH5Url(), walletWithdrawRule.getTaxRuleDetail());
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#4F94EF"));
                                ds.setUnderlineText(true);
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        taxRuleTV.setText(spannable);
                        // Without LinkMovementMethod the ClickableSpan would draw but never
                        // receive taps.
                        taxRuleTV.setMovementMethod(LinkMovementMethod.getInstance());
                    }else {
                        taxRuleTV.setText(tax);
                    }
                }else{
                    NoNullUtils.setVisible(taxRuleTV,false);
                }
                return super.onSuccess(walletWithdrawRule);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                requestNum++;
                requestEnd();
            }
        });

    }


    /**
     * Both requests run at once, and their order of completion does not matter because each bumps
     * the same counter.
     */
    private void requestAll() {
        requestNum = 0;
        requestMyAccount();
        requestRule();
    }


    private void requestEnd() {
        // Equality rather than >= means that extra onEnd calls from an older round, arriving after
        // a new requestAll reset, can push the count past 2 and skip onLoadFinish.
        if (requestNum == MAX_REQUEST) {

            onLoadFinish();
        }
    }


    /**
     * Providers 5, 2 and 36 all render the same way, with the logo and title. Any other value,
     * including 0 for no account, shows the add icon and the prompt "add Alipay or bank card".
     */
    private void setAccountView() {
        if (bindAccountPrivider == 5) {
            LoadImgUtils.loadImage(tvAccountLeftIV, bindAccountLogo);
            NoNullUtils.setText(tvAccount, accountTitle);
        } else if (bindAccountPrivider == 2) {
            LoadImgUtils.loadImage(tvAccountLeftIV, bindAccountLogo);
            NoNullUtils.setText(tvAccount, accountTitle);
        } else if (bindAccountPrivider == 36) {
            LoadImgUtils.loadImage(tvAccountLeftIV, bindAccountLogo);
            NoNullUtils.setText(tvAccount, accountTitle);
        } else {
            tvAccountLeftIV.setImageResource(R.drawable.wallet_icon_add);
            NoNullUtils.setText(tvAccount, "添加支付宝或银行卡");
        }
        // The withdraw button is usable only once some provider is set.
        btnAction.setEnabled(bindAccountPrivider != 0);
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }


    private void requestWithdrawals(String token, long money) {


        // The token comes from PasswordHelper via requestCash. On success it toasts "withdrawal
        // succeeded" and closes with RESULT_OK; otherwise it shows the server's message and stays
        // open.
        request(WalletParemUtils.getWalletWithdrawals(token, accoutId, bindAccountPrivider, money, null), new LdingDialogRequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);

                if (result.isSuccess()) {
                    AlyToast.show("提现成功");
                    finishAllWithResult(Activity.RESULT_OK);

                } else {
                    AlyToast.show(result.getMessage());
                }
            }
        });


    }


    private static final int REQUEST_CODE_ADD_BANK = 201;

    private static final int REQUEST_CODE_SELECTED_ACCOUNT = 1505;//选择

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_action) {
            requestCashPreCheck();
        } else if (id == R.id.alipay_layout) {
            JumpUtils.toWalletMineAccountSelectActivity(mActivity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("BaseActivity", resultCode + "------" + requestCode);
        // Returning from adding a bank account reloads both requests.
        if (requestCode == REQUEST_CODE_ADD_BANK && resultCode == Activity.RESULT_OK) {
            onAutoRefresh();
        } else if (requestCode == REQUEST_CODE_SELECTED_ACCOUNT && resultCode == Activity.RESULT_OK) {
            // A returned account bean under "key-bean" replaces the current account only if its
            // bind id is non-zero. The refresh below runs either way, and since accoutId is now
            // set, requestMyAccount will not replace the pick.
            if (data != null) {
                UserAccountBindInfoGetBean bean = data.getParcelableExtra("key-bean");
                if (bean != null && bean.getAccountBindId() != 0) {
                    bindAccountPrivider = bean.getProvider();
                    bindAccountLogo = bean.getLogoUrl();
                    accoutId = bean.getAccountBindId();
                    accountTitle = bean.getTitle();
                    setAccountView();
                }
            }
            onAutoRefresh();
        }
    }


    /**
     * Checks run in order: zero, above maxAmount, below minAmount. Because maxAmount is 0 until
     * the rule loads, every positive amount is rejected as "out of range" before then. With min
     * 100 and max 30000, an input of 50 shows "must be greater than" plus the formatted min.
     */
    private boolean checkMoney(long moneyLong) {
        if (moneyLong == 0) {
            AlyToast.show("金额必须大于0");
            return false;
        }

        if (moneyLong > maxAmount) {
            AlyToast.show("提现金额超出范围");
            return false;
        }

        if (moneyLong < minAmount) {
            AlyToast.show("金额必须大于" + ConvertMoneyUtils.convertString(minAmount));
            return false;
        }
        return true;
    }

    private void requestCash(final long requestCash) {
        // The formatted amount is handed with the "WITHDRAW" tag to password auth. The withdrawal
        // is sent only from its onSuccess, using the raw long amount.
        String money = ConvertMoneyUtils.convertString(requestCash);

        PasswordHelper.authPw(this, new OnTokenSimpleResult() {
            @Override
            public void onSuccess(String token) {
                requestWithdrawals(token, requestCash);
            }
        }, "WITHDRAW", money);
    }

    private void requestCashPreCheck() {
        // The amount is re-read from the input on every call, including the re-run after a tax
        // method is chosen.
        long moneyLong = ConvertMoneyUtils.convertLong(etMoney.getText().toString());
        if (!checkMoney(moneyLong)) {
            return;
        }

        request(WalletParemUtils.getWalletWithdrawalsPrecheck(accoutId, moneyLong, bindAccountPrivider, null), new LdingDialogRequestListner<WalletPreCheckBean>(WalletPreCheckBean.class) {
            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }

            @Override
            public boolean onSuccess(WalletPreCheckBean bean) throws Exception {
                if (bean != null) {
                    // When the server asks for a tax choice, no confirm dialog appears yet. The
                    // tax dialog's completion calls this method again, and that new pre-check
                    // decides what comes next.
                    if (bean.getIsShowTax() == 1) {
                        showSelectTaxMethodDialog(bean.getTaxRule());
                    } else {
                        showPreCheckDialog(bean, moneyLong);
                    }
                } else {
                    // A successful response with no body is treated as a failure and toasts
                    // "withdrawal failed".
                    AlyToast.show("提现失败");
                }
                return super.onSuccess(bean);
            }

        });
    }

    private void requestWalletManage() {

        request(WalletParemUtils.getWalletTaxTypeStatus(), new LdingDialogRequestListner<WalletPreCheckBean.TaxMethodBean>(WalletPreCheckBean.TaxMethodBean.class) {
            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }

            @Override
            public boolean onSuccess(WalletPreCheckBean.TaxMethodBean bean) throws Exception {
                if (bean != null) {
                    // mWalletWithdrawRule is non-null here only because the toolbar click checked
                    // it before starting this request.
                    WithdrawalsTaxMoreMenuDialogFragment.newInstance(mWalletWithdrawRule.getTaxRemarkUrl(), bean)
                            .show(mFragmentManager, "WithdrawalsTaxMoreMenuDialogFragment");
                }
                return super.onSuccess(bean);
            }

        });
    }

    /**
     * requestCash is final so the confirm callback can pass the checked amount on, rather than
     * whatever is in the input when the user confirms.
     */
    private void showPreCheckDialog(WalletPreCheckBean walletPreCheckBean, final long requestCash) {
        WalletPrecheckDialogFragment.newInstance(walletPreCheckBean, new WalletPrecheckDialogFragment.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                requestCash(requestCash);
            }
        })
                .show(getFragmentManager(), "dialog");
    }

    /**
     * Both dialogs use the same "dialog" tag on getFragmentManager().
     */
    private void showSelectTaxMethodDialog(WalletPreCheckBean.TaxMethodBean bean) {
        WalletTaxMethodDialogFragment.newInstance(bean, new WalletTaxMethodDialogFragment.OnCompleteListenter() {
            @Override
            public void onComplete() {
                requestCashPreCheck();
            }
        })
                .show(getFragmentManager(), "dialog");
    }
}
