/*
 * Shows a layout whose toOldSupermarket view opens the supermarket activity, and during view setup
 * sends the buy-main request with a String listener that overrides nothing.
 */
package cn.com.jalmevan.main;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

public class BuySupermarketFragment extends BaseFragment implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.buy_fragment_supermarket;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.toOldSupermarket).setOnClickListener(this);

        request(RequestParemUtils.getBuyMain(),

                new RequestListner<String>(String.class) {
                }
        );
    }


    /**
     * Every click routed here opens the supermarket activity; only toOldSupermarket is registered
     * with this listener.
     */
    @Override
    public void onClick(View v) {
        JumpUtils.toBuySuperMarketActivity(mActivity);
    }
}
