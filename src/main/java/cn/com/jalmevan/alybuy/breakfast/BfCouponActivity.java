/*
 * Hosts the breakfast coupon screen by creating BfNewCouponFragment with this activity's intent
 * extras as its arguments.
 */
package cn.com.jalmevan.alybuy.breakfast;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.alybuy.breakfast.youhuiactivity.BfNewCouponFragment;
import cn.com.jalmevan.base.BaseActivity;

public class BfCouponActivity extends BaseActivity {

	@Override
	protected Fragment getFragment() {
		return Fragment.instantiate(this,
				BfNewCouponFragment.class.getName(), getIntent().getExtras());
	}

}
