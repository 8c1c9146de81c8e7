/*
 * Hosts MarketOrderDetailsFragment, created by class name, and passes the launching intent's
 * extras to it as the fragment's arguments.
 */
package cn.com.jalmevan.usercenter.marketorder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MarketOrderDetailsActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,MarketOrderDetailsFragment.class.getName(),getIntent().getExtras());
    }
}
