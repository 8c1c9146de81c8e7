/*
 * Opens GrabOrderDetailFragment with the order bean stored under key-other and the status under
 * key-int in the intent extras; without extras the fragment gets a null bean and status 0.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.model.GrabOrderBean;

public class GrabOrderDetailActivity extends BaseActivity {
    private GrabOrderBean mGrabOrderBean;
    private int mStatus;

    @Override
    protected Fragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mGrabOrderBean = bundle.getParcelable("key-other");
            mStatus = bundle.getInt("key-int");
        }
        return GrabOrderDetailFragment.getInstance(mGrabOrderBean, mStatus);
    }
}
