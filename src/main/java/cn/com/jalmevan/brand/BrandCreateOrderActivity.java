/*
 * Hosts BrandCreateOrderFragment, handing it the launching intent's extras as its arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandCreateOrderActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BrandCreateOrderFragment.class.getName(), getIntent().getExtras());
    }
}
