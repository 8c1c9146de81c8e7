/*
 * Hosts the fragment whose class name comes in the "key-fragment-name" extra, passing all intent
 * extras as its arguments; an "inOutAnim" of 1, the default, turns on the exit animation.
 */
package cn.com.jalmevan.anlaiyepay.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class JalmevanPayCommonActivity extends BaseActivity {
    private int inOutAnim = 1;

    @Override
    protected Fragment getFragment() {
        String key = getIntent().getStringExtra("key-fragment-name");
        inOutAnim = getIntent().getIntExtra("inOutAnim", 1);
        // Without a fragment name this returns null.
        return key != null ? Fragment.instantiate(this, key, getIntent().getExtras()) : null;
    }

    @Override
    protected boolean isFragmentAnimOut() {
        return inOutAnim == 1 ? true : false;
    }
}
