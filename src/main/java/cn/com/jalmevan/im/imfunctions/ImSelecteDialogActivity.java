/*
 * Hosts ImSelectDiallogFragment, passing the launching intent's extras as its arguments.
 */
package cn.com.jalmevan.im.imfunctions;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ImSelecteDialogActivity extends BaseActivity{
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, ImSelectDiallogFragment.class.getName(),getIntent().getExtras());
    }
}
