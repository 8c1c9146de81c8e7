/*
 * Hosts the job detail screen, creating AycDetailFragment with the intent's extras as its
 * arguments.
 */
package cn.com.jalmevan.ayc.newVersion.student.Detail;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class AycDetailActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, AycDetailFragment.class.getName(), getIntent().getExtras());
    }
}
