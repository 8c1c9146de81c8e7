/*
 * Hosts the moon order detail screen: reads the order id, total price and a creation flag from the
 * launching intent's extras under the keys MoonDetailFragment.getInstance uses, and returns that
 * fragment.
 */
package cn.com.jalmevan.alybuy.moonorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MoonDetailActivity extends BaseActivity {

    private String mOrderId;

    @Override
    protected Fragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        if( bundle != null ){
            mOrderId = bundle.getString("key-string");
        }


        return MoonDetailFragment.getInstance(mOrderId,bundle.getString("key-other"),bundle.getBoolean("key-boolean"));
    }
}
