/*
 * Hosts the floor picker, passing it the building id under "key-int" and the building name under
 * "key-string" from the launching intent; with no extras the fragment gets null arguments and
 * falls back to id -1 and an empty name.
 */
package cn.com.jalmevan.usercenter.join;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SelectFloorActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return SelectFloorFragment.getInstance(bundle.getInt("key-int", -1), bundle.getString("key-string", ""));
        }
        return Fragment.instantiate(this, SelectFloorFragment.class.getName(), getIntent().getExtras());
    }
}
