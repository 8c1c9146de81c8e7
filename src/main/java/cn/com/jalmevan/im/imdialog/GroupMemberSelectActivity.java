/*
 * Hosts GroupMemberSelectFragment, handing the launching intent's extras straight through as the
 * fragment's arguments.
 */
package cn.com.jalmevan.im.imdialog;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class GroupMemberSelectActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, GroupMemberSelectFragment.class.getName(), getIntent().getExtras());
    }

}
