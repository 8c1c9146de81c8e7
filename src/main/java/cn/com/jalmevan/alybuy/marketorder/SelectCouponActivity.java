/*
 * Hosts CouponFragment, built from the launching intent's extras, and on back press passes the
 * fragment's MarketPromotionList back to the caller.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SelectCouponActivity extends BaseActivity {
    Fragment fragment;
    @Override
    protected Fragment getFragment() {
        fragment = Fragment.instantiate(this, CouponFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so it is in place when the activity
        // finishes; when there is no list, no result is set here.
        if (fragment != null && fragment instanceof CouponFragment) {
            if (((CouponFragment) fragment).getMarketPromotionList() != null) {
                Intent intent = new Intent();
                intent.putExtra("key-bean", ((CouponFragment) fragment).getMarketPromotionList());
                setResult(RESULT_OK, intent);
            }
        }
        super.onBackPressed();
    }
}
