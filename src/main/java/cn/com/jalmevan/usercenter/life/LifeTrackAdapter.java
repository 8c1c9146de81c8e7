/*
 * Adapts a list of LifeTrack items for the base recycler adapter. Each position's item picks the
 * view type, and the view type picks the holder: a LifeTrackViewHolder for a real entry, or a
 * SpaceViewHolder for a null slot.
 */
package cn.com.jalmevan.usercenter.life;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.usercenter.model.life.LifeTrack;

import java.util.List;

public class LifeTrackAdapter extends BaseRecyclerViewAdapter<LifeTrack> {
    private final int VIEW_TYPE_SPACE = 1;
    private final int VIEW_TYPE_NORMAL = 2;
    public LifeTrackAdapter(Context context, List<LifeTrack> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // A null slot in the list becomes a spacer row, and any non-null item gets the normal
        // layout. getViewHolder relies on this split, so the two constants must stay distinct.
        LifeTrack item = getItem(position);
        if(item!=null){
            return VIEW_TYPE_NORMAL;
        }

        return VIEW_TYPE_SPACE ;
    }

    @Override
    protected BaseRecyclerViewHolder<LifeTrack> getViewHolder(Context context, ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_NORMAL){
            // The item layout is inflated with a null parent, so its root layout parameters from
            // XML are not resolved against the RecyclerView. The holder also receives the whole
            // list.
            return new LifeTrackViewHolder(context,inflater.inflate(R.layout.usercenter_life_track_item,null),list);
        }
        return  new SpaceViewHolder(inflater);
    }
}
