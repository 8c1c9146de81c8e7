/*
 * Hosts GroupMemberKitOutFragment and hands it this activity's intent extras as arguments.
 */
package cn.com.jalmevan.im.imdialog;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class GroupMemberKitOutActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,GroupMemberKitOutFragment.class.getName(),getIntent().getExtras());
    }
}
