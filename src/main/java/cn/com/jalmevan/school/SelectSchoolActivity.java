/*
 * Hosts LocationShcoolFragment as the first fragment, passing it the intent extras as arguments.
 * When the extras carry "key-boolean" as true, back navigation is blocked while
 * LocationShcoolFragment is the current fragment, and a toast asks the user to choose a school.
 */
package cn.com.jalmevan.school;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.widget.toast.AlyToast;

public class SelectSchoolActivity extends BaseActivity {
    /**
     * Only isCanBackToast sets this from the extras, so onBackPressed sees false until
     * isCanBackToast has run.
     */
    boolean isFromFirstLoaded = false;

    @Override
    protected BaseFragment getFragment() {
        return (BaseFragment) Fragment.instantiate(this, LocationShcoolFragment.class.getName(), getIntent().getExtras());
    }

    @Override
    protected boolean isCanBackToast() {
        // Starts true and is cleared only when extras exist and the current fragment is not
        // LocationShcoolFragment; the method returns true only when the flag from the extras is
        // also true.
        boolean isCance = true;
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            isFromFirstLoaded = arguments.getBoolean("key-boolean");
            BaseFragment fragment = getCurrentFragment();
            if (fragment == null || !(fragment instanceof LocationShcoolFragment)) {
                isCance = false;
            }
        }
        if (isFromFirstLoaded && isCance) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Without the flag, back always behaves normally; with it, back is refused only on
        // LocationShcoolFragment.
        if (isFromFirstLoaded) {
            BaseFragment fragment = getCurrentFragment();
            if (fragment == null || !(fragment instanceof LocationShcoolFragment)) {
                super.onBackPressed();
            } else {
                AlyToast.show("请选择学校!");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void showBackWaringToast() {
        AlyToast.show("请选择学校!");
    }
}
