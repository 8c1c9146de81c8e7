/*
 * Hosts AddressListFragment and passes it the address id from the "key-string" extra, which stays
 * null when the intent has no extras. Back presses reach that fragment before the default handling
 * runs.
 */
package cn.com.jalmevan.address;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class AddressListActivity extends BaseActivity {

	private String mAddressId;
	private AddressListFragment mFragment;
	@Override
	protected Fragment getFragment() {
		Bundle bundle=getIntent().getExtras();
		if (bundle!=null){
			mAddressId = bundle.getString("key-string");
		}
		return mFragment=AddressListFragment.getInstance(mAddressId);
	}

	@Override
	public void onBackPressed() {
		if(mFragment!=null){
			mFragment.onBackPressed();
		}
		super.onBackPressed();
	}
}
