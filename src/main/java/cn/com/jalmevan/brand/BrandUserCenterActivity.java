package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Hosts BrandUserCenterFragment; unlike the shop list, no intent extras are passed on to it.
 */
public class BrandUserCenterActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,BrandUserCenterFragment.class.getName());
    }
}
