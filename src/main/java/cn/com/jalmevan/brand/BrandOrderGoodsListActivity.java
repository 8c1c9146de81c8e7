/*
 * Hosts BrandOrderGoodsListFragment and passes the launching intent's extras on as the fragment's
 * arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandOrderGoodsListActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,BrandOrderGoodsListFragment.class.getName(),getIntent().getExtras());
    }
}
