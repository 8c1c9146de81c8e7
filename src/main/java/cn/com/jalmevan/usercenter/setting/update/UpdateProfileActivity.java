/*
 * Hosts UpdateProfileFragment, building it with the launching intent's extras as arguments and
 * keeping the created instance in a field.
 */
package cn.com.jalmevan.usercenter.setting.update;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class UpdateProfileActivity extends BaseActivity<UpdateProfileFragment> {
    private UpdateProfileFragment fragment;

    @Override
    protected Fragment getFragment() {
        return fragment = (UpdateProfileFragment) Fragment.instantiate(this, UpdateProfileFragment.class.getName(), getIntent().getExtras());
    }


}
