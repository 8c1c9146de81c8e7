/*
 * Hosts a fragment chosen at runtime by the class name carried in the launching intent.
 */
package cn.com.jalmevan.digital.activity;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class DigitalCommomActivity extends BaseActivity{
    /**
     * 按Intent中传入的类名创建Fragment
     */
    @Override
    protected Fragment getFragment() {
        String simpleName = getIntent().getStringExtra("key-fragment-name");
        if (simpleName != null) {
            // The intent's extras become the fragment's arguments; without the name extra, no
            // fragment is returned.
            return Fragment.instantiate(this, simpleName, getIntent().getExtras());
        }
        return null;
    }
}
