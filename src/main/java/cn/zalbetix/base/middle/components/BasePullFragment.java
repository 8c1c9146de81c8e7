package cn.zalbetix.base.middle.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.R;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.NetworkConfig;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.view.PageHintView;

/**
 * Pull-to-refresh page. Its page sits in a SwipeRefreshLayout (the page's own view with id
 * refreshLayout, when its layout has one) whose pull calls refresh(); pulling is allowed while
 * canPullDown(). Once its view exists the page shows the loading state and calls refresh()
 * (unless autoRefresh() is false); "reload" on an error state does the same. The loading call
 * ends the refresh with finishRefresh (BasePullSingleObserver does that).
 */
public abstract class BasePullFragment extends BaseHintFragment {

    protected SwipeRefreshLayout refreshLayout;

    /**
     * Loads the page's content.
     */
    protected abstract void refresh();

    protected boolean canPullDown() {
        return true;
    }

    protected boolean autoRefresh() {
        return true;
    }

    /**
     * What goes inside the refresh layout; by default the page's layout.
     */
    protected View createRefreshContent(LayoutInflater inflater, ViewGroup parent) {
        return super.createPageView(inflater, parent);
    }

    @Override
    protected View createPageView(LayoutInflater inflater, ViewGroup parent) {
        View page = createRefreshContent(inflater, parent);
        // A SwipeRefreshLayout with id refreshLayout in the page's layout is used as it is.
        // Otherwise the page is wrapped in a new one given that id.
        View found = page == null ? null : page.findViewById(R.id.refreshLayout);
        if (found instanceof SwipeRefreshLayout) {
            refreshLayout = (SwipeRefreshLayout) found;
        } else {
            refreshLayout = new SwipeRefreshLayout(inflater.getContext());
            refreshLayout.setId(R.id.refreshLayout);
            if (page != null) {
                refreshLayout.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            page = refreshLayout;
        }
        // Set on both paths, so a pull always calls refresh().
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return page;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View view = super.createContentView(inflater, parent);
        // hintView exists only after super.createContentView, hence the listener is set here.
        hintView.setOnReloadListener(new PageHintView.OnReloadListener() {
            @Override
            public void onReload() {
                showStatusView(PageStatus.STATUS_LOADING_REFRESH);
                refresh();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // canPullDown is read once here; a later change needs setEnabled again.
        refreshLayout.setEnabled(canPullDown());
        // The loading cover goes up before the first load, so an empty page is not shown
        // meanwhile.
        if (autoRefresh()) {
            showStatusView(PageStatus.STATUS_LOADING_REFRESH);
            refresh();
        }
    }

    /**
     * Shows the error state that fits the failure: "no data", a network error, or the server's
     * message with a server error.
     */
    public void showFailedView(ResultException e) {
        // The code is compared through the constants, so a null code falls to the server branch.
        if (NetworkConfig.ERROR_NO_DATA.equals(e.getCode())) {
            showStatusView(PageStatus.STATUS_ERROR_NO_DATA);
        } else if (NetworkConfig.ERROR_NO_NET.equals(e.getCode())) {
            showStatusView(PageStatus.STATUS_ERROR_NET);
        } else {
            // Only the server-error branch shows the failure's message.
            ToastUtils.showShortToast(e.getMessage());
            showStatusView(PageStatus.STATUS_ERROR_SERVER);
        }
    }

    /**
     * Ends the pull's spinner.
     */
    public void finishRefresh() {
        // refreshLayout is null before the view exists; an early call does nothing.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Ends the pull's spinner (as finishRefresh).
     */
    public void stopRefreshAnim() {
        finishRefresh();
    }
}
