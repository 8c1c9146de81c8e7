/*
 * Hosts GrabOrderVerifySuccessFragment and hands it the launching intent's extras as arguments, in
 * the same way as the list activity.
 */
package cn.com.jalmevan.usercenter.graborder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class GrabOrderVerifySuccessActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, GrabOrderVerifySuccessFragment.class.getName(), getIntent().getExtras());
    }
}
