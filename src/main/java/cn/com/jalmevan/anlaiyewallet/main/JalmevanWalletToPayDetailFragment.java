/*
 * Confirms a wallet top-up of the amount passed in "txnAmt" from a chosen bank card. The page
 * loads the user's bank cards and preselects the first card if none is chosen. The user can switch
 * cards through the card picker, whose result arrives in onActivityResult. The pay button sends
 * the top-up request with the chosen card id. bankAccountId and bankAcountName are shared state:
 * setData and onActivityResult write them, and both buttons read them. EventBus subscriptions
 * reload the cards after password or card updates and close the pages after a pay-success event.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanBankCardUpdateEvent;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanPasswordUpdateEvent;
import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletPaySuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.WalletBankCardData;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletDialogToPayDetailBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：钱包-充值确认页面
 */
public class JalmevanWalletToPayDetailFragment extends BaseBindingFragment {

    AnlaiyewalletDialogToPayDetailBinding mBinding;
    /**
     * Null or a value of 0 or less means no card is chosen. The pay button refuses in that state.
     */
    private Long bankAccountId;//银行卡id
    private String bankAcountName;//银行卡名称
    private WalletBankCardData walletBankCardData;
    private String amount;
    /**
     * Only 0 lets the card button open the picker and draws the no-card state at once. It is also
     * the default when the argument is absent.
     */
    private int payType = 0;//支付方式

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            payType = arguments.getInt("payType",0);
            amount = arguments.getString("txnAmt");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        removeTopbanner();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = mActivity.getWindow();
        //取消设置Window半透明的Flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(getResources().getColor(R.color.white));

        mActivity.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mActivity.getWindow().setAttributes(attributes);
        mActivity.setFinishOnTouchOutside(false);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater,
                R.layout.anlaiyewallet_dialog_to_pay_detail, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks paying without a card. Otherwise the top-up is requested with a null
                // password.
                if (bankAccountId == null||bankAccountId<=0) {
                    AlyToast.show("请选择银行卡");
                    return;
                } else {
                    //银行卡充值
                    requestTopUp(null);
                }
            }
        });

        mBinding.tvPayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only once the card list has loaded, and it gets the current id
                // so it can mark that card. In any other case only a toast appears.
                if (payType == 0&&walletBankCardData != null){
                    JalmevanWalletJumpUtils.toJalmevanWalletToCheckBankCardDialogFragment(mActivity,bankAccountId,walletBankCardData.getCards());
                }else{
                    AlyToast.show("添加银行卡");
                }

            }
        });
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        // With payType 0, setData(null) draws the "add a card" state straight away. The response
        // from getBankList then redraws the card row.
        if (payType == 0){
            showSuccessView();
            setData(null);
        }
        getBankList();

    }

    /**
     * Fetches the user's bank cards, keeps them for the picker and redraws through setData. It
     * runs at start and again after the password and card update events.
     */
    private void getBankList() {
        RequestParem param2 = JalmevanWalletRequestParamUtils.getJalmevanWalletMyBankCardList(
        );
        IonNetInterface.get().doRequest(param2, new LdingDialogRequestListner<WalletBankCardData>(WalletBankCardData.class) {

            @Override
            public boolean onSuccess(WalletBankCardData bankCardData) throws Exception {
                walletBankCardData = bankCardData;
                setData(bankCardData);

                return super.onSuccess(bankCardData);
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
     * Sends the chosen card id, turned into a string, with the argument amount and the given
     * password. On success it opens the result page in mode 2. For example, amount "100" gives
     * "您已成功充值100元".
     */
    private void requestTopUp(String password) {
        RequestParem param2 = JalmevanWalletRequestParamUtils.getJalmevanWalletTopup(
                bankAccountId + "", amount, password);
        IonNetInterface.get().doRequest(param2, new LdingDialogRequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String s) throws Exception {
                JalmevanWalletJumpUtils.toJalmevanWalletRegisterThreeFragment(mActivity, 2,
                        "充值成功", "您已成功充值"+amount+"元");
                return super.onSuccess(s);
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
     * Offers to open the payment password setup page. Cancelling does nothing.
     */
    private void showNoPasswordDialog() {
        DialogUtil.showAppHintDialog(mActivity, "去设置", "取消", "您还没有设置支付密码哦", "",
                new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object value) {
                JalmevanPayJumpUtils.toJalmevanPayPasswordSetFragment(mActivity);
            }
            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 设置显示的信息
     *
     * @param walletBankCardData
     */
    private void setData(WalletBankCardData walletBankCardData) {
        // Chooses the card row for one of three cases. If a card is already chosen, it shows that
        // card and keeps it, so a reload never overrides the user's pick. If the list is empty or
        // its first entry is null, it prompts to add a card. Otherwise it preselects the first
        // card. A null response is treated like the empty list.
        mBinding.tvAmount.setText(amount);
        mBinding.tvPayDesc.setText("充值");
        if (walletBankCardData != null) {
            if (bankAccountId != null&&bankAccountId>0){
                mBinding.layoutPayDetail.setVisibility(View.VISIBLE);
                mBinding.tvPay.setVisibility(View.VISIBLE);
                mBinding.tvPayCard.setText(bankAcountName);

            }else if (NoNullUtils.isEmptyOrNull(walletBankCardData.getCards())
                    ||walletBankCardData.getCards().get(0)==null){
                mBinding.layoutPayDetail.setVisibility(View.VISIBLE);
                mBinding.tvPayCard.setText("请添加银行卡");

                mBinding.tvPay.setVisibility(View.VISIBLE);
            }else{
                // For example, cards [id 7, id 9] with nothing chosen make card 7 the paying card.
                // This branch leaves the visibility of the views unchanged.
                bankAccountId = walletBankCardData.getCards().get(0).getId();
                bankAcountName = walletBankCardData.getCards().get(0).getCardInfo();
                mBinding.tvPayCard.setText(bankAcountName);
            }
        }else{
            mBinding.layoutPayDetail.setVisibility(View.VISIBLE);
            mBinding.tvPayCard.setText("请添加银行卡");

            mBinding.tvPay.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registering here and unregistering in onDestroyView keep the pair balanced each time the
        // view is re-created. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 充值成功
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletPaySuccessEvent event) {
        // A successful payment closes every page without animation.
        if (event != null) {
            finishAllNoAnim();
        }
    }

    /**
     * 设置密码成功刷新页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanPasswordUpdateEvent event) {
        if (event != null) {
            // A new payment password may change what the server returns, so the card list is
            // loaded again.
            getBankList();
        }
    }

    /**
     * 银行卡刷新页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanBankCardUpdateEvent event) {
        if (event != null) {
            // Cards were added or changed, so the list is fetched again. A card already chosen
            // stays selected because setData's first branch wins.
            getBankList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only results with request code 1500 are handled. The picked card replaces the
                // chosen id and name shown on the card row.
                case 1500:
                    if (data != null) {
                        BankCardBean bankCardBean = data.getParcelableExtra("key-bean");
                        if (bankCardBean != null) {
                            bankAccountId = bankCardBean.getId();
                            bankAcountName = bankCardBean.getCardInfo();
                            mBinding.tvPayCard.setText(bankAcountName);
                        }
                    }
                    break;
            }
        }
    }
}
