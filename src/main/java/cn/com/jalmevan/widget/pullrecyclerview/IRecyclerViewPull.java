package cn.com.jalmevan.widget.pullrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.model.DataListener;
import cn.com.jalmevan.net.RequestParem;

/**
 * A page list that loads by pages: it gives the request, the data class, the adapter and the
 * layout, and shows the loading, error and empty states.
 *
 * @param <M> holder type of the adapter
 * @param <T> class of one page of data
 * @param <K> class of one item
 */
public interface IRecyclerViewPull<M extends RecyclerView.ViewHolder, T extends DataListener<K>, K> {

    RequestParem getRequestParem();

    /**
     * The page class must be a DataListener of the same item type K that the adapter holds.
     */
    Class<T> getDataClass();

    OldBaseRecyclerViewAdapter<M, K> getOldAdapter();

    RecyclerView.LayoutManager getLayoutManager();

    OnRecyclerViewItemClickListener<K> getOnItemClickListener();

    /**
     * The two pull flags are separate, so a list may allow either one, both or neither.
     */
    boolean isPullUp();

    boolean isPullDown();

    void showErrorView();

    void showLodingView();

    void showNoDataView();
}
