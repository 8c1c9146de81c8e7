/*
 * Runs the second step of opening a wallet account. The user enters a bank card number, picks the
 * card's bank from a dialog, enters the phone number the bank holds, requests an SMS code and
 * ticks the protocol agreement. The name, industry code, address and sign come from this
 * fragment's arguments. On Next, check() validates the form, then requestRegisterAccount sends all
 * of these together. The protocol links in tvRule are built from a separate request that starts
 * when the view is set up. The fragment listens on EventBus for the registration success event and
 * closes the flow when it arrives, so registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.Config;
import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletRegisterSuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.AddressBean;
import cn.com.jalmevan.anlaiyewallet.model.BankSimpleBean;
import cn.com.jalmevan.anlaiyewallet.model.RandomPasswordBean;
import cn.com.jalmevan.anlaiyewallet.model.RegisterProtocolBean;
import cn.com.jalmevan.anlaiyewallet.model.RegisterProtocolContentBean;
import cn.com.jalmevan.anlaiyewallet.model.WalletInfoRegisterResultBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentRegiserTwoBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalmevanWalletRegisterTwoFragment extends BaseBindingFragment {
    AnlaiyewalletFragmentRegiserTwoBinding mBinding;

    /**
     * addressDetail, industryCode, addressbean, name and infoServerSign are filled only from the
     * arguments in onCreate and are passed unchanged into the registration request.
     */
    private String addressDetail;
    private String industryCode;
    private AddressBean addressbean;
    /**
     * Bank chosen in the bank dialog. It stays null until the user picks one, and check() refuses
     * to submit while it is null or has an empty bank code.
     */
    private BankSimpleBean mBankSimpleBean;
    private String name;
    private int infoServerSign;
    //选择银行
    private ArrayList<BankSimpleBean> bankList = new ArrayList<>();
    /**
     * Created on the first tap on tvCardBank and kept for every later dialog. Until then it is
     * null.
     */
    private JalmevanWalletBankSimpleListDialogFragment.OnItemClickListener onItemClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets handleMsg receive JalmevanWalletRegisterSuccessEvent, including the one this
        // fragment posts itself.
        EventBus.getDefault().register(this);
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#f8f8f8"));
        // Without arguments these fields keep null or 0, while requestRegisterAccount reads
        // addressbean's ids directly.
        if (null != getArguments()) {
            name = getArguments().getString("key-name");
            industryCode = getArguments().getString("key-content");
            addressbean = (AddressBean) getArguments().getSerializable("key-bean");
            addressDetail = getArguments().getString("key-string");
            infoServerSign = getArguments().getInt("key-int");
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.anlaiyewallet_fragment_regiser_two, container, false);
        return mBinding.getRoot();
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
        topBanner.setBackColor(Color.parseColor("#f8f8f8"));
        setCenter("开户身份信息上传");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.viewStep.setStep(2);
        // A request is sent only after check() passes, which also ensures mBankSimpleBean is
        // non-null when requestRegisterAccount reads it.
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开户接口
                if (check())
                    requestRegisterAccount();
            }
        });
        mBinding.ivPhotoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlyToast.show("拍照上传todo");
            }
        });
        mBinding.getCodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed before checking, so a field holding only spaces counts as
                // empty and no request is sent.
                if (NoNullUtils.isEmpty(mBinding.etCardPhone.getText().toString().trim())) {
                    AlyToast.show("请输入银行预留手机号");
                    return;
                }
                requestSMSCode(mBinding.etCardPhone.getText().toString().trim());
            }
        });

        // The button counts down 60 seconds. requestSMSCode starts the countdown when its request
        // begins and stops it early only if the request fails.
        mBinding.getCodeTV.setMaxTime(60);
        mBinding.getCodeTV.setStartText("发送验证码");
        mBinding.getCodeTV.setOnCountDownListener(new CstCountDownTextView.OnCountDownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onCountDowning(int currentTime) {

            }
        });

        //下划线
        mBinding.tvBankList.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mBinding.tvBankList.getPaint().setAntiAlias(true);//抗锯齿
        mBinding.tvBankList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCheck is false here, so no listener is created. The dialog gets null unless a
                // tap on tvCardBank has already created one.
                requestBankList(false);
            }
        });
        mBinding.tvCardBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBankList(true);
            }
        });
        mBinding.tvTrueName.setText(name);
        // With null, setProtocolData changes nothing, so tvRule keeps its layout text until
        // getJalmevanWalletProtocol delivers the list.
        setProtocolData(null);
        getJalmevanWalletProtocol();
    }

    /**
     * Fields are checked in form order and only the first failure is shown. Number, bank and phone
     * must be non-blank after trimming, the SMS code must be present and the agreement box must be
     * ticked.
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
        if (NoNullUtils.isEmpty(mBinding.etSmsCode.getText().toString().trim())) {
            AlyToast.show("请输入短信验证码");
            return false;
        }
        if (!mBinding.agreeCb.isChecked()) {
            AlyToast.show("您还没有同意相关协议哦");
            return false;
        }
        return true;
    }

    /**
     * Does nothing for a null bean or an empty protocol list. Otherwise it builds one sentence of
     * bracketed names and makes each bracketed name a green, un-underlined link to that protocol's
     * URL.
     */
    private void setProtocolData(final RegisterProtocolBean bean) {
        if (null != bean && !NoNullUtils.isEmptyOrNull(bean.getProtocolList())) {
            StringBuffer buffer = new StringBuffer("我已阅读并同意");
            for (RegisterProtocolContentBean b : bean.getProtocolList()) {
                // Entries with an empty name get neither text nor a link.
                if (!NoNullUtils.isEmpty(b.getProtocolName())) {
                    buffer.append("《");
                    buffer.append(b.getProtocolName());
                    buffer.append("》");
                }
            }
            String content = buffer.toString();
            SpannableString spannableString = new SpannableString(content);
            for (final RegisterProtocolContentBean b : bean.getProtocolList()) {
                if (!NoNullUtils.isEmpty(b.getProtocolName())) {
                    ClickableSpan clickableSpan = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            JalmevanWalletJumpUtils.toWebViewActivity(mActivity, b.getProtocolUrl(), b.getProtocolName());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.green_26ad60));
                            ds.setUnderlineText(false);
                        }
                    };
                    // The span starts one character before the name so that it covers the opening
                    // bracket. For the text 我已阅读并同意《A》, indexOf("A") is 8, so index is 7 and the
                    // end is 7 + 1 + 2 = 10, which covers 《A》.
                    int index = content.indexOf(b.getProtocolName()) - 1;//加个括号
                    // indexOf finds the first match, so a name that appears twice, or that also
                    // occurs inside an earlier name, has its span placed on that first occurrence.
                    spannableString.setSpan(clickableSpan, index, index + b.getProtocolName().length() + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
            mBinding.tvRule.setText(spannableString);
            // ClickableSpan only reacts to taps when the TextView has LinkMovementMethod.
            mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * With isCheck true, a shared listener is created that stores the picked bank and shows its
     * name. The dialog opens at once from the cached list, or after the list has been loaded.
     */
    private void requestBankList(boolean isCheck) {
        if (isCheck && onItemClickListener == null) {
            onItemClickListener = new JalmevanWalletBankSimpleListDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(BankSimpleBean bankSimpleBean) {
                    mBankSimpleBean = bankSimpleBean;
                    mBinding.tvCardBank.setText(bankSimpleBean.getBankName());
                }
            };
        }
        if (!NoNullUtils.isEmptyOrNull(bankList)) {
            JalmevanWalletBankSimpleListDialogFragment.newInstance(bankList, onItemClickListener).show(getFragmentManager(), "banlist");
            return;
        }

        RequestParem param = JalmevanWalletRequestParamUtils.getJalmevanWalletBankSimpleList();
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<BankSimpleBean>(BankSimpleBean.class) {
            @Override
            public boolean onSuccess(List<BankSimpleBean> beans) throws Exception {
                // The list is cleared before it is refilled, so a repeated load cannot duplicate
                // banks. An empty response leaves it empty, and the next tap requests it again.
                bankList.clear();
                bankList.addAll(beans);
                JalmevanWalletBankSimpleListDialogFragment.newInstance(bankList, onItemClickListener).show(getFragmentManager(), "banlist");
                return super.onSuccess(beans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    // Failed requests show the server message. On success the dialog has already
                    // been shown from onSuccess.
                    AlyToast.show(resultMessage.getMessage());
                }
                super.onEnd(resultMessage);
            }
        });
    }

    private void requestSMSCode(String phone) {
        // The second argument is passed as null here, whereas the remove-card dialog passes a
        // fixed code.
        RequestParem param = JalmevanWalletRequestParamUtils.getJalmevanWalletGetSMSCode(phone, null);
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<RandomPasswordBean>(RandomPasswordBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The countdown starts when the request begins, not when it succeeds, so the
                // button is occupied while the request is in flight.
                mBinding.getCodeTV.onStartCountDown();
            }

            @Override
            public boolean onSuccess(RandomPasswordBean bean) throws Exception {
                // In debug configuration the code returned by the server is written into the input
                // field.
                if (Config.isDebug)
                    mBinding.etSmsCode.setText(bean.getRandomPassword());
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    // Stopping the countdown on failure lets the user request a code again
                    // straight away.
                    mBinding.getCodeTV.onStopCountDown();
                }
                super.onEnd(resultMessage);
            }
        });
    }

    private void getJalmevanWalletProtocol() {
        RequestParem param = JalmevanWalletRequestParamUtils.getJalmevanWalletProtocol();
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<RegisterProtocolBean>(RegisterProtocolBean.class) {
            @Override
            public boolean onSuccess(RegisterProtocolBean bean) throws Exception {
                setProtocolData(bean);
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Unlike the other requests, this one calls super first and then shows a
                // warning-style toast.
                if (!resultMessage.isSuccess())
                    AlyToast.showWarningToast(resultMessage.getMessage());
            }
        });
    }

    //点击下一步调用开户申请接口
    private void requestRegisterAccount() {
        // Both mBankSimpleBean (guaranteed by check()) and addressbean (from the arguments) are
        // read directly. Text fields are trimmed the same way check() trimmed them.
        RequestParem param = JalmevanWalletRequestParamUtils.getJalmevanWalletRegister(name, industryCode,
                mBinding.etCardNum.getText().toString().trim(), mBankSimpleBean.getBankName(),
                mBankSimpleBean.getBankCode(), mBinding.etCardPhone.getText().toString().trim(),
                mBinding.etSmsCode.getText().toString().trim(),
                addressbean.getProvinceId(), addressbean.getCityId(),
                addressbean.getAreaId(), addressDetail, infoServerSign);
        IonNetInterface.get().doRequest(param, new BaseDialogRequestLisenter<WalletInfoRegisterResultBean>(this, WalletInfoRegisterResultBean.class, "开户申请中...") {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(WalletInfoRegisterResultBean bean) throws Exception {
                // Statuses 7 and 5 are both handled as success. Status 1 only shows the server
                // message, and any other status does nothing here beyond super.
                if (bean.getStatus() == 7 || bean.getStatus() == 5) {
                    //成功
                    if (!NoNullUtils.isEmpty(bean.getPageContent())) {
                        // Posting the event also reaches this fragment's own handleMsg, which
                        // calls finishAll in addition to the call below.
                        EventBus.getDefault().post(new JalmevanWalletRegisterSuccessEvent());
                        JalmevanWalletJumpUtils.toWebViewActivity(mActivity, null, false, bean.getPageContent());
                        finishAll();
                    } else {
                        // A success without page content moves on to step three, passing 2.
                        JalmevanWalletJumpUtils.toJalmevanWalletRegisterThreeFragment(mActivity, 2);
                    }
                } else if (bean.getStatus() == 1) {
                    AlyToast.show(bean.getMsg());
                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * Delivered on the main thread for each posted JalmevanWalletRegisterSuccessEvent. Any
     * non-null event closes the whole flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletRegisterSuccessEvent msg) {
        if (msg != null) {
            finishAll();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onCreate, so the bus holds no reference
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
