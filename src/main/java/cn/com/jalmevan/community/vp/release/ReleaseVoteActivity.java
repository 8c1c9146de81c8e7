/*
 * Hosts the vote-release screen, creating ReleaseVoteFragment with the launching intent's extras
 * as its arguments.
 */
package cn.com.jalmevan.community.vp.release;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ReleaseVoteActivity extends BaseActivity{
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,ReleaseVoteFragment.class.getName(),getIntent().getExtras());
    }
}
