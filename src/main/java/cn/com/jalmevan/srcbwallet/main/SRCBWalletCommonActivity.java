/*
 * Hosts a fragment named by the "key-fragment-name" extra, created with all intent extras as its
 * arguments, or none when the name is absent. isFragmentAnimOut is true only when "inOutAnim",
 * read in getFragment with a default of 1, equals 1.
 */
package cn.com.jalmevan.srcbwallet.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SRCBWalletCommonActivity extends BaseActivity {
    private int inOutAnim = 1;

    @Override
    protected Fragment getFragment() {
        String name = getIntent().getStringExtra("key-fragment-name");
        inOutAnim = getIntent().getIntExtra("inOutAnim", 1);
        if (name != null) {
            return Fragment.instantiate(this, name, getIntent().getExtras());
        }
        return null;
    }

    @Override
    protected boolean isFragmentAnimOut() {
        return inOutAnim == 1;
    }
}
