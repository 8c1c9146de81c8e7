/*
 * Withdraws a wallet's overtime balance to a bound account. The wallet bean comes in through the
 * fragment arguments; a refresh loads the bound accounts and keeps the first one. The confirm
 * button is enabled only when the balance is non-zero and the checkbox is ticked. Tapping it needs
 * a bound account and opens the withdrawal-password page. When that page returns a token under
 * request code 308, requestToCash submits the whole balance and closes the flow with RESULT_OK.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverTimeAmountFragment extends BasePullFragment implements View.OnClickListener {

    private TextView tvAlipay;
    /**
     * The first bound account from the last successful list request. Null means none, which sends
     * the Alipay row to binding and blocks confirm.
     */
    private WithdrawBindAcountBean acountBean;
    private TextView tvConfrim;
    private WalletInfoBean walletInfoBean;
    /**
     * Raw overtime amount from the wallet, 0 until set. It decides whether confirm can be enabled
     * and is sent unchanged as the withdrawal amount.
     */
    private long balance=0;
    private TextView tvPrice;
    private CheckBox checkbox;
    private HintDialog hintDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the wallet passed by the caller under the "walletInfoBean" key. A missing value
        // leaves it null, which setWalletInfo tolerates.
        walletInfoBean = (WalletInfoBean) bundle.getSerializable("walletInfoBean");
    }


    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("提现").setRightTextStr("提现记录")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toCashRecordFragment(mActivity);
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvAlipay = findViewById(R.id.tvAlipay);
        tvConfrim = findViewById(R.id.tvConfirm);
        tvAlipay.setOnClickListener(this);
        tvPrice = findViewById(R.id.tvPrice);
        tvConfrim.setOnClickListener(this);
        checkbox = findViewById(R.id.checkbox);
        // Runs before the checkbox listener is attached, so the first button state comes from the
        // passed wallet and the checkbox's initial state.
        setWalletInfo(walletInfoBean);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the same rule as setWalletInfo, so the button state stays consistent
                // whichever changes last, the checkbox or the balance.
                if (balance != 0&&isChecked) {
                    tvConfrim.setTextColor(Color.parseColor("#2f2f2f"));
                    tvConfrim.setBackgroundResource(R.drawable.myshop_bg_gradient_ffe015_fece2c_radius_72);
                    tvConfrim.setEnabled(true);
                } else {
                    tvConfrim.setBackgroundResource(R.drawable.myshop_bg_dfdfdf_radius_72);
                    tvConfrim.setTextColor(Color.WHITE);
                    tvConfrim.setEnabled(false);
                }
            }
        });

        // A wallet change reloads both the balance and the bound account list.
        RxBus.getInstance().subscribe(this,WalletChangeEvent.class,new BaseRxBusSubscriber<WalletChangeEvent>() {
            @Override
            protected void accept(WalletChangeEvent cartChangeEvent) {
                requestWalletInfo();
                requestRulesAndAcountList();

            }
        });
    }

    private void requestWalletInfo() {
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

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_over_time_amount;
    }

    @Override
    protected void refresh() {
        // Refresh reloads only the account list. The balance comes from the arguments or from a
        // WalletChangeEvent.
        requestRulesAndAcountList();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAlipay) {
            // A null wallet or status 5 shows the set-password dialog before any binding is
            // allowed.
            if(walletInfoBean==null||walletInfoBean.getStatus()==5){
               showAuthDialog();
               return;
            }
            // Only an unbound row opens Alipay binding; tapping a bound account does nothing.
            if (acountBean == null || NoNullUtils.isEmpty(acountBean.getThirdAccountId())) {
                JumpUtils.toBindAliPayFragment(mActivity);
            }
        }else if (id == R.id.tvConfirm) {
            check();
        }
    }


    /**
     * Needs a bound account with a non-empty third-party ID. The password page then returns its
     * token through onActivityResult with code 308.
     */
    private void check() {
        if (acountBean == null || NoNullUtils.isEmpty(acountBean.getThirdAccountId())) {
            ToastUtils.showShortToast("请选择或添加提现账号");
            return;
        }

        JumpUtils.toCashPasswordInputFragment(mActivity,0);
    }



    private void requestRulesAndAcountList() {
        UserInfoBean infoBean = UserInfoUtils.getUserInfoBean();
        RetrofitUtils.getJavaWalletService()
                .getWalletWithBindAcountList(infoBean == null ? "" : infoBean.getUid(), MyShopCoreConstant.loginTokenForWallet, 1)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<WithdrawBindAcountBean>>(this) {
                    @Override
                    public void onNext(List<WithdrawBindAcountBean> withdrawBindAcountBeans) {
                        // Only the first account is used. An empty list leaves the current account
                        // unchanged.
                        if (!NoNullUtils.isEmptyOrNull(withdrawBindAcountBeans)) {
                            setAcountInfo(withdrawBindAcountBeans.get(0));
                        }

                    }

                    @Override
                    public void onException(ResultException e) {
                        // A no-data error is silent, and every other error shows a toast. In all
                        // failure cases the page returns to the success state, the refresh
                        // animation stops and the account is cleared.
                        if (e.getCode() != NetworkConfig.ERROR_NO_DATA) {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                        showStatusView(PageStatus.STATUS_SUCCESS);
                        stopRefreshAnim();
                        setAcountInfo(null);

                    }
                });
    }

    /**
     * A null bean is stored but leaves the balance, label and button untouched.
     */
    private void setWalletInfo(WalletInfoBean walletInfoBean) {
        this.walletInfoBean = walletInfoBean;
        if(walletInfoBean!=null) {
            // Kept unconverted and converted only for the label, because requestToCash sends this
            // raw value.
            balance = walletInfoBean.getOverTimeAmount();
            tvPrice.setText("过期余额：¥" +MoneyUtils.convertFenToYuan(balance).toPlainString());
            if (balance != 0 && checkbox.isChecked()) {
                tvConfrim.setTextColor(Color.parseColor("#2f2f2f"));
                tvConfrim.setBackgroundResource(R.drawable.myshop_bg_gradient_ffe015_fece2c_radius_72);
                tvConfrim.setEnabled(true);
            } else {
                tvConfrim.setBackgroundResource(R.drawable.myshop_bg_dfdfdf_radius_72);
                tvConfrim.setTextColor(Color.WHITE);
                tvConfrim.setEnabled(false);
            }
        }

    }


    private void setAcountInfo(WithdrawBindAcountBean acountBean) {
        this.acountBean = acountBean;

        // An unbound account shows the bind prompt with a right arrow. A bound one shows its
        // third-party ID with no drawable.
        if (acountBean == null || NoNullUtils.isEmpty(acountBean.getThirdAccountId())) {
            tvAlipay.setText("绑定支付宝账号");
            NoNullUtils.setTextViewDrawableRight(mActivity, tvAlipay,
                    R.drawable.myshop_icon_right_next);
        } else {
            tvAlipay.setText(acountBean.getThirdAccountId());
            NoNullUtils.removeTextViewDrawable(tvAlipay);
        }
    }

    /**
     * Reached only from result code 308, after check has confirmed acountBean holds an account. It
     * shows a wait dialog that both callbacks dismiss.
     */
    private void requestToCash(String token) {
        showWaitDialog("提交中");
        UserInfoBean infoBean = UserInfoUtils.getUserInfoBean();
        Map<String, Object> map = new HashMap<>();
        // The raw balance goes out as a string; for example, a balance of 1500 is sent as "1500".
        map.put("amount", String.valueOf(balance));
        map.put("account_bind_id", acountBean.getAccountBindId());
        map.put("userType", 1);
        map.put("surplus", 1);
        RetrofitUtils.getJavaWalletService()
                .getWalletToCash("tk="+ MyShopCoreConstant.loginTokenForWallet,infoBean == null ? "" : infoBean.getUid(),token,map)
                .compose(toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<Object>() {
                    @Override
                    public void onSuccess(Object generalResultBean) {
                        ToastUtils.showShortToast("提现成功！");
                        dismissWaitDialog();
                        // On success, the flow closes with RESULT_OK so the callers can refresh.
                        finishAllWithResult(Activity.RESULT_OK);
                    }

                    @Override
                    public void onException(ResultException e) {
                        // On failure, a long toast shows and the user stays on this page to retry.
                        ToastUtils.showLongToast(e.getMessage());
                        dismissWaitDialog();

                    }
                });

    }
    /**
     * Right button opens the cash-password setup page with 0 and a null argument; left cancels.
     */
    private void showAuthDialog() {
        hintDialog = new HintDialog.Builder(mActivity)
                .setTitleStr("请先设置提现密码")
                .setLeftClickStr("取消")
                .setRightClickStr("确定")
                .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        JumpUtils.toCashPasswordFragment(mActivity,0,null);
                    }
                })
                .build();
        hintDialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Code 307 marks the host activity's result as OK and reloads the accounts, stopping
        // there.
        if(requestCode==307) {
            mActivity.setResult(Activity.RESULT_OK);
            refresh();
            return;
        }
        if(requestCode==308) {
            // Code 308 carries the withdrawal token in the "token" extra, which is passed straight
            // to requestToCash.
            requestToCash(data.getStringExtra("token"));

        }
    }
}
