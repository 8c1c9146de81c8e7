/*
 * Shows the wallet home page: it fetches the wallet record, keeps it in walletInfoBean, and
 * redraws the balance card and buttons from its status. The detail, cash and card buttons first
 * pass btnClickPreCheck, which reads that same field, so taps before a record has loaded only show
 * a toast. The status decides the flow: 1 sends the user to the opening guide, 8 turns the cash
 * button into an activation entry that runs a precheck request and then either activates at once
 * or opens a code dialog, and 7 enables withdrawal and card management. The record is fetched
 * again on pull-to-refresh, on each resume, after activation succeeds and when a register-success
 * event arrives on the EventBus.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletRegisterSuccessEvent;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.SrcbwalletFragmentMainBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.srcbwallet.model.SRCBActivatePreResultBean;
import cn.com.jalmevan.srcbwallet.model.SRCBWalletInfoBean;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletJumpUtils;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletRequestParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SRCBWalletMainFragment extends BaseBindingLoadingFragment<SrcbwalletFragmentMainBinding> {

    /**
     * Last wallet record handed to setData, or null before any fetch has succeeded; setData stores
     * whatever arrives, including null, and the click checks read it.
     */
    private SRCBWalletInfoBean walletInfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity,false,true, Color.parseColor("#ffffff"));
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
        setCenter("星途钱包");
        setRight("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bill list only when a record is loaded and its status is not 1.
                if(btnClickPreCheck()) {
                    //跳转明细
                    SRCBWalletJumpUtils.toSRCBWalletBillListFragment(mActivity);
                }
            }
        });
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.srcbwallet_fragment_main;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.swipeFreshLayout.setColorSchemeColors(Constant.MD_RF_COLOR);
        mBinding.swipeFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh fetches the record again; the spinner is stopped in
                // getMyWalletInfo's onEnd, whether the request succeeded or failed.
                onReloadData();
            }
        });

        mBinding.tvWalletCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is visible only for status 7 or 8, so here 8 starts the activation
                // precheck and 7 opens withdrawal.
                if(btnClickPreCheck()&& walletInfoBean != null){
                    //未激活时先激活
                    if(walletInfoBean.getStatus() == 8){
                        requestActivatePrecheck();
                    }else {
                        //跳转提现
                        SRCBWalletJumpUtils.toSRCBWalletWithdrawalFragment(mActivity);
                    }
                }
            }
        });

        mBinding.tvWalletBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(btnClickPreCheck()) {
                    //跳转卡管理
                    SRCBWalletJumpUtils.toSRCBWalletCardListFragment(mActivity);
                }
            }
        });

        // Unlike the other buttons it does not read walletInfoBean, so it works even before any
        // record has loaded.
        mBinding.tvRegisterWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转开通
                SRCBWalletJumpUtils.toSRCBWalletRegisterGuideFragment(mActivity);
            }
        });
        // A code dialog brought back over this page made anew (a rotation or a restored process)
        // has lost its listener; it gets the activation again.
        SRCBWalletActivateDialogFragment activateDialog = (SRCBWalletActivateDialogFragment) getFragmentManager().findFragmentByTag("ActivateDialog");
        if (activateDialog != null) {
            activateDialog.setOnConfirmClickListener(new SRCBWalletActivateDialogFragment.OnCompleteListenter() {
                @Override
                public void onComplete() {
                    requestActivate();
                }
            });
        }
        // First fetch of the record once the view is set up.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        getMyWalletInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume so balance and status are current after returning from the
        // withdrawal, card, bill or guide pages.
        getMyWalletInfo();
    }

    /**
     * Returns true only when a record is loaded and its status is not 1; a null record shows a
     * refresh hint, and status 1 opens the opening guide itself, and both return false so the
     * caller does nothing more.
     */
    private boolean btnClickPreCheck(){
        if(walletInfoBean ==null){
            AlyToast.show("获取钱包信息失败,请刷新");
            return false;
        }
        //未开通时跳转开通引导
        if(walletInfoBean.getStatus() == 1){
            SRCBWalletJumpUtils.toSRCBWalletRegisterGuideFragment(mActivity);
            return false;
        }
        return true;
    }

    /**
     * Stores the record and restyles the page from its status; a null record is stored but leaves
     * the views as they were. Example: status 7 gives a blue card with white text, the balance,
     * the card button and a yellow 提现 button; status 8 gives a gray card, the balance, no card
     * button and a blue 前往激活 button; any other status, such as 1, hides the balance (INVISIBLE
     * keeps its space), hides both action buttons and shows the register button.
     */
    private void setData(SRCBWalletInfoBean walletInfoBean){
        this.walletInfoBean = walletInfoBean;
        if(walletInfoBean !=null){
            //已激活
            if(walletInfoBean.getStatus() == 7){
                mBinding.layoutCardRoot.setBackgroundResource(R.drawable.shape_bg_blue_radius_10dp);
                mBinding.tvTitle.setTextColor(getResources().getColor(R.color.white));
                mBinding.tvTitle2.setTextColor(getResources().getColor(R.color.white));
                mBinding.tvRmb.setTextColor(getResources().getColor(R.color.white));
                mBinding.tvBalance.setTextColor(getResources().getColor(R.color.white));
            }else {
                mBinding.layoutCardRoot.setBackgroundResource(R.drawable.shape_bg_gray_eaeaea_radius_10dp);
                mBinding.tvTitle.setTextColor(getResources().getColor(R.color.gray_2f2f2f));
                mBinding.tvTitle2.setTextColor(getResources().getColor(R.color.gray_2f2f2f));
                mBinding.tvRmb.setTextColor(Color.parseColor("#b5b5b5"));
                mBinding.tvBalance.setTextColor(Color.parseColor("#b5b5b5"));
            }
            // A null amount is shown as 0.00.
            mBinding.tvBalance.setText(walletInfoBean.getAmount() == null?"0.00":walletInfoBean.getAmount().toPlainString());
            if(walletInfoBean.getStatus() == 8){
                mBinding.layoutBalance.setVisibility(View.VISIBLE);
                mBinding.tvRegisterWallet.setVisibility(View.GONE);
                mBinding.tvWalletBankCard.setVisibility(View.GONE);
                mBinding.tvWalletCash.setVisibility(View.VISIBLE);
                mBinding.tvWalletCash.setText("前往激活");
                mBinding.tvWalletCash.setTextColor(Color.parseColor("#ffffff"));
                mBinding.tvWalletCash.setBackgroundResource(R.drawable.shape_bg_blue_radius_2dp);
            }else if (walletInfoBean.getStatus() == 7){
                mBinding.layoutBalance.setVisibility(View.VISIBLE);
                mBinding.tvRegisterWallet.setVisibility(View.GONE);
                mBinding.tvWalletBankCard.setVisibility(View.VISIBLE);
                mBinding.tvWalletCash.setVisibility(View.VISIBLE);
                mBinding.tvWalletCash.setText("提现");
                mBinding.tvWalletCash.setTextColor(Color.parseColor("#2f2f2f"));
                mBinding.tvWalletCash.setBackgroundResource(R.drawable.shape_bg_yellow_d49000_gradient_radius_2dp);
            }else {
                mBinding.layoutBalance.setVisibility(View.INVISIBLE);
                mBinding.tvRegisterWallet.setVisibility(View.VISIBLE);
                mBinding.tvWalletBankCard.setVisibility(View.GONE);
                mBinding.tvWalletCash.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public boolean isHaveSuccessData() {
        return super.isHaveSuccessData();
    }


    /**
     * Fetches the wallet record through BaseFragment's loading listener; on success setData
     * redraws the page before the base handler runs.
     */
    private void getMyWalletInfo(){
        RequestParem requestParem = SRCBWalletRequestParamUtils.getSRCBWalletDetail();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<SRCBWalletInfoBean>(SRCBWalletInfoBean.class) {

            @Override
            public boolean onSuccess(SRCBWalletInfoBean t) throws Exception {
                setData(t);
                return super.onSuccess(t);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Failures also show the server's message as a warning.
                mBinding.swipeFreshLayout.setRefreshing(false);
                if(!e.isSuccess()){
                    AlyToast.showWarningToast(e.getMessage());
                }
            }
        });
    }


    /**
     * Asks the server whether activation needs a code check. The wait dialog from onStart stays
     * open for result status 1 because requestActivate shows its own and closes it in its onEnd;
     * for any other status it is closed before the code dialog opens.
     */
    private void requestActivatePrecheck(){
        RequestParem requestParem = SRCBWalletRequestParamUtils.getSRCBWalletActivatePrecheck();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<SRCBActivatePreResultBean>(SRCBActivatePreResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中...");
            }

            @Override
            public boolean onSuccess(SRCBActivatePreResultBean s) throws Exception {
               if(s.getStatus() == 1){
                   requestActivate();
               }else {
                   dismissWaitDialog();
                   // The code dialog gets phone, card and customer id from the precheck result and
                   // is tagged ActivateDialog so initSuccessView can find it and attach a new
                   // listener after the page is recreated.
                   SRCBWalletActivateDialogFragment.newInstance(s.getPhoneNo(), s.getCardNo(), s.getCustomId(), new SRCBWalletActivateDialogFragment.OnCompleteListenter() {
                       @Override
                       public void onComplete() {
                           requestActivate();
                       }
                   }).show(getFragmentManager(),"ActivateDialog");
               }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On success the wait dialog is already handled in onSuccess, so it is closed here
                // only on failure.
                if(!e.isSuccess()){
                    dismissWaitDialog();
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the activation; on success it shows a toast and fetches the record again so setData
     * redraws the page from the new status.
     */
    private void requestActivate(){
        RequestParem requestParem = SRCBWalletRequestParamUtils.getSRCBWalletActivate();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                showWaitDialog("激活中...");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("激活成功");
                onReloadData();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Closes the wait dialog on every outcome, including the one left open by the
                // precheck for status 1.
                dismissWaitDialog();
                if(!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered with the view and unregistered in onDestroyView, so handleMsg, which reaches
        // mBinding through onReloadData, runs only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because the reload updates views; a posted register-success event
     * makes the page fetch the record again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletRegisterSuccessEvent event){
        if(event != null){
            onReloadData();
        }
    }
}
