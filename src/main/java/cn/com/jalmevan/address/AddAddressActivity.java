/*
 * Hosts the add/edit address screen. It reads the Address parcelable under "key-other" from the
 * start bundle and hands it to AddAddressFragment.get, where null means add mode.
 */
package cn.com.jalmevan.address;

import android.os.Bundle;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.address.Address;

public class AddAddressActivity extends BaseActivity {

    private Address address;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        address = bundle.getParcelable("key-other");
    }

    @Override
    protected BaseFragment getFragment() {
        return AddAddressFragment.get(address);
    }
}
