/*
 * Loading fragment without a toolbar whose progress bar animates from view creation until the view
 * is destroyed. Its root view swallows taps.
 */
package cn.com.telsalia.base;

import android.os.Bundle;
import android.view.View;

import cn.com.telsalia.widget.loadview.AppProgressBar;
import cn.com.bravenix.R;

public class SimpleLodingFragment extends BaseFragment {

    private AppProgressBar appProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.yjj_fragment_simple_loding;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        appProgressBar = ((AppProgressBar) findViewById(R.id.yjj_app_progress));
        // The click listener makes the root clickable, so taps are consumed here and do not reach
        // views underneath.
        findViewById(R.id.yjj_RlRootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // appProgressBar stays null until initView has found it, hence the checks here and in
        // onDestroyView.
        if (appProgressBar != null) {
            appProgressBar.startAnimation();
        }
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (appProgressBar != null) {
            appProgressBar.stopAnimation();
        }
    }
}
