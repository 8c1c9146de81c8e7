/*
 * Hosts BrandOrderListFragment, using the intent's extras as its arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandOrderListActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate( this,BrandOrderListFragment.class.getName(),getIntent().getExtras());
    }
}
