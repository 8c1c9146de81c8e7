/*
 * Hosts the delivery fee statistics main fragment, creating it by class name with the launching
 * intent's extras as its arguments.
 */
package cn.com.jalmevan.saas;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class WalletSaaSActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,
                ShopDeliveryFeeStatisticsMainFragment.class.getName(),
                getIntent().getExtras());
    }
}
