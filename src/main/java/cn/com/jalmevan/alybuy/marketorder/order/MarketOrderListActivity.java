/*
 * Opens the market order list and chooses which status to show from the int extra "key-int".
 */
package cn.com.jalmevan.alybuy.marketorder.order;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MarketOrderListActivity extends BaseActivity {
    /**
     * Stays 0, which equals STATUS_ALL, when there is no intent. A missing extra also gives
     * STATUS_ALL.
     */
    private int mStatus;

    public static final int STATUS_ALL = 0;
    public static final int STATUS_TOPAY = 3;//待支付

    public static final int STATUS_TOGRAB = 4;//待抢单
    public static final int STATUS_GRABED = 5;//已抢单

    public static final int STATUS_TORECEIVE = 1067;//待收货

    @Override
    protected Fragment getFragment() {
        Intent intent = getIntent();
        if (intent != null)
            mStatus = intent.getIntExtra("key-int", STATUS_ALL);

        return MarketOrderListFragment.getInstance(mStatus);
    }

}
