/*
 * Maps each hall item to a view holder by the item's own type field. Types 1, 2 and 4 share
 * WestHorizontalHoder, which is given the type so it knows which list to show. Type 3 uses
 * WestWorkHoder, type 5 uses WestTitleHoder, and any other value falls back to a SpaceViewHolder.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.takeout.main.bean.WestManHallBean;

import java.util.List;

public class WestManHallAdapter extends BaseRecyclerViewAdapter<WestManHallBean> {
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_WELFARE = 2;
    public static final int TYPE_WORK = 3;
    public static final int TYPE_INFO = 4;
    public static final int TYPE_TITLE = 5;

    public WestManHallAdapter(Context context, List<WestManHallBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getViewType(int position) {
        // The view type is the item's type field itself, so the server-supplied value must match
        // one of the constants above.
        return getItem(position).getType();
    }

    @Override
    protected BaseRecyclerViewHolder<WestManHallBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_ACTIVITY:
            case TYPE_WELFARE:
            case TYPE_INFO:
                // Passing viewType through is what lets the single horizontal holder pick the
                // picture, bonus or person list.
                return new WestHorizontalHoder(inflater.inflate(R.layout.item_west_horizontal, parent, false),context,viewType);
            case TYPE_WORK:
                return new WestWorkHoder(inflater.inflate(R.layout.item_west_work, parent, false));
            case TYPE_TITLE:
                return new WestTitleHoder(inflater.inflate(R.layout.item_west_title, parent, false));
            default:
                // Unknown types get a SpaceViewHolder instead of failing.
                return new SpaceViewHolder(inflater);
        }
    }
}
