/*
 * Shows the success state of a loading page as a pull-to-refresh layout holding the subclass's own
 * layout. The pull gesture calls onReloadData, and the subclass must call onLoadFinish when
 * loading ends, or the spinner keeps turning.
 */
package cn.com.telsalia.base;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.bravenix.R;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.rx.IBaseRxView;
import cn.com.telsalia.widget.pullrecyclerview.CstSwipeRefreshLayout;

/**
 * A page of any layout (getLayoutById) under a pull-down refresh: pulling reloads the data
 * (onReloadData), and onLoadFinish ends the refresh.
 */
public abstract class BasePullAnyViewRxFragment extends BaseLodingFragment implements IBaseRxView {

    protected CstSwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.yjj_fragment_pull_any_view;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        swipeRefreshLayout = findViewById(R.id.yjj_pull_any_srf);
        // attachToRoot is true, so the inflated layout becomes the child of the refresh layout
        // that the pull gesture moves.
        mInflater.inflate(getLayoutById(), swipeRefreshLayout, true);
        swipeRefreshLayout.setColorSchemeResources(ConstantYJJ.MD_RF_COLOR);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });
        // Runs after the subclass layout is attached, so its views can be found here.
        initView();
    }

    protected abstract int getLayoutById();

    protected abstract void initView();

    protected void onLoadFinish() {
        // Null before the success view is built, so calling this early does nothing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
