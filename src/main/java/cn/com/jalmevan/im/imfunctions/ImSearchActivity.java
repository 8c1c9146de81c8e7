/*
 * Hosts ImSearchFragment, which is built with Fragment.instantiate and given this activity's
 * intent extras as its arguments.
 */
package cn.com.jalmevan.im.imfunctions;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ImSearchActivity extends BaseActivity
{



    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this,
                ImSearchFragment.class.getName(), getIntent().getExtras());
    }
}
