/*
 * Adapter for the user's own club list. It uses a single view type and inflates the my-club layout
 * for every row. Each row is handed to ClubMyClubViewHolder, which does all the data binding, so
 * this class only creates holders.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;

import java.util.List;

public class ClubMyClubListAdapter extends BaseRecyclerViewAdapter<ChannelInfoBean> {


    public ClubMyClubListAdapter(Context context, List<ChannelInfoBean> values) {
        super(context, values);
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<ChannelInfoBean> getViewHolder(Context context, ViewGroup itemView, int viewType) {
        return new ClubMyClubViewHolder(context, inflater.inflate(R.layout.club_item_my_club, null));
    }





}
