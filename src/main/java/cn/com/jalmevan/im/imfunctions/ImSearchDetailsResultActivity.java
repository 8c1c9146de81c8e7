/*
 * Hosts ImSearchDetailsResultFragment and passes this activity's intent extras through as the
 * fragment's arguments.
 */
package cn.com.jalmevan.im.imfunctions;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ImSearchDetailsResultActivity extends BaseActivity
{
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,
                ImSearchDetailsResultFragment.class.getName(), getIntent().getExtras());
    }
}
