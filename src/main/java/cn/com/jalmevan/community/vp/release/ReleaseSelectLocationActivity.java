/*
 * Hosts ReleaseSelectLocationFragment as its screen, creating it with the launching intent's
 * extras as its arguments and keeping a reference to it.
 */
package cn.com.jalmevan.community.vp.release;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ReleaseSelectLocationActivity extends BaseActivity<ReleaseSelectLocationFragment> {
    private ReleaseSelectLocationFragment fragment;

    @Override
    protected Fragment getFragment() {
        fragment = (ReleaseSelectLocationFragment) Fragment.instantiate(this, ReleaseSelectLocationFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

}
