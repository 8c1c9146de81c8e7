/*
 * Shows the screen confirming that a post was published. Both ways out, the toolbar back icon and
 * the back press, report RESULT_OK to the caller.
 */
package cn.com.jalmevan.community.vp.release;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

/**
 * 发帖成功
 **/
public class ReleasePostSuccessFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_release_post_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves through finishAllWithResult with RESULT_OK, the same result the
                    // back-press path sets.
                    finishAllWithResult(Activity.RESULT_OK);
                }
            });
            setCenter("发布成功");
            // Clears the right slot of the banner: no icon, empty text and no listener.
            topBanner.setRight(0, "", null);
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // The result is set before the base back handling runs, so the caller receives RESULT_OK
        // from this path too.
        getActivity().setResult(Activity.RESULT_OK);
        return super.onFragmentBackPressd();
    }
}
