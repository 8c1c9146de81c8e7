/*
 * Screen that hosts BbsChannelAreaFragment, forwarding the intent extras to it as fragment
 * arguments.
 */
package cn.com.jalmevan.community;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.community.vp.newhome.BbsChannelAreaFragment;

public class BbsChannelAreaActivity extends BaseActivity {

    /**
     * Only calls the superclass, so this override adds no setup of its own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, BbsChannelAreaFragment.class.getName(), getIntent().getExtras());
    }


}
