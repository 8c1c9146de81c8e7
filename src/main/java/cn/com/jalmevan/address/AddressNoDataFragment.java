/*
 * Fragment that only inflates the no-address layout; initView binds nothing.
 */
package cn.com.jalmevan.address;

import android.os.Bundle;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

public class AddressNoDataFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_no_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

}
