/*
 * Post detail screen that always shows PostsVideoDetailFragment, reusing its parent's onCreate.
 */
package cn.com.jalmevan.community;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.community.vp.Posts.PostsVideoDetailFragment;

public class BbsPostVideoDetailActivity extends BbsPostDetailActivity {
    /**
     * Because this replaces the parent's getFragment, any "key-fragment-name" extra is ignored
     * here.
     */
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, PostsVideoDetailFragment.class.getName(), getIntent().getExtras());
    }
}
