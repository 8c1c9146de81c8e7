/*
 * Hosts the fragment class named in the "key-fragment-name" extra, passing it all intent extras;
 * returns null without that extra.
 */
package cn.com.jalmevan.usercenter714.coin;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class CoinCommonActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        String name = getIntent().getStringExtra("key-fragment-name");
        if (name != null) {
            return Fragment.instantiate(this, name, getIntent().getExtras());
        }
        return null;
    }
}
