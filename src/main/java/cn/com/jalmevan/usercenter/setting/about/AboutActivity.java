/*
 * Hosts the about screen: the activity creates an AboutFragment with the launching intent's extras
 * as its arguments, keeps a reference to it, and reports a fixed page name.
 */
package cn.com.jalmevan.usercenter.setting.about;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class AboutActivity extends BaseActivity<AboutFragment> {

    private AboutFragment fragment;

    @Override
    protected Fragment getFragment() {
        fragment = (AboutFragment) Fragment.instantiate(this, AboutFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "关于俺来也页";
    }
}
