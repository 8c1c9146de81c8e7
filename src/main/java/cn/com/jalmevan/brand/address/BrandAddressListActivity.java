/*
 * Hosts the address list: it reads the selected address id from "key-string" in the launch extras
 * and builds the list fragment with it. It then forwards back presses to that fragment before the
 * default back handling runs.
 */
package cn.com.jalmevan.brand.address;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BrandAddressListActivity extends BaseActivity {

    private String mAddressId;
    private BrandAddressListFragment mFragment;

    @Override
    protected Fragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAddressId = bundle.getString("key-string");
        }
        mFragment = BrandAddressListFragment.getInstance(mAddressId);
        return mFragment;
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null) {
            mFragment.onBackPressed();
        }
        super.onBackPressed();
    }
}
