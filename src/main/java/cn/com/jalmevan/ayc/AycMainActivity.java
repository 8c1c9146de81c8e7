/*
 * Hosts the role-selection fragment, created by class name with the launching intent's extras
 * passed through as its arguments.
 */
package cn.com.jalmevan.ayc;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class AycMainActivity extends BaseActivity{
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, AycFirstWelcomeFragment.class.getName(), getIntent().getExtras());
    }
}
