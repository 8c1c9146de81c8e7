/*
 * Shows the screen reached after a completed trade: a centred title reading "transaction
 * successful", a back button, links to this order's detail and to the main screen, and an embedded
 * GuessLikeProductFragment below. The order id is read from the arguments in onCreate and used
 * only when the detail link is tapped.
 */
package cn.com.telsalia.transaction.order;

import android.os.Bundle;
import android.view.View;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.product.GuessLikeProductFragment;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;

public class OrderFinishFragment extends BaseFragment {
    private String orderId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read once here and read again by the detail link's listener at click time, so
        // a missing "key-string" entry leaves it null.
        orderId = bundle.getString("key-string");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("交易成功");
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.yjj_tv_view_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toOrderDetailFragmentClearTop(mActivity, orderId);
            }
        });
        findViewById(R.id.yjj_tv_to_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toMainFragmentClearTop(mActivity, 0);
            }
        });
        // commitAllowingStateLoss lets the replace go through even after the fragment state has
        // been saved, at the cost of that change not being restored.
        mFragmentManager.beginTransaction().replace(R.id.yjj_frameLayout, GuessLikeProductFragment.getInstance(2, true)).commitAllowingStateLoss();
    }

}
