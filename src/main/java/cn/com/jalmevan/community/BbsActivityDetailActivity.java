/*
 * Screen that shows ActivityDetailFragment, handing it the launching intent's extras as its
 * arguments.
 */
package cn.com.jalmevan.community;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.community.vp.activities.ActivityDetailFragment;

public class BbsActivityDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        // Passing the extras lets the caller's intent values reach the fragment.
        return Fragment.instantiate(this, ActivityDetailFragment.class.getName(), getIntent().getExtras());
    }
}
