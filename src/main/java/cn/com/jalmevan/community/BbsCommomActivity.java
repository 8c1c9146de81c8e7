package cn.com.jalmevan.community;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * The community's host: shows the fragment whose class name the caller passes under
 * "key-fragment-name", with all the launch extras as its arguments.
 */
public class BbsCommomActivity extends BaseActivity {
    public static final String KEY_FRAGMENT_NAME = "key-fragment-name";

    @Override
    protected Fragment getFragment() {
        // The name must be a full Fragment class name.
        String name = getIntent().getStringExtra(KEY_FRAGMENT_NAME);
        // With no fragment name nothing is hosted.
        if (name == null) {
            return null;
        }
        // An unknown class name makes instantiate throw. The fragment's arguments also hold the
        // name itself.
        return Fragment.instantiate(this, name, getIntent().getExtras());
    }
}
