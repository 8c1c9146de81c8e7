/*
 * Hosts whatever fragment class is named in the "key-fragment-name" extra and passes all intent
 * extras as its arguments; a missing or empty name yields a null fragment.
 */
package cn.com.jalmevan.usercenter.ayc;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 用于嵌套一些公用的fragment，方便复用
 */
public class UcAycCommonActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String fragmentName = getIntent().getStringExtra("key-fragment-name");
        return TextUtils.isEmpty(fragmentName) ? null : Fragment.instantiate(this, fragmentName, getIntent().getExtras());
    }
}
