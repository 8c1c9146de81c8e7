/*
 * Instantiates the fragment class named by the "key-fragment-name" extra, passing the intent
 * extras as its arguments.
 */
package cn.com.jalmevan.anlaiyepay.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Dialog-style host; it works like JalmevanPayCommonActivity but has no animations unless inOutAnim
 * is 1.
 */
public class JalmevanPayCommonDialogActivity extends BaseActivity {


    private int inOutAnim = 0;

    @Override
    protected Fragment getFragment() {
        String key = getIntent().getStringExtra("key-fragment-name");
        // The default of 0 turns off both the enter and exit animations when the caller passes no
        // value.
        inOutAnim = getIntent().getIntExtra("inOutAnim", 0);
        // Returns null when no fragment name is given.
        return key != null ? Fragment.instantiate(this, key, getIntent().getExtras()) : null;
    }

    @Override
    protected boolean isFragmentAnimIn() {
        // Any value other than 1, including the default, turns off the enter animation, and the
        // exit check below works the same way.
        return inOutAnim==1?true:false;
    }

    @Override
    protected boolean isFragmentAnimOut() {
        return inOutAnim==1?true:false;
    }
}
