/*
 * Hosts the general settings page by giving the base activity a new UniversalSettingFragment from
 * getFragment.
 */
package cn.com.jalmevan.usercenter.setting.universal;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class UniversalSettingActivity extends BaseActivity<UniversalSettingFragment> {

	private UniversalSettingFragment fragment;

	@Override
	protected Fragment getFragment() {
		return fragment = new UniversalSettingFragment();
	}

}
