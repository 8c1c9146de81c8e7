/*
 * Hosts the order detail screen: reads an order id and a code from the intent extras and passes
 * them to StarDetailFragment.getInstance.
 */
package cn.com.jalmevan.star.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class StarOrderDetailActivity extends BaseActivity {

    private int sysCode;
    private String mOrderId;

    @Override
    protected Fragment getFragment() {

        Bundle bundle = getIntent().getExtras();
        // With no extras the id stays null and the code 0, and both are passed on as they are.
        if (null != bundle) {
            mOrderId = bundle.getString("key-string");
            sysCode = bundle.getInt("key-int");
        }
        return StarDetailFragment.getInstance(mOrderId,sysCode);
    }
}
