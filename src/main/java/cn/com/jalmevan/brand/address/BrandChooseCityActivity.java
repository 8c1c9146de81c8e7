/*
 * Hosts BrandChooseCityFragment, passing the launching Intent's extras on as the fragment's
 * arguments.
 */
package cn.com.jalmevan.brand.address;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandChooseCityActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BrandChooseCityFragment.class.getName(),
                getIntent().getExtras());
    }
}
