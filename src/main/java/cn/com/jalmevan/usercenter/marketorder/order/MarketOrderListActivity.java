/*
 * Opens MarketOrderListFragment filtered by the status read from the intent's "key-int" extra.
 */
package cn.com.jalmevan.usercenter.marketorder.order;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MarketOrderListActivity extends BaseActivity {
    /**
     * Status codes passed to the list fragment; STATUS_ALL is also the fallback.
     */
    public static final int STATUS_ALL=0;
    public static final int STATUS_TOPAY=3;
    public static final int STATUS_TOGRAB=4;
    public static final int STATUS_GRABED=5;
    public static final int STATUS_TORECEIVE=1067;
    /**
     * Stays 0, which equals STATUS_ALL, when there is no intent.
     */
    private int mStatus;
    @Override
    protected Fragment getFragment() {
        Intent intent = getIntent();
        if (intent!=null)
        {
            mStatus = intent.getIntExtra("key-int", STATUS_ALL);
        }
        return MarketOrderListFragment.getInstance(mStatus);
    }
}
