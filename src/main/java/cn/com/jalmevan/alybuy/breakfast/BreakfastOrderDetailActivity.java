/*
 * Hosts the breakfast order detail screen for an order id taken from the extras; without extras a
 * null id is passed, and a missing key gives "-1".
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BreakfastOrderDetailActivity extends BaseActivity {

	private String mOrderId;

	@Override
	protected Fragment getFragment() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mOrderId = extras.getString("key-string", "-1");
		}
		return BreakfastOrderDetailFragment.getInstance(mOrderId);
	}
}
