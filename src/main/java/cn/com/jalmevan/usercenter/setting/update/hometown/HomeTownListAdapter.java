/*
 * Picks the row layout for each hometown item: a null item becomes a spacer view, and any other
 * item becomes an inflated hometown row. Null entries in the list therefore act as blank padding
 * rows.
 */
package cn.com.jalmevan.usercenter.setting.update.hometown;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.usercenter.model.city.CityResultBean;

import java.util.List;

public class HomeTownListAdapter extends BaseRecyclerViewAdapter<CityResultBean> {
    private final int VIEW_TYPE_SPACE = 1;
    private final int VIEW_TYPE_NORMAL = 2;

    public HomeTownListAdapter(Context context, List<CityResultBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<CityResultBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        if (VIEW_TYPE_NORMAL == viewType) {
            // Inflated with a null parent, so the row layout's root gets no layout params from a
            // parent.
            return new HomeTownViewHolder(context, inflater.inflate(R.layout.usercenter_hometown_item_layout, null));
        } else {
            return new SpaceViewHolder(inflater);
        }
    }

    @Override
    protected int getViewType(int position) {
        CityResultBean bean = getItem(position);
        // Example: the list [bean, null] gives a normal row followed by a spacer.
        return (bean != null) ? VIEW_TYPE_NORMAL : VIEW_TYPE_SPACE;
    }
}
