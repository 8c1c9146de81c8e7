/*
 * Hosts ETProductFragment as the screen content, creating a new instance each time getFragment is
 * called.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleproduct;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ETProductActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {

        return ETProductFragment.getInstance();
    }
}
