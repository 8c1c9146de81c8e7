/*
 * Activity shell hosting JoinThreeFragment, passing the launching intent's extras on as its
 * arguments.
 */
package cn.com.jalmevan.usercenter.join;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class JoinThreeActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, JoinThreeFragment.class.getName(), getIntent().getExtras());
    }
}
