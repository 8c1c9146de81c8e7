/*
 * Hosts FriendOrgFragment and hands the launching intent's extras to it as the fragment's
 * arguments.
 */
package cn.com.jalmevan.relation.org;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class FriendOrgActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, FriendOrgFragment.class.getName(), getIntent().getExtras());
    }
}
