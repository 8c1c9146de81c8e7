package cn.zalbetix.base.common.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

/**
 * Generic page host: shows the Fragment whose class name is in the "key-fragment-name" extra,
 * with all the intent's extras as its arguments. Closes at once when the name is missing or
 * names no Fragment.
 */
public class CommonActivity extends BaseFragmentActivity {

    public static final String KEY_FRAGMENT_NAME = "key-fragment-name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing name, an unknown class or no container all leave no page. The activity closes
        // rather than stay empty.
        if (currentFragment == null) {
            finish();
        }
    }

    @Override
    public Fragment getFragment() {
        String name = getIntent() == null ? null : getIntent().getStringExtra(KEY_FRAGMENT_NAME);
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            // This throws when the class is missing, is not a Fragment or has no public
            // no-argument constructor. All of these end in null.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            Bundle args = getIntent().getExtras();
            // The arguments also hold the key-fragment-name extra itself.
            fragment.setArguments(args != null ? args : new Bundle());
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
