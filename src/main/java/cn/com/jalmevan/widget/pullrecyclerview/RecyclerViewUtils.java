package cn.com.jalmevan.widget.pullrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;

/**
 * Helpers for the lists whose adapter is an OldBaseRecyclerViewAdapter.
 */
public class RecyclerViewUtils {

    /**
     * Adds the footer to the list's adapter unless it is there already.
     */
    public static void setFooterView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter instanceof OldBaseRecyclerViewAdapter) {
            OldBaseRecyclerViewAdapter footerAdapter = (OldBaseRecyclerViewAdapter) adapter;
            // The check keeps one view from being added twice.
            if (!footerAdapter.getFooterViews().contains(view)) {
                footerAdapter.addFooterView(view);
            }
        }
    }

    /**
     * The last footer of the list's adapter, or null.
     */
    public static View getFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter instanceof OldBaseRecyclerViewAdapter) {
            OldBaseRecyclerViewAdapter footerAdapter = (OldBaseRecyclerViewAdapter) adapter;
            if (footerAdapter.getFooterViewsCount() > 0) {
                // Only the last footer is returned, so a LoadingFooter must be added last for the
                // state helpers to find it.
                return footerAdapter.getFooterView(footerAdapter.getFooterViewsCount() - 1);
            }
        }
        return null;
    }

    /**
     * True when the list cannot scroll further up.
     */
    public static boolean isTop(RecyclerView recyclerView) {
        // A missing list counts as at the top, so refresh stays enabled.
        return recyclerView == null || !recyclerView.canScrollVertically(-1);
    }
}
