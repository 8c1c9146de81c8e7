/*
 * Lists popular clubs; every row uses type 0 and is bound by ClubHotClubViewHolder.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.club.ClubChannelInfoBean;

import java.util.List;

/**
 * description: 热门社团列表rv适配器
 */
public class ClubHotClubListAdapter extends BaseRecyclerViewAdapter<ClubChannelInfoBean> {
    public ClubHotClubListAdapter(Context context, List<ClubChannelInfoBean> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<ClubChannelInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout attributes on the row's root element are not
        // applied from XML, so the RecyclerView supplies default layout params.
        return new ClubHotClubViewHolder(context,inflater.inflate(R.layout.club_item_hot_club,null));
    }
}
