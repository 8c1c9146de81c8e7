/*
 * Hosts BrandGoodsDetailFragment, passing the launching intent's extras to it unchanged as the
 * fragment's arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandGoodsDetailActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BrandGoodsDetailFragment.class.getName(), getIntent().getExtras());
    }
}
