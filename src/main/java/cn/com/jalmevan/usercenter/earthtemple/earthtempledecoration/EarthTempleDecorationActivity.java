/*
 * Opens the shop decoration screen by hosting a new EarthTempleDecorationFragment from
 * getInstance.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempledecoration;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class EarthTempleDecorationActivity extends BaseActivity {



    @Override
    protected Fragment getFragment() {
        return EarthTempleDecorationFragment.getInstance();
    }

}
