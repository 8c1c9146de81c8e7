/*
 * Hosts the after-sale request screen for an order id taken from the intent extras. Without extras
 * a null id is passed on; a missing key gives "-1".
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BreakfastAfterSaleActivity extends BaseActivity {

    private String mOrderId;

    @Override
    protected Fragment getFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mOrderId = extras.getString("key-string", "-1");
        }
        return BreakfastAfterSaleFragment.getInstance(mOrderId);
    }
}
