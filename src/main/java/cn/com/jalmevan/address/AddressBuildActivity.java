/*
 * Hosts AddressBuildFragment, created through Fragment.instantiate with the launching intent's
 * extras as its arguments.
 */
package cn.com.jalmevan.address;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class AddressBuildActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, AddressBuildFragment.class.getName(), getIntent().getExtras());
    }
}
