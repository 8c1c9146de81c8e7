/*
 * Shows club members in a recycler list with one row type per item: a null entry becomes an empty
 * spacer row and any other entry a member row. Member rows get the adapter's list, the isSelf flag
 * and the follow listener, so each row can start follow requests and report their results back.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.userlist.IFollowListener;

import java.util.List;

public class ClubUserListAdapter extends BaseRecyclerViewAdapter<UserBean3>{

    private final int VIEW_TYPE_SPACE = 1;
    private final int VIEW_TYPE_NORMAL = 2;

    private IFollowListener followListener;

    private boolean isSelf;

    public ClubUserListAdapter(Context context, List<UserBean3> list, boolean isSelf, IFollowListener followListener) {
        super(context, list);
        this.isSelf=isSelf;
        this.followListener = followListener;
    }

    @Override
    protected BaseRecyclerViewHolder<UserBean3> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Only the normal type gets a member row; every other view type, including the spacer
        // type, falls through to a SpaceViewHolder built from the base class's inflater.
        if (viewType == VIEW_TYPE_NORMAL) {
            return new ClubUserListViewHolder(context, View.inflate(context, R.layout.club_user_list_item,null), list,isSelf, followListener);
        } else {
            return new SpaceViewHolder(inflater);
        }
    }

    @Override
    protected int getViewType(int position) {
        // The type depends only on whether getItem yields null for this position, so a null entry
        // in the list adds a gap between member rows.
        UserBean3 userBean3 = getItem(position);
        if(userBean3 == null){
            return VIEW_TYPE_SPACE;
        }
        return VIEW_TYPE_NORMAL;
    }

}
