package cn.com.jalmevan.index;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.model.DataListener;
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper;

/**
 * Base for the paged lists under the tabs of a header pager (the home page and the takeout home):
 * the pager scrolls the list that getScrollableView gives, and loads a tab's first page when the
 * tab is first shown and still has no data. T and K type the data of the subclasses; the list
 * below them is the raw one, as the subclasses hand it to adapters of other item classes.
 */
public abstract class HomeChildBaseFragment<T extends DataListener<K>, K> extends BasePullRecyclerViewFragment
        implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Whether a page of this list has been loaded and holds items.
     */
    public boolean hasData() {
        // A list that is null before the first load, or still empty after it, counts as no data,
        // so the tab loads its first page again when shown.
        return list != null && !list.isEmpty();
    }

    /**
     * Empty hook; subclasses that draw a top strip change its background here.
     */
    public void setChildTopBack(int resId) {
    }
}
