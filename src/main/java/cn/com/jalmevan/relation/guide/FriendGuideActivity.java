/*
 * Hosts FriendGuideFragment and hands it the launching intent's extras as arguments, so the
 * fragment can read its flags.
 */
package cn.com.jalmevan.relation.guide;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class FriendGuideActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, FriendGuideFragment.class.getName(), getIntent().getExtras());
    }


}
