/*
 * Hosts the points screen by giving the base activity a new MyPointHeadFragment as its content.
 */
package cn.com.jalmevan.usercenter.mypoint;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MyPointActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {

        return new MyPointHeadFragment();
    }
}
