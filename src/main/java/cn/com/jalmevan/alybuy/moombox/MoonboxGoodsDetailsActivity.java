/*
 * Hosts the goods detail screen and passes the launching intent's extras as the fragment
 * arguments, which hold the goods id under "key-id".
 */
package cn.com.jalmevan.alybuy.moombox;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MoonboxGoodsDetailsActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, MoonboxGoodsDetailsFragmnet.class.getName(),
                getIntent().getExtras());
    }
}
