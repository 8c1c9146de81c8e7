package cn.com.jalmevan.usercenter.graborder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Hosts CloudManageItemFragment (the cloud courier's shifts of the week) and passes the intent
 * extras on as its arguments; without "key-int" it shows week 1.
 */
public class CloudManageActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        // All intent extras are passed through unchanged as the fragment's arguments.
        return Fragment.instantiate(this, CloudManageItemFragment.class.getName(), getIntent().getExtras());
    }
}
