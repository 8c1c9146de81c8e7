/*
 * Shows the user's wallet bank cards. requestBankCardList fetches WalletBankCardData, and showData
 * fills a separate electric-card panel and refills the list that SRCBwalletCardListAdapter draws.
 * The same request runs again on reload, on a JalmevanWalletPaySuccessEvent received through
 * EventBus, and after an OK result for request code 125. The eye toggle switches the electric card
 * between its full number and its description text. Delete taps only show a toast.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletRemoveCardOrUnregisterDialogFragment;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletPaySuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.WalletBankCardData;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentCardListBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletRequestParamUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SRCBWalletCardListFragment extends BaseBindingLoadingFragment<AnlaiyewalletFragmentCardListBinding> {
    private SRCBwalletCardListAdapter cardListAdapter;
    /**
     * The adapter is built once around this instance, so showData clears and refills it in place
     * and then notifies the adapter.
     */
    private List<BankCardBean> list = new ArrayList<>();
    /**
     * Last electric card received. setcardNum reads it to redraw the number when the eye toggle
     * changes, and does nothing while it is null.
     */
    private BankCardBean mElectricCard;
    private JalmevanWalletRemoveCardOrUnregisterDialogFragment removeCardDialogFragment;
    /**
     * False means the description text is shown; the first tap switches to the full number.
     */
    private boolean isShowCardNum = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyewallet_fragment_card_list;
    }

    @Override
    protected void initSuccessView(@Nullable Bundle savedInstanceState) {
        mBinding.tvAddInEmpty.setVisibility(View.GONE);
        mBinding.tvAdd.setVisibility(View.GONE);
        mBinding.tvSeeCardNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowCardNum = !isShowCardNum;
                setcardNum();
            }
        });
        cardListAdapter = new SRCBwalletCardListAdapter(mActivity, list);
        mBinding.listview.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.listview.setAdapter(cardListAdapter);
        // Deleting is not offered: the adapter's delete callback only shows a toast, and no
        // request is sent.
        cardListAdapter.setmDeleteListener(new SRCBwalletCardListAdapter.DeleteListener() {
            @Override
            public void setDelete(final String cardId) {
                AlyToast.show("此卡暂时不允许删除哦");
            }
        });
        requestBankCardList();
    }

    private void deleteRequest(final String cardId, String mobile, String smsCode) {
    }

    private void setcardNum() {
        if (mElectricCard != null) {
            if (isShowCardNum) {
                NoNullUtils.setTextViewDrawableLeft(mActivity, mBinding.tvSeeCardNum, R.drawable.icon_eye_open);
                mBinding.tvCardNum.setText(mElectricCard.getCardNo());
            } else {
                NoNullUtils.setTextViewDrawableLeft(mActivity, mBinding.tvSeeCardNum, R.drawable.icon_eye_close);
                mBinding.tvCardNum.setText(mElectricCard.getCardNoDesc());
            }
        }
    }

    @Override
    public void initToolBar() {
        // Uses topBanner directly without calling the base initToolBar, and does nothing when
        // topBanner is null. The right slot is cleared, and back closes only this fragment.
        if (topBanner != null) {
            topBanner.setCentre(null, "我的银行卡", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setRight(null, null, null);
        }
    }

    private void requestBankCardList() {
        RequestParem requestParem = SRCBWalletRequestParamUtils.getSRCBWalletMyBankCardList();
        mNetInterface.doRequest(requestParem, new BaseFragment.LodingRequestListner<WalletBankCardData>(WalletBankCardData.class) {
            @Override
            public boolean onSuccess(WalletBankCardData bankCardData) throws Exception {
                showData(bankCardData);
                return super.onSuccess(bankCardData);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Error code -10005 bypasses the base end handling: the success view is shown with
                // the card list and the electric-card panel hidden. Any other failure goes through
                // the base handler and then shows its message as a warning toast.
                if (e.getErrorCode() == -10005) {
                    showSuccessView();
                    mBinding.listview.setVisibility(View.GONE);
                    mBinding.layoutElectricCard.setVisibility(View.GONE);
                } else {
                    super.onEnd(e);
                    if (!e.isSuccess()) {
                        AlyToast.showWarningToast(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * A null response changes nothing. Without an electric card the panel is hidden, but
     * mElectricCard keeps any earlier value. The card list is cleared even when the response has
     * no cards, so an empty result empties the list.
     */
    private void showData(WalletBankCardData bankCardData) {
        if (bankCardData != null) {
            if (bankCardData.getElectricCard() != null) {
                mElectricCard = bankCardData.getElectricCard();
                mBinding.layoutElectricCard.setVisibility(View.VISIBLE);
                mBinding.tvCardNum.setText(bankCardData.getElectricCard().getCardNoDesc());
                mBinding.ivBankName.setText(bankCardData.getElectricCard().getBankShortName());
                LoadImgUtils.loadImage(mBinding.ivBankLogo, bankCardData.getElectricCard().getBankLogoUrl());
                LoadImgUtils.loadImageAsFitXY(mBinding.ivCardBgInner, bankCardData.getElectricCard().getBackgroundUrl());
            } else {
                mBinding.layoutElectricCard.setVisibility(View.GONE);
            }
            list.clear();
            if (!NoNullUtils.isEmptyOrNull(bankCardData.getCards())) {
                list.addAll(bankCardData.getCards());
            }
            cardListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread while registered, so the refresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(final JalmevanWalletPaySuccessEvent event) {
        if (event != null) {
            requestBankCardList();
        }
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration here is paired with unregistering in onDestroyView, so events only arrive
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. For request code 125 the list is fetched again
        // and shown, and the empty layout is hidden.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 125) {
            requestBankCardList();
            mBinding.listview.setVisibility(View.VISIBLE);
            mBinding.llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReloadData() {
        requestBankCardList();
    }
}
