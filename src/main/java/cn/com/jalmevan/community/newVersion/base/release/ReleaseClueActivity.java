/*
 * Hosts ReleaseClueFragment, handing it the launching intent's extras as its arguments, which is
 * where the post id is read.
 */
package cn.com.jalmevan.community.newVersion.base.release;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ReleaseClueActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, ReleaseClueFragment.class.getName(), getIntent().getExtras());
    }
}
