/*
 * Runs the third step of opening a bank wallet account. The user enters a card number, picks the
 * card's bank from a list that is fetched once and then cached, and gives the phone number
 * reserved with the bank. The form is then submitted along with the name, ID, coordinates,
 * location code and address taken from the fragment arguments. On success the page switches to a
 * success view and posts a registration event. The activate button then runs a precheck request:
 * status 1 activates at once, and any other status opens a code dialog whose confirmation triggers
 * activation. A successful activation opens the wallet main page and finishes the flow.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletBankSimpleListDialogFragment;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletRegisterSuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.BankSimpleBean;
import cn.com.jalmevan.anlaiyewallet.model.RegisterProtocolBean;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.SrcbwalletFragmentRegiserThreeBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.srcbwallet.model.SRCBActivatePreResultBean;
import cn.com.jalmevan.srcbwallet.model.SRCBAddressBean;
import cn.com.jalmevan.srcbwallet.model.SRCBCustomIdBean;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletJumpUtils;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletRequestParamUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 银行流程
 */

public class SRCBWalletRegisterThreeFragment extends BaseBindingFragment {

    /**
     * Inflated in initView(LayoutInflater, ViewGroup) and used by every other method, so none of
     * them may run before the view exists.
     */
    SrcbwalletFragmentRegiserThreeBinding mBinding;
    //0填写信息，1开户成功
    private int pageIndex = 0;

    /**
     * Sent as the first value of the open-account submit.
     */
    private String bizCode;
    /**
     * Set only by the bank dialog's listener; check() needs it non-null with a bank code, and the
     * submit reads its bank name.
     */
    private BankSimpleBean mBankSimpleBean;
    /**
     * Filled by the first successful list request and reused afterwards, so later taps open the
     * dialog without a network call.
     */
    private ArrayList<BankSimpleBean> bankList = new ArrayList<>();
    /**
     * Created only on the first requestBankList(true) call; a dialog opened earlier from the
     * underlined text receives it as null.
     */
    private JalmevanWalletBankSimpleListDialogFragment.OnItemClickListener onItemClickListener;
    private String name;
    private String idCode;
    /**
     * Joined with longitude as "longitude,latitude" in the submit request.
     */
    private String latitude;
    private String locationCode;
    /**
     * Replaced by an empty bean when the argument is missing, so the submit can read its codes; it
     * stays null only if the fragment has no arguments at all.
     */
    private SRCBAddressBean addressBean;
    private String longitude;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same colour as the toolbar background set in initToolBar.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#f8f8f8"));//状态栏设置
        // Each field comes from its own argument key; longitude is read from "KEY_STRING_AREA" and
        // latitude from "key-string".
        if (getArguments() != null) {
            name = getArguments().getString("key-name");
            idCode = getArguments().getString("key-content");
            bizCode = getArguments().getString("key-id");
            latitude = getArguments().getString("key-string");
            longitude = getArguments().getString("KEY_STRING_AREA");
            locationCode = getArguments().getString("key-source");
            addressBean = (SRCBAddressBean) getArguments().getSerializable("key-bean");
            if (addressBean == null) {
                addressBean = new SRCBAddressBean();
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Uses the base class inflater and does not attach to the container; the root goes back to
        // the base class as the fragment view.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.srcbwallet_fragment_regiser_three, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole flow through finishAll rather than returning to the
                // previous step.
                finishAll();
            }
        });
        topBanner.setBackColor(Color.parseColor("#f8f8f8"));
        setCenter("添加银行卡");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Marks the third step on the step indicator.
        mBinding.viewStep.setStep(3);
        // Applies the initial value 0, so the form is shown and the success layout is hidden.
        setPageIndex(pageIndex);

        mBinding.tvSuccessToActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestActivatePrecheck();
            }
        });
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation comes first so that mBankSimpleBean is non-null when
                // requestRegisterAccount reads its bank name.
                if (check()) {
                    requestRegisterAccount(mBinding.etCardPhone.getText().toString().trim());
                }
            }
        });
        mBinding.ivPhotoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlyToast.show("拍照上传todo");
            }
        });
        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is
        // switched back on in the next line.
        mBinding.tvBankList.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvBankList.getPaint().setAntiAlias(true);
        mBinding.tvBankList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false, so no listener is created here; the dialog uses whatever listener
                // already exists.
                requestBankList(false);
            }
        });
        mBinding.tvCardBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true, which creates the listener that writes the chosen bank into this
                // field and into mBankSimpleBean.
                requestBankList(true);
            }
        });
        mBinding.tvTrueName.setText(name);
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
    }

    /**
     * Checks the card number, then the bank, then the phone; the first one that fails shows its
     * toast and stops the rest.
     */
    private boolean check() {
        if (NoNullUtils.isEmpty(mBinding.etCardNum.getText().toString().trim())) {
            AlyToast.show("请填输入银行卡号");
            return false;
        }
        if (mBankSimpleBean == null || NoNullUtils.isEmpty(mBankSimpleBean.getBankCode())) {
            AlyToast.show("请选择所属银行");
            return false;
        }
        if (NoNullUtils.isEmpty(mBinding.etCardPhone.getText().toString().trim())) {
            AlyToast.show("请输入银行预留手机号");
            return false;
        }
        return true;
    }


    /**
     * 开户页或者开户成功
     */
    private void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        // Any value other than 0 shows the success layout.
        if (pageIndex == 0) {
            mBinding.layoutThree.setVisibility(View.VISIBLE);
            mBinding.layoutSuccess.setVisibility(View.GONE);
            mBinding.viewStep.setVisibility(View.VISIBLE);

        } else {
            mBinding.layoutThree.setVisibility(View.GONE);
            mBinding.layoutSuccess.setVisibility(View.VISIBLE);
            // Posts the registration event every time the success view is applied.
            EventBus.getDefault().post(new JalmevanWalletRegisterSuccessEvent());

            mBinding.tvSuccess.setText("开户成功");
            mBinding.viewStep.setVisibility(View.VISIBLE);
            NoNullUtils.setTextViewDrawableTop(mActivity, mBinding.tvSuccess,R.drawable.img_pay_succeed);
            mBinding.tvSuccessHint.setText("注：点击前往激活，我们会从你的银行卡里转一分钱到你的农商行三类电子账户卡内，转账成功后即激活成功。");
            mBinding.tvSuccessHint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * @param onlyDialog 为true时，选中的银行回填到所属银行
     */
    private void requestBankList(boolean onlyDialog) {
        // The listener is built once and reused by every later dialog.
        if (onlyDialog  && onItemClickListener==null){
            onItemClickListener = new JalmevanWalletBankSimpleListDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(BankSimpleBean bankSimpleBean) {
                    mBankSimpleBean = bankSimpleBean;
                    mBinding.tvCardBank.setText(bankSimpleBean.getBankName());
                }
            };
        }

        // For example, the first tap finds the cache empty and sends the request; a second tap
        // shows the cached list at once.
        if (!NoNullUtils.isEmptyOrNull(bankList)) {
            JalmevanWalletBankSimpleListDialogFragment.newInstance(bankList, onItemClickListener).show(getFragmentManager(), "banlist");
        } else {
            RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletBankSimpleList();
            IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<BankSimpleBean>(BankSimpleBean.class) {
                @Override
                public boolean onSuccess(List<BankSimpleBean> tList) throws Exception {
                    // The list is cleared before refilling so a repeated fetch cannot duplicate
                    // banks.
                    bankList.clear();
                    bankList.addAll(tList);
                    JalmevanWalletBankSimpleListDialogFragment.newInstance(bankList, onItemClickListener).show(getFragmentManager(), "banlist");
                    return super.onSuccess(tList);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    // onEnd receives both outcomes, as its isSuccess check shows; only a failure
                    // shows the server message.
                    if (!resultMessage.isSuccess()) {
                        AlyToast.show(resultMessage.getMessage());
                    }
                    super.onEnd(resultMessage);
                }
            });
        }

    }

    /**
     * 开户
     */
    private void requestRegisterAccount(String phone) {
        showWaitDialog("申请中...");
        // Location is sent as "longitude,latitude", for example "121.4,31.2"; the province code,
        // city and address come from addressBean.
        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletOpenSubmit(bizCode, mBinding.etCardNum.getText().toString().trim(),
                mBankSimpleBean.getBankName(), phone, idCode, name, longitude +","+ latitude, locationCode,
                addressBean.getProvinceCode(), addressBean.getCityInfo(), addressBean.getAddressInfo());
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<SRCBCustomIdBean>(SRCBCustomIdBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(SRCBCustomIdBean customIdBean) throws Exception {
                // The returned customer-id bean is not read; success only switches to the success
                // view.
                setPageIndex(1);

                return super.onSuccess(customIdBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Closes the wait dialog opened above whether the request succeeded or failed.
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * 激活前准备
     */
    private void requestActivatePrecheck() {
        // This request carries no form data; the server result decides whether the code dialog is
        // needed.
        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletActivatePrecheck();
        IonNetInterface.get().doRequest(param, new RequestListner<SRCBActivatePreResultBean>(SRCBActivatePreResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // When the status is 1, this dialog stays up into requestActivate, which shows its
                // own wait text and closes it later.
                showWaitDialog("请求中...");
            }

            @Override
            public boolean onSuccess(final SRCBActivatePreResultBean s) throws Exception {
                // Status 1 skips the code dialog and activates directly.
                if (s.getStatus() == 1) {
                    requestActivate();
                } else {
                    dismissWaitDialog();
                    // Passes the typed phone plus the card number and customer id from the result;
                    // the "ActivateDialog" tag is what initView searches for to re-attach the
                    // listener.
                    SRCBWalletActivateDialogFragment.newInstance(mBinding.etCardPhone.getText().toString().trim(), s.getCardNo(),
                            s.getCustomId(), new SRCBWalletActivateDialogFragment.OnCompleteListenter() {
                        @Override
                        public void onComplete() {
                            requestActivate();
                        }
                    }).show(getFragmentManager(), "ActivateDialog");
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Closes the wait dialog only on failure; the success branches either close it
                // themselves or hand it on to requestActivate.
                if (!resultMessage.isSuccess()) {
                    dismissWaitDialog();
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Sends activation with no form data and is reached from the precheck or from the code
     * dialog's confirmation.
     */
    private void requestActivate() {
        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletActivate();
        IonNetInterface.get().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                showWaitDialog("激活中...");
                super.onStart();
            }

            @Override
            public boolean onSuccess(final String s) throws Exception {
                AlyToast.show("激活成功");
                // Opens the wallet main page before finishAll closes this flow, so the user lands
                // there after activation.
                SRCBWalletJumpUtils.toSRCBWalletMainFragment(mActivity);
                dismissWaitDialog();
                finishAll();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failure leaves the user on this page with the server message and the activate
                // button still available.
                if (!resultMessage.isSuccess()) {
                    dismissWaitDialog();
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }



    private void setProtocolData(RegisterProtocolBean bean) {
    }

}
