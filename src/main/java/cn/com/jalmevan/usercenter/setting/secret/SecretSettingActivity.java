/*
 * Hosts the privacy settings fragment, creating it through Fragment.instantiate so the launching
 * intent's extras become the fragment's arguments.
 */
package cn.com.jalmevan.usercenter.setting.secret;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SecretSettingActivity extends BaseActivity<SecretSettingFragment> {
    private SecretSettingFragment fragment;
    @Override
    protected Fragment getFragment() {
        return fragment = (SecretSettingFragment) Fragment.instantiate(this,SecretSettingFragment.class.getName(), getIntent().getExtras());
    }


}
