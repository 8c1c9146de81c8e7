package cn.com.jalmevan.relation;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Host of the friend, class and organisation screens that JumpUtils and AppMsgJumpUtils open:
 * shows the fragment class named by "key-fragment-name", with the launch extras as its arguments.
 */
public class FriendCommonActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String className = getIntent().getStringExtra("key-fragment-name");
        if (className == null) {
            // Nothing named: the base activity shows no page.
            return null;
        }
        // The class needs a public no-argument constructor. If the name cannot be found or built,
        // an exception is thrown. With no extras, the arguments are null.
        return Fragment.instantiate(this, className, getIntent().getExtras());
    }
}
