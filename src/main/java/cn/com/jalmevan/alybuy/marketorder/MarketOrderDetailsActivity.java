/*
 * Hosts the order details screen: BaseActivity receives a MarketOrderDetailsFragment whose
 * arguments are this activity's intent extras.
 */
package cn.com.jalmevan.alybuy.marketorder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 订单详情
 */
public class MarketOrderDetailsActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, MarketOrderDetailsFragment.class.getName(), getIntent().getExtras());
    }
}
