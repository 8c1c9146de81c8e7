/*
 * Gives its base activity a UserListFragment built by Fragment.instantiate, with the launching
 * intent's extras as the fragment's arguments.
 */
package cn.com.jalmevan.usercenter.userlist;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class UserListActivity extends BaseActivity<UserListFragment> {
    private UserListFragment fragment;

    @Override
    protected Fragment getFragment() {
        return fragment = (UserListFragment) Fragment.instantiate(this, UserListFragment.class.getName(),getIntent().getExtras());
    }
}
