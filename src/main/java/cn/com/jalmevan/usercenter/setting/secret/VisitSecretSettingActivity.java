/*
 * Hosts the space-visit privacy fragment, creating it through Fragment.instantiate so the
 * launching intent's extras become its arguments.
 */
package cn.com.jalmevan.usercenter.setting.secret;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class VisitSecretSettingActivity extends BaseActivity<VisitSecretSettingFragment> {
    private VisitSecretSettingFragment fragment;
    @Override
    protected Fragment getFragment() {
        return fragment = (VisitSecretSettingFragment) Fragment.instantiate(this,VisitSecretSettingFragment.class.getName(), getIntent().getExtras());
    }
}
