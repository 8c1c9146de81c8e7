/*
 * Hosts BrandGoodsListFragment, passing the launching intent's extras to it unchanged as the
 * fragment's arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandGoodsListActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return  Fragment.instantiate(this, BrandGoodsListFragment.class.getName(), getIntent().getExtras());
    }
}
