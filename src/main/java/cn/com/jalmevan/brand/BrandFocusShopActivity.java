/*
 * Hosts BrandFocusShopFragment as the single screen of a BaseActivity, created by class name.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandFocusShopActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BrandFocusShopFragment.class.getName());
    }
}
