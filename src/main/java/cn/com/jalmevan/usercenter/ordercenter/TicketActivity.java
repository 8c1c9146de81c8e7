/*
 * Hosts the ticket wallet screen by creating a TicketFragment that receives this activity's launch
 * intent extras.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class TicketActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, TicketFragment.class.getName(),
                getIntent().getExtras());
    }
}
