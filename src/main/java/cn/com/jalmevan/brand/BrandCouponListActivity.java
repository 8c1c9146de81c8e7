/*
 * Hosts BrandCouponListFragment, handing it the launching intent's extras as its arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandCouponListActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BrandCouponListFragment.class.getName(), getIntent().getExtras());
    }
}
