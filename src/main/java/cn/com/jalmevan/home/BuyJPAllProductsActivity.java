/*
 * Hosts a BuyJPAllProductsFragment, passing the launching intent's extras through as the
 * fragment's arguments.
 */
package cn.com.jalmevan.home;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BuyJPAllProductsActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return  Fragment.instantiate(this, BuyJPAllProductsFragment.class.getName(), getIntent().getExtras());
    }
}
