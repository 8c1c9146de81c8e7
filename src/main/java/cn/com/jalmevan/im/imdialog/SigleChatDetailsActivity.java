/*
 * Hosts SigleChatDetailsFragment, passing this activity's intent extras to it as fragment
 * arguments.
 */
package cn.com.jalmevan.im.imdialog;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SigleChatDetailsActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, SigleChatDetailsFragment.class.getName(),getIntent().getExtras());
    }

}
