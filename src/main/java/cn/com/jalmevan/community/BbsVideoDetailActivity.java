/*
 * Screen that hosts PGCDetailFragment and passes it the intent extras as its arguments.
 */
package cn.com.jalmevan.community;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.community.vp.Posts.PGCDetailFragment;

public class BbsVideoDetailActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, PGCDetailFragment.class.getName(), getIntent().getExtras());
    }
}
