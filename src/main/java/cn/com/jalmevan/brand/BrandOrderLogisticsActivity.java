/*
 * Hosts BrandOrderLogisticsMainFragment, passing this activity's intent extras through as its
 * arguments.
 */
package cn.com.jalmevan.brand;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandOrderLogisticsActivity extends BaseActivity {
	@Override
	protected Fragment getFragment() {
		return Fragment.instantiate(this,
				BrandOrderLogisticsMainFragment.class.getName(),
				getIntent().getExtras());
	}
}
