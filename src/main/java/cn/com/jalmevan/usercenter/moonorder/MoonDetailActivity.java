/*
 * Hosts MoonDetailFragment, passing it the order id and total price from the launching intent's
 * extras; with no extras both are null.
 */
package cn.com.jalmevan.usercenter.moonorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MoonDetailActivity extends BaseActivity {

    private String mOrderId;

    @Override
    protected Fragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderId = bundle.getString("key-string");
        }
        return MoonDetailFragment.getInstance(mOrderId, bundle != null ? bundle.getString("key-other") : null);
    }

}
