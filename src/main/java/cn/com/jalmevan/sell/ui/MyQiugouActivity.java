/*
 * Activity that hosts a MyQiugouFragment created with no arguments and keeps it in the fragment
 * field; the back press falls through to the base behaviour.
 */
package cn.com.jalmevan.sell.ui;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;

public class MyQiugouActivity extends BaseActivity {

    public BaseFragment fragment;


    @Override
    protected Fragment getFragment() {
        fragment = (BaseFragment) Fragment.instantiate(this, MyQiugouFragment.class.getName(), null);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
