package cn.com.jalmevan.alybuy.breakfast;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Host of the breakfast pages opened by fragment name (activity gifts, after-sale); the intent's
 * extras become the fragment's arguments.
 */
public class BfCommonActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        // The fragment class comes by name. Without a name, no fragment is given.
        String className = getIntent().getStringExtra("key-fragment-name");
        if (className != null) {
            // All extras, the name among them, become the fragment's arguments.
            return Fragment.instantiate(this, className, getIntent().getExtras());
        }
        return null;
    }
}
