/*
 * Hosts the supermarket fragment, created by class name with the launching intent's extras as its
 * arguments.
 */
package cn.com.jalmevan.home;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SuperMarket714Activity extends BaseActivity {


    @Override
    protected Fragment getFragment() {
       return Fragment.instantiate(this,SuperMarket714Fragment.class.getName(),getIntent().getExtras());
    }
}
