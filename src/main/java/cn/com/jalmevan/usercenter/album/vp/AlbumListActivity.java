package cn.com.jalmevan.usercenter.album.vp;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Hosts AlbumListFragment (a user's albums); the intent extras ("key-id": the user) become its
 * arguments.
 */
public class AlbumListActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        // The intent's extras are passed as they are; with none, getUserId finds no arguments and
        // yields null.
        return Fragment.instantiate(this, AlbumListFragment.class.getName(), getIntent().getExtras());
    }

}
