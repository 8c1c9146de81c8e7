/*
 * Lets the user withdraw wallet money to a bound account and shows how much can be withdrawn.
 * Loading goes through onReloadData, which fires two independent requests. One fills maxAmount,
 * the balance line and the rules text. The other picks the bound account and stores its id, title
 * and provider in fields. Tapping confirm parses the amount, validates it in checkMoney, sends a
 * precheck, shows the result in a dialog, and sends the withdrawal only when that dialog is
 * confirmed. A successful withdrawal reloads both requests and opens the record list, while a
 * RESULT_OK activity result with request code 1505 refreshes only the account.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.TakeoutWithdrawFragmentBinding;
import cn.com.jalmevan.model.wallet.ConvertMoneyUtils;
import cn.com.jalmevan.model.wallet.UserAccountBindInfoGetBean;
import cn.com.jalmevan.model.wallet.UserWalletGetBean;
import cn.com.jalmevan.model.wallet.WalletPreCheckBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.wallet.WalletPrecheckDialogFragment;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class TakeoutWithdrawFragment extends BaseBindingLoadingFragment<TakeoutWithdrawFragmentBinding> {

    /**
     * Bound account handed to the edit screen; it stays null until requestMyAccount accepts an
     * account with provider 5.
     */
    private UserAccountBindInfoGetBean mUserAccountBindInfoGetBean;

    /**
     * Upper limit used by checkMoney, taken from the wallet's withdrawable value; while it is
     * still 0 every positive amount is rejected as out of range.
     */
    private long maxAmount = 0;
    /**
     * Zero means no account is bound yet, in which case checkMoney refuses the withdrawal; once
     * set, requestMyAccount only accepts an account with this same id.
     */
    private long accoutId;
    private String accountTitle;
    private int bindAccountPrivider;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("提现");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setRight("提现记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutWithdrawRecordListFragment(mActivity);
            }
        });
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.takeout_withdraw_fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.layoutAlipayAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutWithdrawAccountEditFragment(mActivity, mUserAccountBindInfoGetBean);
            }
        });
        mBinding.tvAlipayAccount.setText("请添加支付宝账号");
        mBinding.etMoney.setDeleteDrawable(R.drawable.icon_edit_delete);
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCashPreCheck();
            }
        });
        onReloadData();
    }

    @Override
    public void onReloadData() {
        requestAccountInfo();
        requestMyAccount();
    }


    private void requestAccountInfo() {
        request(WalletParemUtils.getWalletRmbBuy(6), new BaseLodingTagRequestLisenter<UserWalletGetBean>(this, UserWalletGetBean.class) {
            @Override
            public boolean onSuccess(UserWalletGetBean walletBean) throws Exception {
                maxAmount = walletBean.getWithdrawable();
                final String balance = walletBean.getWalletMoney ();
                SpannableString spannableString = new SpannableString("可提现金额" + balance + "元");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFE10000"));
                // The prefix 可提现金额 is five characters, so the span from 5 to 5 plus the balance
                // length colours exactly the balance; for "12.50" it covers indexes 5 to 10,
                // leaving the trailing 元 uncoloured.
                spannableString.setSpan(foregroundColorSpan, 5, balance.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.tvBalance.setText(spannableString);
                mBinding.tvRule.setText(Html.fromHtml(walletBean.getAlertMsg()));
                return super.onSuccess(walletBean);
            }


        });
    }


    private void requestMyAccount() {
        request(WalletParemUtils.getWalletMyAccount(6), new TagRequestListner<UserAccountBindInfoGetBean>(UserAccountBindInfoGetBean.class) {

            @Override
            public boolean onSuccess(List<UserAccountBindInfoGetBean> beans) throws Exception {
                // Only the first bound account in the list is considered. It is taken only if
                // nothing is bound yet or its id matches the one held, and only if its provider is
                // 5; otherwise the fields and the shown title keep their previous values.
                if (beans != null && !beans.isEmpty()) {
                    UserAccountBindInfoGetBean bean = beans.get(0);
                    if (accoutId == 0 || accoutId == bean.getAccountBindId()) {
                        if (bean.getProvider() == 5) {
                            accoutId = bean.getAccountBindId();
                            accountTitle = bean.getTitle();
                            bindAccountPrivider = bean.getProvider();
                            mUserAccountBindInfoGetBean = bean;
                            setAccountView();
                        }
                    }
                }
                return super.onSuccess(beans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    private void setAccountView() {
        if (bindAccountPrivider == 5) {
            NoNullUtils.setText(mBinding.tvAlipayAccount, accountTitle);
        } else {
            NoNullUtils.setText(mBinding.tvAlipayAccount, "请添加支付宝账号");
        }
    }

    private void requestCashPreCheck() {
        // ConvertMoneyUtils turns the input text into the long amount that is compared with
        // maxAmount and sent to both requests.
        final long money = ConvertMoneyUtils.convertLong(mBinding.etMoney.getText().toString());
        if (!checkMoney(money)) return;

        request(WalletParemUtils.getTakeoutWithdrawalsPrecheck(accoutId,
                money, bindAccountPrivider, 6), new LdingDialogRequestListner<WalletPreCheckBean>(WalletPreCheckBean.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed precheck shows the server's message; a successful one is handled in
                // onSuccess.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(WalletPreCheckBean walletPreCheckBean) throws Exception {
                // A successful response without a body is reported as a failed withdrawal instead
                // of opening the dialog.
                if (walletPreCheckBean != null) {
                    showPreCheckDialog(walletPreCheckBean, money);
                } else {
                    AlyToast.show("提现失败");
                }

                return super.onSuccess(walletPreCheckBean);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. A negative
     * amount is normally below maxAmount, so it passes the range check and is caught last; with
     * maxAmount 1000, 1500 fails the range check and -5 fails the final one.
     */
    private boolean checkMoney(long money) {
        if (accoutId==0) {
            AlyToast.show("请先添加支付宝账号");
            return false;
        }
        if (money==0l) {
            AlyToast.show("金额必须大于0");
            return false;
        }
        if (money > maxAmount) {
            AlyToast.show("提现金额超出范围");
            return false;
        }
        if (money<0) {
            AlyToast.show("金额必须大于" + ConvertMoneyUtils.convertString(0L));
            return false;
        }
        return true;
    }


    /**
     * The amount is captured by the listener, so the confirmed withdrawal sends the value that was
     * prechecked even if the input changes while the dialog is open.
     */
    private void showPreCheckDialog(WalletPreCheckBean walletPreCheckBean, final long amount) {
        WalletPrecheckDialogFragment.newInstance(walletPreCheckBean, new WalletPrecheckDialogFragment.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                requestWithdrawals(amount);
            }
        }).show(getFragmentManager(), "dialog");
    }

    private void requestWithdrawals(final long amount) {
        request(WalletParemUtils.getTakeoutWithdrawals(null, accoutId,
                bindAccountPrivider, amount, 6), new LdingDialogRequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Both requests are reloaded so the balance and limit reflect the withdrawal
                // before the record list opens.
                if (resultMessage.isSuccess()) {
                    AlyToast.show("提现成功");
                    onReloadData();
                    TakeoutJumpUtils.toTakeoutWithdrawRecordListFragment(mActivity);
                } else {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1505 is acted on only together with RESULT_OK; any other result leaves the
        // account unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1505) {
            requestMyAccount();
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }
}
