/*
 * Hosts a fragment named by the "key-fragment-name" intent extra, built with all extras as its
 * arguments, and returns null without it.
 */
package cn.com.jalmevan.ele.main;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class EleCommonActivity extends BaseActivity{

    @Override
    protected Fragment getFragment() {
        String fragment=getIntent().getStringExtra("key-fragment-name");
        if (fragment!=null){
            return Fragment.instantiate(this, fragment,getIntent().getExtras());
        }
        return null;
    }
}
