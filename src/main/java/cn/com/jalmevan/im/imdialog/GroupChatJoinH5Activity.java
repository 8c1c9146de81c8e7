/*
 * Hosts GroupChatJoinH5Fragment and passes this activity's intent extras through as the fragment's
 * arguments.
 */
package cn.com.jalmevan.im.imdialog;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class GroupChatJoinH5Activity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,GroupChatJoinH5Fragment.class.getName(),getIntent().getExtras());
    }
}
