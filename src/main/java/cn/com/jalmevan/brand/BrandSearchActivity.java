/*
 * Hosts BrandSearchMainFragment without passing any arguments to it.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandSearchActivity extends BaseActivity{

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,BrandSearchMainFragment.class.getName());
    }
}
