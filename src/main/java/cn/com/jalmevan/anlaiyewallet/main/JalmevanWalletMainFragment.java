/*
 * Shows the wallet home screen. It fetches the wallet details and a banner, shows either the
 * balance or a registration prompt depending on the returned status, and routes the action buttons
 * to the withdrawal, top-up, card list, bill list and settings screens. initSuccessView wires the
 * listeners, creates the banner helper and starts the first load. Later loads come from onResume,
 * pull-to-refresh and a registration-success event. Each response is stored in walletInfoBean by
 * setData, and the buttons read that shared field to decide whether to navigate or to show a
 * message. EventBus registration lasts as long as the view.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletRegisterSuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.WalletInfoBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentMainBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalmevanWalletMainFragment extends BaseBindingLoadingFragment<AnlaiyewalletFragmentMainBinding> implements IBannerView {

    /**
     * The last wallet details received. It stays null until a request succeeds, and while it is
     * null every guarded action shows a "refresh" message instead of navigating.
     */
    private WalletInfoBean walletInfoBean;
    /**
     * Created in initSuccessView before the first onReloadData call, which uses it to request
     * banners.
     */
    private BannerHelper<JalmevanWalletMainFragment>  mBannerHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#f8f8f8"));
        getArguments();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyewallet_fragment_main;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        mBinding.tvRegisterWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (walletInfoBean != null) {
                    // The same switchFlag rule appears in btnClickPreCheck. A value of 1 opens the
                    // registration guide, and any other value shows the server's closeMsg. Before
                    // the first successful load, a click does nothing.
                    if (walletInfoBean.getSwitchFlag() == 1) {
                        JalmevanWalletJumpUtils.toJalmevanWalletRegisterGuideFragment(mActivity);
                    } else {
                        AlyToast.show(walletInfoBean.getCloseMsg());
                    }
                }
            }
        });

        mBinding.swipeFreshLayout.setColorSchemeColors(Constant.MD_RF_COLOR);

        mBinding.swipeFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });

        mBinding.tvTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is true when there is no bean, no amount, or a zero balance. compareTo
                // is used because it ignores scale, so an amount of 0.00 still counts as zero,
                // where BigDecimal.equals would return false.
                JalmevanWalletJumpUtils.toJalmevanWalletSettingFragment(mActivity,
                        (walletInfoBean == null || walletInfoBean.getAmount() == null || walletInfoBean.getAmount().compareTo(BigDecimal.ZERO) == 0));
            }
        });

        mBinding.tvWalletCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickPreCheck()) {
                    JalmevanWalletJumpUtils.toJalmevanWalletWithdrawalFragment(mActivity);
                }
            }
        });

        mBinding.tvWalletTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickPreCheck()) {
                    JalmevanWalletJumpUtils.toJalmevanWalletTopupFragment(mActivity);
                }
            }
        });

        mBinding.tvWalletBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickPreCheck()) {
                    JalmevanWalletJumpUtils.toJalmevanWalletCardListFragment(mActivity);
                }
            }
        });

        mBinding.tvWalletRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickPreCheck()) {
                    JalmevanWalletJumpUtils.toJalmevanWalletBillListFragment(mActivity);
                }
            }
        });

        mBannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_JALMEVAN_WALLET_MAIN);

        // Starts the first load. It must come after mBannerHelper is assigned, because
        // onReloadData uses the helper.
        onReloadData();

    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }

    @Override
    public void onReloadData() {
        // Type 0 is the only type that can raise the one-time alert, so the first load and
        // pull-to-refresh can show it but onResume cannot.
        getMyWalletInfo(0);
        mBannerHelper.requestBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the details with type 1 on every resume, so the balance updates after returning
        // from the other wallet screens without the alert reappearing.
        getMyWalletInfo(1);
    }

    @Override
    public void showBannerView(List<BannerBean> bannerBeans, String locationId) {
        // A null or empty list hides the whole banner area instead of leaving an empty slider on
        // screen.
        if (bannerBeans != null && bannerBeans.size() > 0) {
            mBinding.cstComomSliderView.setLocationId(locationId);
            mBinding.cstComomSliderView.setData(bannerBeans);
            mBinding.bannerLayout.setVisibility(View.VISIBLE);
        }else {
            mBinding.bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mBinding.cstComomSliderView;
    }

    /**
     * Gates the withdrawal, top-up, card and record buttons, and returns true only when navigation
     * may proceed. The checks run in order: a missing bean, then status 8 (under review), then
     * status 1, which either opens the registration guide or shows closeMsg depending on
     * switchFlag. Any other status passes.
     */
    private boolean btnClickPreCheck() {
        if (walletInfoBean == null) {
            AlyToast.show("获取钱包信息失败,请刷新");
            return false;
        }
        if (walletInfoBean.getStatus() == 8) {
            AlyToast.show("资料审核中");
            return false;
        }
        if (walletInfoBean.getStatus() ==1){
            if (walletInfoBean.getSwitchFlag() == 1) {
                JalmevanWalletJumpUtils.toJalmevanWalletRegisterGuideFragment(mActivity);
            } else {
                AlyToast.show(walletInfoBean.getCloseMsg());
            }
            return  false;
        }
        return  true;
    }

    private void setData(WalletInfoBean walletInfoBean) {
        this.walletInfoBean= walletInfoBean;
        // The hint is hidden on every call and shown again only when the new bean has a non-empty
        // msg, so a message from an earlier response does not linger.
        mBinding.tvRegisterWalletHint.setVisibility(View.GONE);
        if (walletInfoBean != null) {
            // Status 7 is the only case that shows the balance layout. A null amount is displayed
            // as 0.00, and toPlainString avoids exponent notation for values such as 1E+3.
            if (walletInfoBean.getStatus() == 7) {
                mBinding.layoutBalance.setVisibility(View.VISIBLE);
                mBinding.tvRegisterWallet.setVisibility(View.GONE);
                mBinding.tvTopRight.setVisibility(View.VISIBLE);
                mBinding.tvBalance.setText(walletInfoBean.getAmount() == null ? "0.00" : walletInfoBean.getAmount().toPlainString());
            } else if (walletInfoBean.getStatus() == 5) {
                mBinding.layoutBalance.setVisibility(View.GONE);
                mBinding.tvRegisterWallet.setVisibility(View.VISIBLE);
                mBinding.tvTopRight.setVisibility(View.VISIBLE);
                mBinding.tvRegisterWallet.setText("未设置密码");
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvRegisterWallet, R.drawable.club_icon_right_arrow_black);
                mBinding.tvRegisterWallet.setTextColor(Color.parseColor("#2f2f2f"));
            } else if (walletInfoBean.getStatus() == 8) {
                mBinding.layoutBalance.setVisibility(View.GONE);
                mBinding.tvRegisterWallet.setVisibility(View.VISIBLE);
                mBinding.tvRegisterWallet.setText("资料审核中");
                mBinding.tvTopRight.setVisibility(View.VISIBLE);
                NoNullUtils.removeTextViewDrawable(mBinding.tvRegisterWallet);
                mBinding.tvRegisterWallet.setTextColor(Color.parseColor("#9B9B9B"));
            } else {
                mBinding.layoutBalance.setVisibility(View.GONE);
                mBinding.tvRegisterWallet.setVisibility(View.VISIBLE);
                mBinding.tvRegisterWallet.setText("开通钱包功能");
                mBinding.tvTopRight.setVisibility(View.GONE);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvRegisterWallet, R.drawable.club_icon_right_arrow_black);
                mBinding.tvRegisterWallet.setTextColor(Color.parseColor("#2f2f2f"));
            }
        } else {
            mBinding.layoutBalance.setVisibility(View.GONE);
            mBinding.tvRegisterWallet.setVisibility(View.VISIBLE);
            mBinding.tvRegisterWallet.setText("开通钱包功能");
            mBinding.tvTopRight.setVisibility(View.GONE);
            NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvRegisterWallet, R.drawable.club_icon_right_arrow_black);
            mBinding.tvRegisterWallet.setTextColor(Color.parseColor("#2f2f2f"));
        }

        if (walletInfoBean != null && !NoNullUtils.isEmpty(walletInfoBean.getMsg())) {
            mBinding.tvRegisterWalletHint.setVisibility(View.VISIBLE);
            mBinding.tvRegisterWalletHint.setText(walletInfoBean.getMsg());
        }

    }
    @Override
    public boolean isHaveSuccessData() {
        return super.isHaveSuccessData();
    }

    // type 0 is the initial load, which may show the one-time wallet alert
    private void getMyWalletInfo(final int type) {
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletDetail();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<WalletInfoBean>(WalletInfoBean.class) {
            @Override
            public boolean onSuccess(WalletInfoBean mData) throws Exception {
                // The alert appears only on a type 0 load, when the response carries alterMsg and
                // the stored flag is not yet set. Only the cancel choice sets the flag, so the
                // confirm choice lets the alert return on the next type 0 load.
                if (type == 0 && !NoNullUtils.isEmpty(mData.getAlterMsg())
                        && !AppSettingUtils.getHasShowWalletAlert()) {
                    DialogUtil.showAppHintDialog(true, Color.parseColor("#2694FF"), Color.parseColor("#2694FF"), getActivity(), "我知道了", "不在提示", "提示", mData.getAlterMsg(), new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object data) {

                        }

                        @Override
                        public void cancel() {
                           AppSettingUtils.setHasShowWalletAlert(true);
                        }
                    });
                }
                // Runs before super.onSuccess, so walletInfoBean and the views are updated even if
                // the parent callback treats the result differently.
                setData(mData);
                return super.onSuccess(mData);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Stops the pull-to-refresh spinner whether the request succeeded or failed.
                mBinding.swipeFreshLayout.setRefreshing(false);
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());

                } else {
                    // After a successful request, the top banner is removed, the bar style is
                    // applied again with its first flag set to true, and the top layout is padded
                    // by the status bar height so its content sits below the bar.
                    removeTopbanner();
                    BarUtils.setStyle(mActivity, true, true, Color.parseColor("#f8f8f8"));
                    mBinding.layoutTop.setPadding(0, DevUtils.getStatusBarHeight(), 0, 0);

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so handleMsg only runs
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletRegisterSuccessEvent registerSuccess) {
           if (registerSuccess != null) {
               onReloadData();
           }
    }
}
