/*
 * Hosts the breakfast order creation screen by instantiating BreakfastOrderFragment with no
 * arguments, so this intent's extras are not passed on.
 */
package cn.com.jalmevan.alybuy.breakfast;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BreakfastCreateOrderActivity extends BaseActivity {
	@Override
	protected Fragment getFragment() {
		return Fragment.instantiate(this,
				BreakfastOrderFragment.class.getName());
	}
}
