/*
 * RecyclerView adapter for Tencent Poi search results, mirroring the AMap adapter. Null entries
 * become spacer rows and real entries become result rows. The selected position is kept here and
 * served to each row holder through the SelectListener callback getSelection for highlighting.
 */
package cn.com.jalmevan.im.location;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;

import com.tencent.lbssearch.httpresponse.Poi;

import java.util.List;

/**
 * 搜索结果
 */

public class LocationSearchAdapter extends BaseRecyclerViewAdapter<Poi> implements LocationSearchViewHolder.SelectListener{
    private final int VIEW_TYPE_SAPCE = 1;
    private final int VIEW_TYPE_NORMAL = 2;
    private int selectPosition;

    public LocationSearchAdapter(Context context, List<Poi> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // A null slot becomes a spacer row, so spacers can sit among the real results.
        Poi bean = getItem(position);
        if (bean != null) {
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_SAPCE;
    }

    @Override
    protected BaseRecyclerViewHolder<Poi> getViewHolder(Context context, ViewGroup parent, int viewType) {
        if (VIEW_TYPE_NORMAL == viewType) {
            // The holder receives this adapter as its SelectListener and reads the selection from
            // it when drawing the row.
            return new LocationSearchViewHolder(inflater.inflate(R.layout.friend_location_select_item, null), this);
        }
        return new SpaceViewHolder(inflater);
    }

    /**
     * Records the chosen row and refreshes the whole list so both the old and new rows redraw.
     */
    public void notifyDataSetChanged(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChangedReally();
    }

    /**
     * Returns 0 until a selection has been set, which corresponds to the first row.
     */
    @Override
    public int getSelection() {
        return selectPosition;
    }
}
