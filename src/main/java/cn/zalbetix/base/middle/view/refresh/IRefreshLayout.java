/*
 * Contract for a pull-down refresh container around a target view, where callers enable it, start
 * or finish refreshing, and receive onRefresh callbacks.
 */
package cn.zalbetix.base.middle.view.refresh;

import android.view.View;

/**
 * 顶部下拉刷新. refresh  刷新
 */
public interface IRefreshLayout {
    void init();

    void setTargetView(View targetView);

    /**
     * enable refresh
     * @param enable
     */
    void setEnabled(boolean enable);

    void startRefresh();

    void finishRefreshing();

    interface OnRefreshListener {
        void onRefresh();
    }

    void setOnRefreshListener(OnRefreshListener listener);
}
