/*
 * Hosts the brand home screen by returning a new BrandIndexFragment from getFragment.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandMainActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BrandIndexFragment.class.getName());
    }

}
