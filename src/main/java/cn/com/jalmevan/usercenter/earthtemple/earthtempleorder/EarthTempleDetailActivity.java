/*
 * Reads the order id ("key-string") and position ("key-int") from the intent extras and returns an
 * EarthTempleDetailFragment built from them; without extras, the id stays null and the position 0.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class EarthTempleDetailActivity extends BaseActivity {
    private String mOrderId;
    private int position;


    @Override
    protected Fragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderId = bundle.getString("key-string");
            position = bundle.getInt("key-int");
        }
        new EarthTempleDetailFragment();
        return EarthTempleDetailFragment.getInstance(position, mOrderId);
    }


}
