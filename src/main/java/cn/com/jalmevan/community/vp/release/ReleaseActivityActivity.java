/*
 * Hosts ReleaseActivityFragment as its only screen, passing the launching intent's extras straight
 * through as the fragment's arguments.
 */
package cn.com.jalmevan.community.vp.release;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ReleaseActivityActivity extends BaseActivity{

	@Override
	protected Fragment getFragment() {
		return Fragment.instantiate(this, ReleaseActivityFragment.class.getName(),getIntent().getExtras());
	}


}
