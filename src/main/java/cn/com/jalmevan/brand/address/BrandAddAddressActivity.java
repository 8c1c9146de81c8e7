/*
 * Opens the add-or-edit address screen: the address under "key-other" in the launch bundle is kept
 * and handed to the fragment, and its absence means a new address is being added.
 */
package cn.com.jalmevan.brand.address;

import android.os.Bundle;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.model.BrandAddress;

/**
 * 添加或者编辑收货地址
 */

public class BrandAddAddressActivity extends BaseActivity {

    private BrandAddress address;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        address = bundle.getParcelable("key-other");
    }

    @Override
    protected BaseFragment getFragment() {
        return BrandAddAddressFragment.getInstance(address);
    }
}
