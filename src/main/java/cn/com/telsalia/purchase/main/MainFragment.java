/*
 * Holds the bottom-tab screen and hands nearly all work to one MainHelper built over this
 * fragment's inflated view. initView shows the first tab, and the activity's onChangeFragment
 * calls choose later tabs. Resume, activity results and back presses are also passed to the
 * helper, which tracks the visible tab.
 */
package cn.com.telsalia.purchase.main;

import android.content.Intent;
import android.os.Bundle;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.purchase.R;

public class MainFragment extends BaseFragment {
    /**
     * Key under which the current tab index is written in onSaveInstanceState.
     */
    private static final String INDEX = "INDEX";
    MainHelper mainHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragments;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The null check means a repeated initView reuses the helper instead of binding the tab
        // views again; the 0 passed in highlights the home tab first.
        if (mainHelper == null) {
            mainHelper = new MainHelper(0, getActivity(), cacheView, mFragmentManager);
        }

        // With arguments, the first tab is the "key-int" value (default 0); MainHelper replaces an
        // out-of-range value with its current index, which is still 0 here.
        if (getArguments() != null) {
            int index = bundle.getInt("key-int", 0);
            mainHelper.showFragment(index, 0, false);
        } else {
            mainHelper.showFragment(0, 0, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mainHelper != null) {
            outState.putInt(INDEX, mainHelper.getCurrentIndex());
        }
    }

    /**
     * This overload goes through MainHelper's range rule where any index of 5 or more opens home.
     */
    public void onChangeFragment(int index) {
        if (mainHelper != null)
            mainHelper.showFragment(index, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a helper exists, results go to the visible tab and the base handling is skipped.
        if (mainHelper != null) {
            mainHelper.updateRodNum();
            mainHelper.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onChangeFragment(int index, int funcId) {
        if (mainHelper != null)
            mainHelper.showFragment(index, funcId, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainHelper != null) {
            mainHelper.updateRodNum();
        }
    }

    @Override
    public void onBackPressed() {
        // Base handling runs first, then the helper pauses the visible tab without switching.
        super.onBackPressed();
        if (mainHelper != null) {
            mainHelper.onBackPressed();
        }
    }
}
