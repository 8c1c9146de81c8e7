/*
 * Hosts a BrandOrderDetailFragment, instantiated by class name with this activity's intent extras
 * as its arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandOrderDetailActivity extends BaseActivity{
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,BrandOrderDetailFragment.class.getName(),getIntent().getExtras());
    }
}
