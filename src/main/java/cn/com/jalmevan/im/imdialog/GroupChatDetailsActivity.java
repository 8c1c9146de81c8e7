/*
 * Picks the fragment to host from the intent: the class named by the fragment-name extra when
 * present, otherwise the group details fragment. Either way, the intent extras become its
 * arguments.
 */
package cn.com.jalmevan.im.imdialog;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class GroupChatDetailsActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String fragmentName = getIntent().getStringExtra("key-fragment-name");
        Fragment fragment = null;
        if (fragmentName != null) {
            fragment = Fragment.instantiate(this, fragmentName, getIntent().getExtras());
        } else {
            fragment = Fragment.instantiate(this, GroupChatDetailsFragment.class.getName(), getIntent().getExtras());
        }
        return fragment;
    }
}
