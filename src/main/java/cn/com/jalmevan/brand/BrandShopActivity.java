/*
 * Hosts the brand shop screen by building a BrandShopFragment that receives this activity's intent
 * extras as its arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandShopActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BrandShopFragment.class.getName(), getIntent().getExtras());
    }

}
