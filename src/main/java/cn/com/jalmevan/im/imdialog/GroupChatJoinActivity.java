/*
 * Hosts one fragment, the class named by the "key-fragment-name" extra or the join-check fragment
 * when that extra is absent, with the intent's extras as its arguments.
 */
package cn.com.jalmevan.im.imdialog;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class GroupChatJoinActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String name = getIntent().getStringExtra("key-fragment-name");
        if (null != name) {
            return Fragment.instantiate(this, name, getIntent().getExtras());
        } else {
            return Fragment.instantiate(this, GroupChatJoinCheckFragment.class.getName(), getIntent().getExtras());
        }
    }
}
