/*
 * Lets the user bind a bank card to the wallet. The user's name arrives as a fragment argument,
 * the bank is picked from a list fetched from the server, and an SMS code is requested for the
 * bank's reserved phone number. Tapping next runs check(), and only when every field passes does
 * it send the add-card request; on success the result screen opens. On start the protocol text is
 * fetched and turned into a tappable link. The fragment listens on EventBus from onCreate to
 * onDestroy and calls finishAllNoAnim when a payment-success event arrives.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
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
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletPaySuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.BankSimpleBean;
import cn.com.jalmevan.anlaiyewallet.model.RandomPasswordBean;
import cn.com.jalmevan.anlaiyewallet.model.RegisterProtocolBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentAddCardBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalmevanWalletAddCardFragment extends BaseBindingFragment {

    /**
     * Set in initView(LayoutInflater, ViewGroup). Every other method reaches views through it, so
     * they must run after inflation.
     */
    AnlaiyewalletFragmentAddCardBinding mBinding;
    private String name;
    /**
     * Cache of banks. Once it is filled, later bank taps open the dialog without another request.
     */
    private ArrayList<BankSimpleBean> bankList = new ArrayList<>();
    /**
     * Null until a bank is picked in the dialog. check() blocks submission while it is null or has
     * no bank code, which lets requestAddCard read it directly.
     */
    private BankSimpleBean mBankSimpleBean;
    /**
     * Created on the first bank tap and handed to every dialog instance after that.
     */
    private JalmevanWalletBankSimpleListDialogFragment.OnItemClickListener onItemClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#f8f8f8"));
        if (getArguments() != null) {
            // Shown in tvTrueName; requestAddCard later reads it back from that field as the
            // cardholder name.
            name = getArguments().getString("key-name");
        }

    }

    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.anlaiyewallet_fragment_add_card, viewGroup, false);
        return mBinding.getRoot();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        topBanner.setBackColor(Color.parseColor("#f8f8f8"));
        setCenter("添加银行卡");
    }

    @Override
    protected void initView(Bundle bundle) {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every field check passes.
                if (check()) {
                    requestAddCard();
                }
            }
        });

        mBinding.ivPhotoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlyToast.show("拍照上传todo");

            }
        });

        mBinding.getCodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The phone is trimmed both before the empty check and before sending, so input
                // made only of spaces is rejected.
                if (NoNullUtils.isEmpty(mBinding.etCardPhone.getText().toString().trim())) {
                    AlyToast.show("请输入银行预留手机号");
                    return;
                }
                requestSMSCode(mBinding.etCardPhone.getText().toString().trim());

            }
        });

        // Sets the count-down length and the idle label of the send-code button; the count-down
        // itself starts in requestSMSCode.
        mBinding.getCodeTV.setMaxTime(60);
        mBinding.getCodeTV.setStartText("发送验证码");
        mBinding.getCodeTV.setOnCountDownListener(new CstCountDownTextView.OnCountDownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCountDowning(int currentTime) {

            }

            @Override
            public void onStop() {

            }
        });


        mBinding.tvCardBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Always asks for the dialog; the list is fetched only when nothing is cached yet.
                requestBankList(true);


            }
        });
        // name may be null when no arguments were passed.
        mBinding.tvTrueName.setText(name);

        // Passing null changes nothing, so tvRule keeps its layout text until the protocol request
        // returns.
        setProtocolData(null);
        getJalmevanWalletProtocol();

    }

    /**
     * Checks run in form order and stop at the first failure, each with its own toast. For
     * example, a card number with no bank chosen shows the select-bank message and returns false.
     * The agreement box is checked last.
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

    private void setProtocolData(final RegisterProtocolBean protocolBean) {

        if (protocolBean != null && !NoNullUtils.isEmpty(protocolBean.getProtocolName())) {

            // The prefix 我已阅读并同意 has 7 characters, so a span from 7 to the end covers the
            // book-title marks and the name. A 4-character name gives length 13 and a span from 7
            // to 13.
            SpannableString spannableString = new SpannableString("我已阅读并同意《" + protocolBean.getProtocolName() + "》");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    JumpUtils.toWebViewActivity(mActivity, protocolBean.getProtocolUrl(),
                            protocolBean.getProtocolName());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The link text is drawn green without the default underline.
                    ds.setColor(getResources().getColor(R.color.green_26ad60));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tvRule.setText(spannableString);
            // Without LinkMovementMethod, the TextView would not deliver taps to the
            // ClickableSpan.
            mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void getJalmevanWalletProtocol() {
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletProtocol();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<RegisterProtocolBean>(RegisterProtocolBean.class) {
            @Override
            public boolean onSuccess(RegisterProtocolBean data) throws Exception {
                // Fills in the link before the base listener's own success handling runs.
                setProtocolData(data);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {

                super.onEnd(resultMessage);
                // On failure, the server message is shown after the base class has finished its
                // end handling.
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });
    }

    private void requestBankList(boolean showDialog) {

        // Only the first call that asks for a dialog builds the listener. Picking a bank stores
        // the bean and shows its name on the bank field.
        if (showDialog && onItemClickListener == null) {
            onItemClickListener = new JalmevanWalletBankSimpleListDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(BankSimpleBean bean) {
                    mBankSimpleBean = bean;
                    mBinding.tvCardBank.setText(bean.getBankName());

                }
            };
        }

        // A cached, non-empty list skips the network and opens the dialog at once.
        if (!NoNullUtils.isEmptyOrNull(bankList)) {
            JalmevanWalletBankSimpleListDialogFragment.newInstance(bankList, onItemClickListener).show(getFragmentManager(), "banlist");
            return;
        }

        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletBankSimpleList();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<BankSimpleBean>(BankSimpleBean.class) {

            @Override
            public boolean onSuccess(List<BankSimpleBean> data) throws Exception {
                // The cache is replaced rather than appended to, so a refetch never duplicates
                // banks.
                bankList.clear();
                bankList.addAll(data);
                JalmevanWalletBankSimpleListDialogFragment.newInstance(bankList, onItemClickListener).show(getFragmentManager(), "banlist");
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Errors are shown in a toast before the base class ends the request.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                super.onEnd(resultMessage);
            }
        });
    }

    private void requestSMSCode(String bankReservePhone) {
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletGetSMSCode(bankReservePhone,"105324");
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<RandomPasswordBean>(RandomPasswordBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                // The count-down starts as soon as the request begins; onEnd stops it again on
                // failure.
                mBinding.getCodeTV.onStartCountDown();
            }

            @Override
            public boolean onSuccess(RandomPasswordBean data) throws Exception {
                // Only in debug builds is the returned code copied into the SMS field.
                if(Config.isDebug){
                    mBinding.etSmsCode.setText(data.getRandomPassword());
                }
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    mBinding.getCodeTV.onStopCountDown();
                }
                super.onEnd(resultMessage);
            }
        });
    }

    private void requestAddCard() {
        // Sends the trimmed name, card number, chosen bank name and code, phone and SMS code.
        // mBankSimpleBean is non-null here because check() ran first.
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletAddCard(mBinding.tvTrueName.getText().toString().trim(), mBinding.etCardNum.getText().toString().trim(),
                mBankSimpleBean.getBankName(), mBankSimpleBean.getBankCode(), mBinding.etCardPhone.getText().toString().trim(), mBinding.etSmsCode.getText().toString().trim());
        IonNetInterface.get().doRequest(requestParem, new BaseDialogRequestLisenter<String>(this, String.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                // The success message embeds the bank field text, as 您已成功添加 + bank name + 储蓄卡.
                JalmevanWalletJumpUtils.toJalmevanWalletRegisterThreeFragment(mActivity, 2, "绑卡成功", "您已成功添加" + mBinding.tvCardBank.getText().toString().trim() + "储蓄卡");
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    // A failure only shows a toast; the form keeps its input.
                    AlyToast.show(resultMessage.getMessage());
                }
                super.onEnd(resultMessage);
            }
        });

    }

    /**
     * Delivered on the main thread. Any non-null event triggers finishAllNoAnim.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletPaySuccessEvent event) {
        if (event != null) {
            finishAllNoAnim();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
