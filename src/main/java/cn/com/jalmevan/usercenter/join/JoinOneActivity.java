/*
 * Activity shell hosting JoinOneFragment, passing the launching intent's extras on as its
 * arguments.
 */
package cn.com.jalmevan.usercenter.join;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class JoinOneActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,JoinOneFragment.class.getName(),getIntent().getExtras());
    }
}
