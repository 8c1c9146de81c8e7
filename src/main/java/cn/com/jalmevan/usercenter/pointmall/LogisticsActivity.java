/*
 * Hosts LogisticsFragment and passes on the order id and image path from the intent extras. These
 * use the same keys that the fragment's arguments use.
 */
package cn.com.jalmevan.usercenter.pointmall;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class LogisticsActivity extends BaseActivity {

    private String mOrderId;
    private String mImgPath;

    @Override
    protected Fragment getFragment() {
        Bundle extras = getIntent().getExtras();
        // With no extras, both fields stay null and the fragment gets null values.
        if (extras != null) {
            mOrderId = extras.getString("key-string");
            mImgPath = extras.getString("key-other");
        }
        return LogisticsFragment.getInstance(mOrderId, mImgPath);
    }
}
