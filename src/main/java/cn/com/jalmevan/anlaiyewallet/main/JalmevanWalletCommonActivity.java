/*
 * Hosts one fragment whose class name comes in the launching Intent's "key-fragment-name" extra,
 * with all extras as its arguments; the "inOutAnim" extra picks fragment or page exit animation.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class JalmevanWalletCommonActivity extends BaseActivity {
    private int inOutAnim = 1;//1fragment 退出的动画；0页面 退出的动画

    @Override
    protected Fragment getFragment() {
        String name = getIntent().getStringExtra("key-fragment-name");
        // isFragmentAnimOut reads this field, so it reflects the Intent only after getFragment has
        // run; before that it stays 1.
        inOutAnim = getIntent().getIntExtra("inOutAnim", 1);
        return name != null ? Fragment.instantiate(this, name, getIntent().getExtras()) : null;
    }

    @Override
    protected boolean isFragmentAnimOut() {
        return inOutAnim == 1;
    }
}
