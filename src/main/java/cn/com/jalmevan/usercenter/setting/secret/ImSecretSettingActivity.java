/*
 * Hosts the chat-permission fragment on this screen, creating it through Fragment.instantiate with
 * the launching intent's extras, so any bean passed in reaches the fragment as its arguments.
 */
package cn.com.jalmevan.usercenter.setting.secret;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ImSecretSettingActivity extends BaseActivity<ImSecretSettingFragment> {
    private ImSecretSettingFragment fragment;
    @Override
    protected Fragment getFragment() {
        return fragment = (ImSecretSettingFragment) Fragment.instantiate(this,ImSecretSettingFragment.class.getName(), getIntent().getExtras());
    }

    @Override
    protected String getPageName() {
        return "谁可以和我聊天页";
    }


}
