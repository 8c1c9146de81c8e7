/*
 * Hosts ReleasePostFragment in the BaseActivity shell, passing the launching intent's extras to it
 * as fragment arguments.
 */
package cn.com.jalmevan.community.vp.release;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 帖子发表页面
 **/
public class ReleasePostActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, ReleasePostFragment.class.getName(),getIntent().getExtras());
    }
}
