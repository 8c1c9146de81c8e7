/*
 * Hosts ReleasePostFragment818 in the base activity, passing the launching intent's extras to it
 * as its arguments.
 */
package cn.com.jalmevan.community.newVersion.base.release;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ReleasePostActivity818 extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, ReleasePostFragment818.class.getName(), getIntent().getExtras());
    }
}
