/*
 * Hosts ImMsgFolderFragment and passes it the launching intent's extras as its arguments.
 */
package cn.com.jalmevan.im.imdialog;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ImDialogActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, ImMsgFolderFragment.class.getName(), getIntent().getExtras());
    }
}
