/*
 * Hosts the group-rename fragment, passing the activity's intent extras through as its arguments.
 */
package cn.com.jalmevan.im.imdialog;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ChangeGroupNameActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, ChangeGroupNameFragment.class.getName(), getIntent().getExtras());
    }
}
