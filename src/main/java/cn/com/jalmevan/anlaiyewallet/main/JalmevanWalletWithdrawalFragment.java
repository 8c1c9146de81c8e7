/*
 * Runs the wallet withdrawal screen. onReloadData, called at the end of initSuccessView, fetches
 * the wallet info and then the user's bank card list. The results are kept in fields: the balance
 * feeds the "available" label and the fill-all button, and the card list feeds the card picker and
 * a default selection. Confirm needs a non-empty amount and a selected card with a positive id. It
 * then sends the withdrawal with a null password and, on success, opens the progress screen with
 * the result and the card label text. A picked card comes back through onActivityResult, and a
 * pay-success event on the EventBus closes the screen.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletPaySuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.WalletBankCardData;
import cn.com.jalmevan.anlaiyewallet.model.WalletInfoBean;
import cn.com.jalmevan.anlaiyewallet.model.WalletWithdrawalResultBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentWithdrawalBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalmevanWalletWithdrawalFragment extends
        BaseBindingLoadingFragment<AnlaiyewalletFragmentWithdrawalBinding> {
    /**
     * Stays null until the wallet request succeeds, and the fill-all button does nothing while it
     * is null.
     */
    private WalletInfoBean walletInfoBean;
    /**
     * Stays null until the card list request succeeds, and the card picker opens only once it is
     * set.
     */
    private WalletBankCardData walletBankCardData;
    /**
     * The card a withdrawal goes to. setBankData sets it to the first listed card when nothing is
     * chosen yet, and onActivityResult sets it from the picker. A later reload keeps a choice that
     * has a positive id.
     */
    private BankCardBean currentBankCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, -1);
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
        mBinding.tvBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current card's id, or null when none is selected, together with the
                // full card list.
                if (walletBankCardData != null)
                    JalmevanWalletJumpUtils.toJalmevanWalletToCheckBankCardDialogFragment(mActivity, currentBankCard == null ? null : currentBankCard.getId(), walletBankCardData.getCards());
            }
        });
        mBinding.tvBtnInputAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the input with the whole balance. toPlainString keeps the number in plain
                // digits rather than exponent form.
                if (walletInfoBean != null)
                    mBinding.etInput.setText(walletInfoBean.getBalance().toPlainString().trim());
            }
        });
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input stops here with a prompt, and no request is sent.
                if (NoNullUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                    AlyToast.show("请输入提现金额");
                    return;
                }
                // No password is collected on this screen, so null is passed.
                requestWithdrawal(mBinding.etInput.getText().toString().trim(), null);
            }
        });
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // Each reload fetches both the wallet info and the card list.
        getMyWalletInfo();
    }

    private void setWalletData(WalletInfoBean _walletInfoBean) {
        // A null response is stored as well, which turns the fill-all button off again. The label
        // keeps its previous text in that case.
        this.walletInfoBean = _walletInfoBean;
        if (_walletInfoBean != null) {
            mBinding.tvMaxAmount.setText("可提现金额 ¥" + _walletInfoBean.getBalance() + "，");
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public boolean isHaveSuccessData() {
        return super.isHaveSuccessData();
    }

    private void getMyWalletInfo() {
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletDetail();
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<WalletInfoBean>(WalletInfoBean.class) {
            @Override
            public boolean onSuccess(WalletInfoBean walletInfoBean) throws Exception {
                // The bean is stored and shown before the base listener handles it. On failure,
                // onEnd shows the server message as a warning toast.
                setWalletData(walletInfoBean);
                return super.onSuccess(walletInfoBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                }
            }
        });
        // The card list is requested from here, so every wallet reload also refreshes the cards.
        // Its result is handled by its own listener, separately from the wallet result.
        getBankList();
    }

    private void getBankList() {
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletMyBankCardList();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<WalletBankCardData>(WalletBankCardData.class) {
            @Override
            public boolean onSuccess(WalletBankCardData walletBankCardData) throws Exception {
                // The list is stored even when it is empty, so the picker can still open and show
                // no cards.
                JalmevanWalletWithdrawalFragment.this.walletBankCardData = walletBankCardData;
                setBankData(walletBankCardData);
                return super.onSuccess(walletBankCardData);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * Keeps a valid existing selection and otherwise defaults to the first card. For example, with
     * cards [A, B] and nothing selected, A becomes current and its label and logo are shown. An
     * empty or null list, or a null first entry, shows the add-card prompt, clears the selection
     * and restores the default icon.
     */
    private void setBankData(WalletBankCardData walletBankCardData) {
        if (walletBankCardData != null) {
            if (currentBankCard != null && currentBankCard.getId() != null && currentBankCard.getId() > 0) {//本来有
                // Only the label is rewritten here; the logo set when this card was chosen stays
                // as it is.
                mBinding.tvBankCard.setText(currentBankCard.getCardInfo());
            } else {//本来没有
                if (NoNullUtils.isEmptyOrNull(walletBankCardData.getCards()) || walletBankCardData.getCards().get(0) == null) {//没有银行卡
                    mBinding.tvBankCard.setText("请添加银行卡");
                    currentBankCard = null;
                    mBinding.ivBankLogo.setImageResource(R.drawable.wallet_icon_bankcard);
                } else {
                    currentBankCard = walletBankCardData.getCards().get(0);
                    mBinding.tvBankCard.setText(currentBankCard.getCardInfo());
                    LoadImgUtils.loadImage(mBinding.ivBankLogo, currentBankCard.getBankLogoUrl());
                }
            }
        } else {
            mBinding.tvBankCard.setText("请添加银行卡");
            currentBankCard = null;
            mBinding.ivBankLogo.setImageResource(R.drawable.wallet_icon_bankcard);
        }
    }

    /**
     * Called only from the confirm button, after the amount has been checked as non-empty.
     */
    private void requestWithdrawal(final String amount, String password) {
        // The id must be positive; a card with no id or an id of 0 or less counts as no selection.
        if (currentBankCard != null && currentBankCard.getId() != null && currentBankCard.getId() > 0) {
            // The numeric id is turned into text by concatenation, so 12 is sent as "12".
            RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletWithdrawal(currentBankCard.getId() + "", amount, password);
            IonNetInterface.get().doRequest(requestParem, new LdingDialogRequestListner<WalletWithdrawalResultBean>(WalletWithdrawalResultBean.class) {
                @Override
                public boolean onSuccess(WalletWithdrawalResultBean walletWithdrawalResultBean) throws Exception {
                    // The card label currently shown is passed along with the result for the
                    // progress screen to display.
                    JalmevanWalletJumpUtils.toJalmevanWalletWithdrawalProgressFragment(mActivity, walletWithdrawalResultBean, mBinding.tvBankCard.getText().toString().trim());
                    return super.onSuccess(walletWithdrawalResultBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    if (!e.isSuccess()) {
                        AlyToast.show(e.getMessage());
                    }
                }
            });
        } else {
            // Without a valid card nothing is sent, and the user is asked to choose one.
            AlyToast.show("请选择银行卡");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 1500 that carries data is used. The chosen card is
        // read from the "key-bean" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 1500 && data != null) {
            BankCardBean bankCardBean = data.getParcelableExtra("key-bean");
            // A missing extra leaves the current selection and display unchanged.
            if (bankCardBean != null) {
                currentBankCard = bankCardBean;
                mBinding.tvBankCard.setText(currentBankCard.getCardInfo());
                LoadImgUtils.loadImage(mBinding.ivBankLogo, bankCardBean.getBankLogoUrl());
            }
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the progress screen posts this event after a withdrawal, this screen closes without
     * animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletPaySuccessEvent event) {
        if (event != null) {
            finishAllNoAnim();
        }
    }


}
