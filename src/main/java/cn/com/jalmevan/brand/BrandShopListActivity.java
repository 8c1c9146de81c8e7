/*
 * Hosts BrandShopListFragment and passes the launching intent's extras on as its arguments, so a
 * "key-id" extra reaches it.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandShopListActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BrandShopListFragment.class.getName(), getIntent().getExtras());
    }
}
