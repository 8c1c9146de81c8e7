/*
 * Picks the first screen of the building choice flow from the launching intent's key-other extra.
 */
package cn.com.jalmevan.alybuy.moombox;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ChooseBuildingActivity extends BaseActivity{
    public static final int TYPE_NO_INFO=1;
    public static final int TYPE_RE_CHOOSE=2;

    private int from;
    @Override
    protected Fragment getFragment() {
        Fragment fragment=null;

        Bundle data=getIntent().getExtras();
        if(data!=null){
            from=data.getInt("key-other");
        }

        // data is non-null here because from leaves its default 0 only when extras exist; the
        // extra is rewritten to TYPE_NO_INFO before being passed on.
        if(from==TYPE_RE_CHOOSE) {
            data.putInt("key-other",TYPE_NO_INFO);
            fragment= Fragment.instantiate(this, ChooseEarthFragment.class.getName(),data);
        }else{
            fragment= Fragment.instantiate(this, ChooseBuildingFragment.class.getName(),null);
        }
        return fragment;
    }
}
