/*
 * Shows the result of a finished payment. onCreate copies the order code, amount, currency and
 * card text into fields, and initSuccessView writes the amount and card text into the bound
 * layout, wires the finish button and then shows the success state of the loading base.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentPaySuccessBinding;
import cn.zalbetix.base.common.utils.app.BarUtils;

/**
 * 支付成功页面
 */
public class JalmevanPaySuccessFragment extends BaseBindingLoadingFragment<AnlaiyepayFragmentPaySuccessBinding> {

    private String orderCode;
    private String txnAmt;
    private String currencyCode;
    private String cardInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderCode = bundle.getString("orderCode");
            txnAmt = bundle.getString("txnAmt");
            currencyCode = bundle.getString("currencyCode");
            cardInfo = bundle.getString("cardInfo");
        }

        // Styles the activity's status bar in white whether or not arguments were present.
        BarUtils.setStyle(mActivity, false, true, Color.WHITE);

    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyepay_fragment_pay_success;
    }

    @Override
    public void initToolBar() {

        removeDivider();
        removeTopbanner();
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        mBinding.tvAmount.setText(txnAmt);
        mBinding.tvPayDesc.setText(cardInfo);

        mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through finishAll rather than finishing only this fragment.
                finishAll();
            }
        });

        // Called last, after both texts and the click listener are set.
        showSuccessView();
    }

    /**
     * Left empty because everything shown comes from the arguments, not from a request.
     */
    @Override
    public void onReloadData() {

    }
}
