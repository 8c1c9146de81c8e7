/*
 * RecyclerView adapter for AMap PoiItem search results. Non-null items get a result row, and null
 * items get a spacer holder. The adapter stores the selected position and serves it to each row
 * holder through the SelectListener callback getSelection, so a row can decide whether it is
 * highlighted.
 */
package cn.com.jalmevan.im.location;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * 搜索结果
 */

public class LocationSearchAAdapter extends BaseRecyclerViewAdapter<PoiItem> implements LocationSearchViewAHolder.SelectListener {
    private final int VIEW_TYPE_SAPCE = 1;
    private final int VIEW_TYPE_NORMAL = 2;
    private int selectPosition;

    public LocationSearchAAdapter(Context context, List<PoiItem> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // Chooses the row type by content: a null slot in the list becomes a spacer, so spacers
        // can be mixed into the results.
        PoiItem bean = getItem(position);
        if (bean != null) {
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_SAPCE;
    }

    @Override
    protected BaseRecyclerViewHolder<PoiItem> getViewHolder(Context context, ViewGroup parent, int viewType) {
        if (VIEW_TYPE_NORMAL == viewType) {
            // Passes this adapter as the holder's SelectListener so the row can query the current
            // selection.
            return new LocationSearchViewAHolder(inflater.inflate(R.layout.friend_location_select_item, null), this);
        }
        return new SpaceViewHolder(inflater);
    }

    /**
     * Stores the new selection, then refreshes every row so the old highlight clears and the new
     * one shows.
     */
    public void notifyDataSetChanged(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChangedReally();
    }

    /**
     * Returns 0 until a selection is set, which matches the first row.
     */
    @Override
    public int getSelection() {
        return selectPosition;
    }
}
