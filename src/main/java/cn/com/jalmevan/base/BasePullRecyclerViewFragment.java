package cn.com.jalmevan.base;

import cn.com.jalmevan.model.DataListener;

/**
 * A page list loaded by pages, with pull-down refresh and pull-up for the next page, over a
 * BaseRecyclerViewAdapter that getAdapter() gives. Its layout, R.layout.pull_recyclerview_fragment,
 * holds the refresh layout, the list and the load view.
 *
 * @param <T> class of one page of data
 * @param <K> class of one item
 */
public abstract class BasePullRecyclerViewFragment<T extends DataListener<K>, K>
        extends OldBasePullRecyclerViewFragment<BaseRecyclerViewHolder<K>, T, K> {

    /**
     * The number of the first page, as getFirstPageNo() gives it by default.
     */
    public static final int FIRST_PAGENO = 1;

    /**
     * Subclasses give their adapter here, and getOldAdapter hands it to the paging base unchanged.
     */
    public abstract BaseRecyclerViewAdapter<K> getAdapter();

    @Override
    public OldBaseRecyclerViewAdapter<BaseRecyclerViewHolder<K>, K> getOldAdapter() {
        return getAdapter();
    }
}
