/*
 * Hosts the settings screen. getFragment builds a SettingFragment, passes it the launching
 * intent's extras as arguments and keeps a reference to it.
 */
package cn.com.jalmevan.usercenter.setting;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SettingActivity extends BaseActivity<SettingFragment> {
    private SettingFragment fragment;

    @Override
    protected Fragment getFragment() {
        return fragment = (SettingFragment) Fragment.instantiate(this, SettingFragment.class.getName(), getIntent().getExtras());
    }
}
