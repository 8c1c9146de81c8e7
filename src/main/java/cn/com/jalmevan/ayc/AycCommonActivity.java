/*
 * Hosts whichever fragment class the launching intent names under key-fragment-name and passes all
 * the intent's extras as its arguments; with no name it gives BaseActivity a null fragment.
 */
package cn.com.jalmevan.ayc;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class AycCommonActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String fName = getIntent().getStringExtra("key-fragment-name");
        if (TextUtils.isEmpty(fName)) {
            return null;
        } else {
            return Fragment.instantiate(this, fName, getIntent().getExtras());
        }
    }
}
