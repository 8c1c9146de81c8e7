/*
 * Hosts ClubMainFragment and passes it the intent's extras as its arguments.
 */
package cn.com.jalmevan.community.vp.club;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ClubMainActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, ClubMainFragment.class.getName(), getIntent().getExtras());
    }
}
