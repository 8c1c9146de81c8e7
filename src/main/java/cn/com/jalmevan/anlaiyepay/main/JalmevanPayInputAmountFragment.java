/*
 * Shows the amount-entry screen for a scanned payment code. onCreate copies the order code,
 * currency, payee name, preset amount and payee comments out of the parcelable "key-bean"
 * argument, and initView then fills the views from those fields. When the code carries an amount,
 * the field is locked. Otherwise the user types an amount, and the pay button turns active only
 * when that text converts to a positive value. Tapping pay sends the order code, the typed text
 * and the currency on to the pay-detail screen. The fragment listens on the EventBus between
 * onCreateView and onDestroyView and closes everything when a payment-success event arrives.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanPaySuccessEvent;
import cn.com.jalmevan.anlaiyepay.model.QRResultBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyepay.utils.MoneyUtils;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentInputAmountBinding;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.zalbetix.base.common.utils.app.BarUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//扫码支付输入金额页面fragment
public class JalmevanPayInputAmountFragment extends BaseBindingFragment {
    AnlaiyepayFragmentInputAmountBinding mBinding;
    private String orderCode;
    private String currencyCode;
    private String payeeName;
    private String txnAmt;
    private String payeeComments;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("支付");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setBgColor(Color.WHITE);
        topBanner.setCentreTextColor(Color.BLACK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置导航栏背景白色，字体黑色
        BarUtils.setStyle(mActivity, false, true, Color.WHITE);
        // With no arguments or no bean, all five fields stay null, so initView shows an empty
        // payee name, an editable amount and no comment row.
        if (getArguments() == null) {
            return;
        }
        QRResultBean qrResultBean = getArguments().getParcelable("key-bean");
        if (qrResultBean == null) {
            return;
        }
        this.orderCode = qrResultBean.getOrderCode();
        this.currencyCode = qrResultBean.getCurrencyCode();
        this.payeeName = qrResultBean.getPayeeName();
        this.txnAmt = qrResultBean.getTxnAmt();
        this.payeeComments = qrResultBean.getPayeeComments();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup viewGroup) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.anlaiyepay_fragment_input_amount, viewGroup, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tvPayeeName.setText(payeeName);
        // A preset amount from the code is shown but can't be edited; without one, the field is
        // enabled and the soft keyboard is opened with a delay argument of 800.
        if (!NoNullUtils.isEmpty(txnAmt)) {
            mBinding.etInputAmount.setText(txnAmt);
            mBinding.etInputAmount.setEnabled(false);
        } else {
            mBinding.etInputAmount.setEnabled(true);
            SoftInputUtils.openSoftInput(mActivity, 800);
        }
        if (!NoNullUtils.isEmpty(payeeComments)) {
            mBinding.layoutComment.setVisibility(View.VISIBLE);
            mBinding.tvComment.setText(payeeComments);
        } else {
            mBinding.layoutComment.setVisibility(View.GONE);
        }
        // The button state is worked out again on every edit, so it follows the text as it is
        // typed.
        mBinding.etInputAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setPayButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw field text goes out here untrimmed, while setPayButton trims it before
                // checking.
                JalmevanPayJumpUtils.toJalmevanPayToPayDetailFragment(mActivity, orderCode, mBinding.etInputAmount.getText().toString(), currencyCode);
            }
        });
        // Runs once so the button matches a preset amount, or an empty field, before any edit
        // happens.
        setPayButton();
    }

    private void setPayButton() {
        String inputAmount = mBinding.etInputAmount.getText().toString().trim();
        // The conversion runs before the empty check, so it is also called with "" when the field
        // is blank.
        long inputAmountFen = MoneyUtils.convertYuantoFen(inputAmount);
        if (NoNullUtils.isEmpty(inputAmount)) {
            mBinding.tvPay.setClickable(false);
            mBinding.tvPay.setBackgroundResource(R.drawable.anlaiyepay_btn_gray_d6d6d6_round50);
            mBinding.tvPay.setTextColor(Color.WHITE);
        } else if (inputAmountFen <= 0) {
            mBinding.tvPay.setClickable(false);
            mBinding.tvPay.setBackgroundResource(R.drawable.anlaiyepay_btn_gray_d6d6d6_round50);
            mBinding.tvPay.setTextColor(Color.WHITE);
        } else {
            mBinding.tvPay.setClickable(true);
            mBinding.tvPay.setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
            mBinding.tvPay.setTextColor(Color.parseColor("#2f2f2f"));
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registering here pairs with the unregister in onDestroyView, so events only reach this
        // fragment while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery means finishAllNoAnim runs on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanPaySuccessEvent myEvent) {
        if (myEvent != null) {
            finishAllNoAnim();
        }
    }
}
