/*
 * Runs the wallet withdrawal screen. initSuccessView wires the card, fill-all and confirm buttons,
 * then onReloadData starts the wallet-detail request and, right after it, the bank-card list
 * request. The two replies fill walletInfoBean and walletBankCardData independently, and each
 * button checks its own field first, so a click before its data arrives does nothing.
 * currentBankCard is chosen by setBankData or replaced by onActivityResult, and requestWithdrawal
 * sends its id with the typed amount. The EventBus subscription lasts from onCreateView to
 * onDestroyView, so a JalmevanWalletPaySuccessEvent only closes the screen while its view exists.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletInputPasswordFullDialogFragment;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletPaySuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.WalletBankCardData;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentWithdrawalBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.srcbwallet.model.SRCBWalletInfoBean;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletJumpUtils;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletRequestParamUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Withdrawal screen: loads the wallet balance and bank cards, lets the user pick a card and an
 * amount, then submits the withdrawal. It closes itself when a withdrawal succeeds or when an
 * JalmevanWalletPaySuccessEvent arrives.
 */
public class SRCBWalletWithdrawalFragment extends BaseBindingLoadingFragment<AnlaiyewalletFragmentWithdrawalBinding> {

    /**
     * Card list from the last successful bank-list reply. It stays null until then, and the card
     * picker stays closed while it is null.
     */
    private WalletBankCardData walletBankCardData;
    /**
     * Wallet detail from the last reply, or null. The fill-all button and the available-amount
     * label read its balance.
     */
    private SRCBWalletInfoBean walletInfoBean;
    private JalmevanWalletInputPasswordFullDialogFragment passwordFullDialogFragment;
    /**
     * Card the withdrawal will use. A card only counts as chosen when its id is non-null and above
     * 0, the same test that setBankData and requestWithdrawal apply.
     */
    private BankCardBean currentBankCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, Color.WHITE);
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
        setCenter("钱包提现");
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyewallet_fragment_withdrawal;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Opens the card picker with the current card's id (null when none is set) together with
        // the full card list.
        mBinding.tvBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(walletBankCardData!=null){
                    SRCBWalletJumpUtils.toSRCBWalletToCheckBankCardDialogFragment(mActivity, currentBankCard==null?null:currentBankCard.getId(), walletBankCardData.getCards());
                }
            }
        });

        mBinding.tvBtnInputAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(walletInfoBean!=null) {
                    // Fills the amount box with the whole balance in plain decimal form.
                    mBinding.etInput.setText(walletInfoBean.getBalance().toPlainString().trim());
                }
            }
        });

        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the emptiness of the trimmed text is checked here. The text goes to
                // requestWithdrawal as typed, with a null password.
                if(NoNullUtils.isEmpty(mBinding.etInput.getText().toString().trim())){
                    AlyToast.show("请输入提现金额");
                }else{
                    requestWithdrawal(mBinding.etInput.getText().toString().trim(),null);
                }
            }
        });

        onReloadData();
    }

    @Override
    public void onReloadData() {
        getMyWalletInfo();
    }

    /**
     * Stores the reply even when it is null, so a null reply also disables fill-all. The label is
     * only updated for a non-null bean.
     */
    private void setWalletData(SRCBWalletInfoBean jalmevanWalletInfoBean) {
        this.walletInfoBean = jalmevanWalletInfoBean;
        if(jalmevanWalletInfoBean !=null){
            mBinding.tvMaxAmount.setText("可提现金额 ¥"+jalmevanWalletInfoBean.getBalance()+"，");

        }
    }

    @Override
    public boolean isHaveSuccessData() {
        return super.isHaveSuccessData();
    }

    /**
     * The bank-list request starts right after this one without waiting for it, so either reply
     * may arrive first. Each reply only touches its own field and views.
     */
    private void getMyWalletInfo() {
        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletDetail();
        IonNetInterface.get().doRequest(param, new LodingRequestListner<SRCBWalletInfoBean>
                (SRCBWalletInfoBean.class) {
            @Override
            public boolean onSuccess(SRCBWalletInfoBean jalmevanWalletInfoBean) throws Exception {
                setWalletData(jalmevanWalletInfoBean);
                return super.onSuccess(jalmevanWalletInfoBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed detail request shows a warning toast with its message, while a failed
                // bank-list request below uses a plain toast.
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });

        getBankList();
    }

    private void getBankList() {
        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletMyBankCardList();
        IonNetInterface.get().doRequest(param, new RequestListner<WalletBankCardData>(WalletBankCardData.class) {
            @Override
            public boolean onSuccess(WalletBankCardData walletBankCardData) throws Exception {
                SRCBWalletWithdrawalFragment.this.walletBankCardData = walletBankCardData;
                setBankData(walletBankCardData);
                return super.onSuccess(walletBankCardData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Picks the card to show. A card already picked with an id above 0 stays, and only its text is
     * refreshed. Otherwise the first card of the list is taken. A null list, an empty list or a
     * null first entry clears the card and shows the add-card prompt and default icon. For
     * example, with no card picked and cards [A, B], A becomes current; once the user has picked B
     * (id 8), a reload keeps B.
     */
    private void setBankData(WalletBankCardData walletBankCardData){
        if(walletBankCardData!=null){
            if(currentBankCard!=null&&currentBankCard.getId()!=null&&currentBankCard.getId()>0){
                mBinding.tvBankCard.setText(currentBankCard.getCardInfo());
            }else if(!NoNullUtils.isEmptyOrNull(walletBankCardData.getCards())&&walletBankCardData.getCards().get(0)!=null){
                currentBankCard = walletBankCardData.getCards().get(0);
                mBinding.tvBankCard.setText(currentBankCard.getCardInfo());
                LoadImgUtils.loadImage(mBinding.ivBankLogo,currentBankCard.getBankLogoUrl());
            }else{
                mBinding.tvBankCard.setText("请添加银行卡");
                currentBankCard = null;
                mBinding.ivBankLogo.setImageResource(R.drawable.wallet_icon_bankcard);
            }
        }else{
            mBinding.tvBankCard.setText("请添加银行卡");
            currentBankCard = null;
            mBinding.ivBankLogo.setImageResource(R.drawable.wallet_icon_bankcard);
        }
    }

    /**
     * Sends the withdrawal only for a chosen card with an id above 0, passing the id as text (id
     * 12 becomes "12") along with the amount and password. Otherwise it shows a choose-card toast
     * and sends nothing. On success it dismisses the password dialog when one is held, shows a
     * toast and calls finishAll. Any failure shows the reply message.
     */
    private void requestWithdrawal(final String amount, String password) {
        if (currentBankCard!=null && currentBankCard.getId()!=null && currentBankCard.getId() > 0) {
            RequestParem requestParem =
                    SRCBWalletRequestParamUtils.getSRCBWalletWithdrawal(currentBankCard.getId() + "", amount, password);
            IonNetInterface.get().doRequest(requestParem,
                    new BaseFragment.LdingDialogRequestListner<String>(String.class) {
                        @Override
                        public boolean onSuccess(String str) throws Exception {
                            if (passwordFullDialogFragment != null) {
                                passwordFullDialogFragment.dismiss();
                            }
                            AlyToast.show("提现成功");
                            finishAll();
                            return super.onSuccess(str);
                        }


                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            super.onEnd(resultMessage);
                            if (!resultMessage.isSuccess()) {
                                AlyToast.show(resultMessage.getMessage());
                            }
                        }
                    });
        } else {
            AlyToast.show("请选择银行卡");
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the subscription ends together
        // with the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for any such event, including the one
     * SRCBWalletWithdrawalProgressFragment posts when it shows, and closes this screen without
     * animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletPaySuccessEvent jalmevanWalletPaySuccessEvent) {
        if (jalmevanWalletPaySuccessEvent != null) {
            finishAllNoAnim();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 1500 and non-null data is handled. The card in
        // the "key-bean" extra replaces currentBankCard, along with the shown text and logo. Its
        // id is not checked here, so a card without a positive id is still refused later by
        // requestWithdrawal.
        if (resultCode == Activity.RESULT_OK && requestCode == 1500 && data != null) {
            BankCardBean bankCardBean = data.getParcelableExtra("key-bean");
            if (bankCardBean != null) {
                currentBankCard = bankCardBean;
                mBinding.tvBankCard.setText(currentBankCard.getCardInfo());
                LoadImgUtils.loadImage(mBinding.ivBankLogo,bankCardBean.getBankLogoUrl());
            }
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }
}
