/*
 * Shows the user's bank cards: an electric card panel above a RecyclerView list, with add,
 * show-number and unbind actions. initSuccessView wires the click handlers and the adapter's
 * delete callback, then requests the card list; showData fills mElectricCard and the list the
 * adapter reads. Unbinding opens a confirm dialog whose mobile and SMS code go to deleteRequest,
 * which reloads the list on success. The list is also fetched again on a pay-success event over
 * EventBus (registered from onCreateView until onDestroyView), on an OK result for request code
 * 125, and on onReloadData.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletPaySuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.WalletBankCardData;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentCardListBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的银行卡列表
 */

public class JalmevanWalletCardListFragment extends BaseBindingLoadingFragment<AnlaiyewalletFragmentCardListBinding> {

    /**
     * Built once in initSuccessView over the list field; showData calls notifyDataSetChanged on it
     * after refilling that list.
     */
    private AnlaiyewalletCardListAdapter cardListAdapter;
    /**
     * Set by showData only when the response carries an electric card; while it is null,
     * setcardNum changes nothing.
     */
    private BankCardBean mElectricCard;
    private JalmevanWalletRemoveCardOrUnregisterDialogFragment removeCardDialogFragment;
    /**
     * The adapter holds this same list object, so showData clears and refills it in place;
     * assigning a new list here would leave the adapter showing the old cards.
     */
    private List<BankCardBean> list = new ArrayList();
    /**
     * Starts false, so the masked number is shown first.
     */
    private boolean isShowCardNum = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyewallet_fragment_card_list;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JalmevanWalletJumpUtils.toJalmevanWalletAddCardFragment(mActivity, null);
            }
        });

        mBinding.tvAddInEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JalmevanWalletJumpUtils.toJalmevanWalletAddCardFragment(mActivity, null);
            }
        });

        mBinding.tvSeeCardNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping false to true makes setcardNum show the full card number with the
                // open-eye icon; a second click shows the masked text again.
                isShowCardNum = !isShowCardNum;
                setcardNum();
            }
        });

        cardListAdapter = new AnlaiyewalletCardListAdapter(mActivity, list);
        mBinding.listview.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.listview.setAdapter(cardListAdapter);
        cardListAdapter.setmDeleteListener(new AnlaiyewalletCardListAdapter.DeleteListener() {
            @Override
            public void setDelete(final String id) {
                // The listener captures the card id from the adapter, so the mobile and SMS code
                // confirmed in the dialog are sent for that card only.
                final JalmevanWalletRemoveCardOrUnregisterDialogFragment.OnConfrimClickListener listener = new JalmevanWalletRemoveCardOrUnregisterDialogFragment.OnConfrimClickListener() {
                    @Override
                    public void onConfrimClick(String mobile, String smsCode) {
                        deleteRequest(id, mobile, smsCode);
                    }
                };
                removeCardDialogFragment = JalmevanWalletRemoveCardOrUnregisterDialogFragment.newInstance(0, "", listener);
                // The card id also goes with the dialog, for the page made anew under it.
                removeCardDialogFragment.getArguments().putString("key-id", id);
                removeCardDialogFragment.show(getFragmentManager(), "removeDialog");
            }
        });
        // A dialog brought back over this page made anew (a rotation or a restored process) has
        // lost its listener; it gets one again for the card it was shown for.
        removeCardDialogFragment = (JalmevanWalletRemoveCardOrUnregisterDialogFragment) getFragmentManager().findFragmentByTag("removeDialog");
        if (removeCardDialogFragment != null) {
            // The id read from the dialog's own arguments stands in for the one the first listener
            // captured.
            final String id = removeCardDialogFragment.getArguments().getString("key-id");
            removeCardDialogFragment.setOnConfrimClickListener(new JalmevanWalletRemoveCardOrUnregisterDialogFragment.OnConfrimClickListener() {
                @Override
                public void onConfrimClick(String mobile, String smsCode) {
                    deleteRequest(id, mobile, smsCode);
                }
            });
        }
        // The request starts only after the adapter is set, since showData calls
        // notifyDataSetChanged on it.
        requestBankCardList();
    }

    /**
     * Picks between the full number (getCardNo) and the masked one (getCardNoDesc) from
     * isShowCardNum.
     */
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

    /**
     * On success the list is reloaded, a toast is shown and the held dialog is dismissed; on
     * failure only the server message is toasted, and the dialog stays open.
     */
    private void deleteRequest(final String id, String mobile, String smsCode) {
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletRemoveCard(id, mobile, smsCode);
        mNetInterface.doRequest(requestParem, new TagRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String baseBean) throws Exception {
                // Reloads through onReloadData, which fetches the whole card list again.
                onReloadData();
                AlyToast.show("解绑成功");
                if (removeCardDialogFragment != null) {
                    removeCardDialogFragment.dismiss();
                }
                return super.onSuccess(baseBean);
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

    @Override
    public void initToolBar() {
        // The bar is set up only when topBanner is present; otherwise the method does nothing.
        if (topBanner != null) {
            topBanner.setCentre(null, "我的银行卡", null);
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setRight(null, null,null);

        }
    }

    /**
     * On success the response goes to showData; onEnd handles the error code -10005 on its own
     * path.
     */
    private void requestBankCardList() {
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletMyBankCardList();
        mNetInterface.doRequest(requestParem, new LodingRequestListner<WalletBankCardData>(WalletBankCardData.class) {
            @Override
            public boolean onSuccess(WalletBankCardData bankCardData) throws Exception {
                showData(bankCardData);

                return super.onSuccess(bankCardData);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // For -10005, super.onEnd and the warning toast are skipped: the success view is
                // shown with both the list and the electric card panel hidden.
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
     * Null data changes nothing. A response without an electric card hides its panel but leaves
     * mElectricCard at its earlier value. A null or empty card list leaves the list empty after
     * the clear.
     */
    private void showData(WalletBankCardData data) {
        if (data != null) {
            if (data.getElectricCard() != null) {
                mElectricCard = data.getElectricCard();
                mBinding.layoutElectricCard.setVisibility(View.VISIBLE);
                mBinding.tvCardNum.setText(data.getElectricCard().getCardNoDesc());
                mBinding.ivBankName.setText(data.getElectricCard().getBankShortName());
                LoadImgUtils.loadImage(mBinding.ivBankLogo, data.getElectricCard().getBankLogoUrl());
                LoadImgUtils.loadImageAsFitXY(mBinding.ivCardBgInner, data.getElectricCard().getBackgroundUrl());
            } else {
                mBinding.layoutElectricCard.setVisibility(View.GONE);
            }

            list.clear();
            if (!NoNullUtils.isEmptyOrNull(data.getCards())) {
                list.addAll(data.getCards());
            }
            cardListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread because the request it starts goes on to update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletPaySuccessEvent event) {
        if (event != null) {
            requestBankCardList();
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with the unregister in onDestroyView, so events come only while the view exists.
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
        // Results other than RESULT_OK are ignored whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 125:
                requestBankCardList();
                // The list is made visible and the empty layout hidden at once, before the new
                // response arrives.
                mBinding.listview.setVisibility(View.VISIBLE);
                mBinding.llEmpty.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onReloadData() {
        requestBankCardList();
    }
}
