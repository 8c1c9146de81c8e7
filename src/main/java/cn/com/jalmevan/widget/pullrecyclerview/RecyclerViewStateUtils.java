package cn.com.jalmevan.widget.pullrecyclerview;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;

/**
 * Sets and reads the state of the LoadingFooter of a list.
 */
public class RecyclerViewStateUtils {

    /**
     * Sets the state of the list's footer, adding one when it has none. Nothing happens while the
     * list holds fewer items than a page, since then there is no next page to load.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, LoadingFooter.OnLoadErrorClickListener errorListener) {
        if (instance == null || instance.isFinishing() || recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof OldBaseRecyclerViewAdapter)) {
            return;
        }
        // With a page size of 20 and 12 items nothing happens, not even to a footer that is
        // already there.
        if (((OldBaseRecyclerViewAdapter) adapter).getReallyItemCount() < pageSize) {
            return;
        }
        View footer = RecyclerViewUtils.getFooterView(recyclerView);
        LoadingFooter loadingFooter;
        if (footer instanceof LoadingFooter) {
            loadingFooter = (LoadingFooter) footer;
        } else {
            // A new footer takes the listener at creation. An existing one keeps its old listener
            // when null is passed.
            loadingFooter = new LoadingFooter(instance, errorListener);
            RecyclerViewUtils.setFooterView(recyclerView, loadingFooter);
        }
        if (errorListener != null) {
            loadingFooter.setOnLoadErrorClickListener(errorListener);
        }
        // setState(state) always makes the footer visible.
        loadingFooter.setState(state);
    }

    /**
     * Sets the state of the footer the list already has.
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        View footer = RecyclerViewUtils.getFooterView(recyclerView);
        if (footer instanceof LoadingFooter) {
            ((LoadingFooter) footer).setState(state);
        }
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        View footer = RecyclerViewUtils.getFooterView(recyclerView);
        if (footer instanceof LoadingFooter) {
            return ((LoadingFooter) footer).getState();
        }
        // Normal when the list has no LoadingFooter as its last footer.
        return LoadingFooter.State.Normal;
    }
}
