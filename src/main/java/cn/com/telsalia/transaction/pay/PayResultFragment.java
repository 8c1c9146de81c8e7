/*
 * Shows the outcome of a payment and offers jumps to the order list or the home screen. onCreate
 * reads the result code and order id from the arguments and, on success, posts a sticky
 * PayCallBackEvent. initToolBar and initView then choose the title and the visible text from that
 * code: 1 means success, 0 means failure, and any other value shows neither.
 */
package cn.com.telsalia.transaction.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.telsalia.rx.BaseRxFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.utils.NoNullUtils;

import org.greenrobot.eventbus.EventBus;

public class PayResultFragment extends BaseRxFragment {
    private int result;
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "key-int" are shown
            // as a failure.
            result = bundle.getInt("key-int");
            orderId = bundle.getString("key-id");
            if (result == 1) {
                // Posted sticky so that a subscriber registering later still receives it; it is
                // posted only when the result is 1.
                EventBus.getDefault().postSticky(new PayCallBackEvent());
            }
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (result == 0) {
            setCenter("支付失败");
        } else if (result == 1) {
            setCenter("支付成功");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transaction_fragment_pay_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView successTV = findViewById(R.id.yjj_paySuccessTV);
        TextView failTV = findViewById(R.id.yjj_payFailTV);
        if (result == 0) {
            successTV.setVisibility(View.GONE);
            failTV.setVisibility(View.VISIBLE);
        } else if (result == 1) {
            successTV.setVisibility(View.VISIBLE);
            failTV.setVisibility(View.GONE);
        } else {
            // Any result other than 0 or 1 hides both texts and leaves the title unset.
            successTV.setVisibility(View.GONE);
            failTV.setVisibility(View.GONE);
        }
        View toOrderDetail = findViewById(R.id.yjj_toOrderDetailTV);
        NoNullUtils.setOnClickListener(toOrderDetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failure opens the order list with "1000", and every other result, including
                // unknown codes, opens it with "1001"; finishAll then closes this screen.
                if (result == 0) {
                    JumpTransactionUtils.toOrderListFragmentClearTop(mActivity, "1000");
                } else {
                    JumpTransactionUtils.toOrderListFragmentClearTop(mActivity, "1001");
                }
                finishAll();
            }
        });
        final View toHomeTV = findViewById(R.id.yjj_toHomeTV);
        NoNullUtils.setOnClickListener(toHomeTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen with 0 whatever the result was, then calls finishAll.
                JumpTransactionUtils.toMainFragmentClearTop(mActivity, 0);
                finishAll();
            }
        });
    }


}
