/*
 * Hosts one of two location-picking fragments, chosen by Constant.mapModelConfig. A value of 1
 * gives LocationSelectFragmentANew and any other value gives LocationSelectFragmentNew. Both are
 * built with this activity's intent extras.
 */
package cn.com.jalmevan.im.location;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;

public class LocationSelectActivity extends BaseActivity<BaseFragment> {
    private LocationSelectFragmentANew fragmenta;
    private LocationSelectFragmentNew fragment;

    @Override
    protected Fragment getFragment() {
        if (Constant.mapModelConfig==1){
            fragmenta =  ((LocationSelectFragmentANew)Fragment.instantiate(this, LocationSelectFragmentANew.class.getName(), getIntent().getExtras()));
            return fragmenta;
        }else {
            fragment =  ((LocationSelectFragmentNew)Fragment.instantiate(this, LocationSelectFragmentNew.class.getName(), getIntent().getExtras()));
            return fragment;
        }

    }

    @Override
    public void onBackPressed() {
        // getFragment sets only one of the two fields, so only the hosted fragment gets the back
        // press. super is not called, so the default back behaviour does not run here.
        if (fragment!=null)
            fragment.onBackPressed();
        if (fragmenta!=null)
            fragmenta.onBackPressed();
    }
}
