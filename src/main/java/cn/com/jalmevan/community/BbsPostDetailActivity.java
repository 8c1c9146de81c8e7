/*
 * Screen for a post detail that normally hosts PostsDeatilFragment but lets the launching intent
 * name a different fragment class.
 */
package cn.com.jalmevan.community;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.community.vp.Posts.PostsDeatilFragment;

public class BbsPostDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected Fragment getFragment() {
        // A non-null "key-fragment-name" extra overrides the default fragment; the same extras are
        // passed either way.
        String fragmentName = getIntent().getStringExtra("key-fragment-name");
        if (null != fragmentName) {
            return Fragment.instantiate(this, fragmentName, getIntent().getExtras());
        }
        return Fragment.instantiate(this, PostsDeatilFragment.class.getName(), getIntent().getExtras());
    }

}
