/*
 * Hosts BrandShopInfoFragment, passing it this activity's intent extras as its arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandShopInfoActivity extends BaseActivity{
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BrandShopInfoFragment.class.getName(), getIntent().getExtras());
    }
}
