/*
 * Hosts CloudManageEditFragment through BaseActivity's getFragment hook, handing it the launching
 * intent's extras as its arguments.
 */
package cn.com.jalmevan.usercenter.graborder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class CloudManageEditActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, CloudManageEditFragment.class.getName(), getIntent().getExtras());
    }


}
