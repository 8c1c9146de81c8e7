/*
 * Hosts one location fragment chosen by the global Constant.mapModelConfig: 1 selects the AMap
 * LocationAFragment, and any other value selects the Tencent LocationFragment. Both get the
 * launching intent's extras, so the caller must store "key-bean" in the form that fragment reads.
 */
package cn.com.jalmevan.im.location;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.env.Constant;

public class LocationActivity extends BaseActivity<LocationFragment> {
    private LocationFragment fragment;
    private LocationAFragment fragmenta;

    @Override
    protected Fragment getFragment() {
        if (Constant.mapModelConfig == 1) {
            fragmenta = (LocationAFragment) Fragment.instantiate(this, LocationAFragment.class.getName(), getIntent().getExtras());
            return fragmenta;
        }
        fragment = (LocationFragment) Fragment.instantiate(this, LocationFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }
}
