/*
 * Shows the user's withdrawal account, which this screen treats as a single Alipay binding, and
 * routes taps either to binding or to setting a withdrawal password. refresh loads the
 * bound-account list, and setAcountInfo renders the first entry into tvAlipay and stores it in
 * acountBean. The click handler reads acountBean to decide whether anything is bound. isNoPassword
 * starts from the "noPassword" argument and is replaced by requestWalletInfo, which runs only when
 * a WalletChangeEvent arrives on RxBus. Results from the binding or password screens come back
 * through onActivityResult, which marks the host activity RESULT_OK and reloads.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.WalletInfoBean;
import cn.com.jalmevan.myshop.mine.bean.WithdrawBindAcountBean;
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
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.NetworkConfig;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

import java.util.List;

/**
 * 账号
 */

public class AccountFragment extends BasePullFragment {
    private TextView tvAlipay;
    /**
     * Holds the first entry of the last non-empty list response, or null after a no-data error;
     * null or an empty third-party id both mean nothing is bound.
     */
    private WithdrawBindAcountBean acountBean;
    private HintDialog hintDialog;
    /**
     * When true, tapping the unbound row opens the password prompt instead of the bind screen; it
     * is read from the arguments and later recomputed from the wallet status.
     */
    private boolean isNoPassword = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base fragment; a missing "noPassword" key yields false, so the tap
        // goes straight to the bind screen.
        isNoPassword = bundle.getBoolean("noPassword");
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("提现账号");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_account;
    }

    @Override
    protected void refresh() {
        requestBindAccountList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvAlipay = findViewById(R.id.tvAlipay);
        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps act only while no account is bound; once an id is shown, the row does
                // nothing.
                if(null==acountBean||NoNullUtils.isEmpty(acountBean.getThirdAccountId())){
                    if (isNoPassword) {
                        showAuthDialog();
                    } else {
                        JumpUtils.toBindAliPayFragment(mActivity);
                    }
                }

            }
        });

        // The subscription is tied to this fragment; a WalletChangeEvent posted elsewhere, such as
        // by BindAliPayFragment after a successful bind, makes this page re-read both the wallet
        // status and the account list.
        RxBus.getInstance().subscribe(this, WalletChangeEvent.class,
                new BaseRxBusSubscriber<WalletChangeEvent>() {
                    @Override
                    protected void accept(WalletChangeEvent cartChangeEvent) {
                        // Both requests start independently, so the password flag and the account
                        // row may update in either order.
                        requestWalletInfo();
                        requestBindAccountList();
                    }
                });
    }

    private void requestWalletInfo() {
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        // A missing logged-in user sends an empty uid rather than skipping the request.
        RetrofitUtils.getJavaWalletService().getWalletInfoBean(
                userInfoBean == null ? "" : userInfoBean.getUid(),
                MyShopCoreConstant.loginTokenForWallet, 1)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<WalletInfoBean>(AccountFragment.this) {
                    @Override
                    public void onNext(WalletInfoBean walletInfoBean) {
                        setWalletInfo(walletInfoBean);
                    }
                });
    }

    private void setWalletInfo(WalletInfoBean walletInfo) {
        // Only status 5 sets the flag; any other value clears it, overriding whatever came from
        // the arguments.
        isNoPassword = walletInfo.getStatus() == 5;
    }

    private void requestBindAccountList() {
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        RetrofitUtils.getJavaWalletService().getWalletWithBindAcountList(
                userInfoBean == null ? "" : userInfoBean.getUid(),
                MyShopCoreConstant.loginTokenForWallet, 1)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<WithdrawBindAcountBean>>(AccountFragment.this) {
                    @Override
                    public void onException(ResultException e) {
                        // The no-data error is treated as "no account bound", so the row shows the
                        // bind prompt; other errors only toast the message and leave the previous
                        // account in place.
                        if (e.getCode() == NetworkConfig.ERROR_NO_DATA) {
                            setAcountInfo(null);
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                        // The page is forced into its success state even on error, so the row
                        // stays visible and tappable for binding instead of an error view.
                        dismissWaitDialog();
                        showStatusView(PageStatus.STATUS_SUCCESS);
                    }

                    @Override
                    public void onNext(List<WithdrawBindAcountBean> withdrawBindAcountBeans) {
                        // Only the first account is used; an empty or null list leaves acountBean
                        // and the row unchanged.
                        if (!NoNullUtils.isEmptyOrNull(withdrawBindAcountBeans)) {
                            setAcountInfo(withdrawBindAcountBeans.get(0));
                        }
                    }
                });
    }

    private void setAcountInfo(WithdrawBindAcountBean acountInfo) {
        acountBean = acountInfo;
        if (null != acountInfo && !NoNullUtils.isEmpty(acountInfo.getThirdAccountId())) {
            tvAlipay.setText(acountInfo.getThirdAccountId());
            // Existing drawables are cleared first so the right arrow from the unbound state
            // disappears once an id is shown.
            NoNullUtils.removeTextViewDrawable(tvAlipay);
            NoNullUtils.setTextViewDrawableLeft(mActivity, tvAlipay, R.drawable.middle_icon_pay_alipay);
        }else {
            // Unbound state: prompt text with the Alipay icon on the left and a next arrow on the
            // right.
            tvAlipay.setText("绑定支付宝账号");
            NoNullUtils.setTextViewDrawableLeft(mActivity, tvAlipay, R.drawable.middle_icon_pay_alipay);
            NoNullUtils.setTextViewDrawableRight(mActivity, tvAlipay, R.drawable.myshop_icon_right_next);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Codes 307 and 308 are handled identically: the host activity is marked RESULT_OK so its
        // own caller sees a change, then the list is reloaded.
        if (requestCode == 307) {
            mActivity.setResult(Activity.RESULT_OK);
            refresh();
        }
        if (requestCode == 308) {
            mActivity.setResult(Activity.RESULT_OK);
            refresh();
        }
    }

    private void showAuthDialog() {
        // No left-click listener is set; only confirming acts, opening the cash-password screen
        // with 0 and no extra data.
        hintDialog = new HintDialog.Builder(mActivity)
                .setTitleStr("请先设置提现密码")
                .setLeftClickStr("取消")
                .setRightClickStr("确定")
                .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        JumpUtils.toCashPasswordFragment(mActivity, 0, null);
                    }
                })
                .build();
        hintDialog.show();
    }
}
