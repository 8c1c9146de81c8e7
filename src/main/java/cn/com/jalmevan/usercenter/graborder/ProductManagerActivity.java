/*
 * Hosts ProductManagerFragment and hands the launching intent's extras to it unchanged as its
 * arguments bundle.
 */
package cn.com.jalmevan.usercenter.graborder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ProductManagerActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {

        return Fragment.instantiate(this, ProductManagerFragment.class.getName(), getIntent().getExtras());
    }
}
