/*
 * Gives its base activity a VisitorListFragment built by Fragment.instantiate, with the launching
 * intent's extras as the fragment's arguments.
 */
package cn.com.jalmevan.usercenter.userlist;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class VisitorListActivity extends BaseActivity<VisitorListFragment> {
    private VisitorListFragment fragment;

    @Override
    protected Fragment getFragment() {
        return fragment = (VisitorListFragment) Fragment.instantiate(this, VisitorListFragment.class.getName(),getIntent().getExtras());
    }
}
