/*
 * Hosts a TabSuperMarketFragment, handing this activity's intent extras to it as fragment
 * arguments.
 */
package cn.com.jalmevan.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.alybuy.supermarket.TabSuperMarketFragment;
import cn.com.jalmevan.base.BaseActivity;

public class SuperMarketActivity extends BaseActivity {


    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, TabSuperMarketFragment.class.getName(), getIntent().getExtras());
    }


}
