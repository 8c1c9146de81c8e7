/*
 * Adapter for the follow and fan lists. Rows whose item is null become spacer holders. Every other
 * row becomes a UserListViewHolder, which gets the shared list, the isSelf flag and the follow
 * listener that the fragment handed in.
 */
package cn.com.jalmevan.usercenter.userlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.util.List;

public class UserListAdapter extends BaseRecyclerViewAdapter<UserBean3> {

    private final int VIEW_TYPE_SPACE=1;
    private final int VIEW_TYPE_NORMAL=2;

    private boolean isSelf;

    private IFollowListener followListener;

    public UserListAdapter(Context context, List<UserBean3> list, boolean isSelf, IFollowListener followListener) {
        super(context, list);
        this.isSelf = isSelf;
        this.followListener = followListener;
    }

    /**
     * Any view type other than the normal one falls back to a spacer holder.
     */
    @Override
    protected BaseRecyclerViewHolder<UserBean3> getViewHolder(Context context, ViewGroup parent, int viewType) {
        if (VIEW_TYPE_NORMAL==viewType){
            return new UserListViewHolder(context,View.inflate(context, R.layout.usercenter_user_list_item,null),list,isSelf,followListener);
        }else {
            return new SpaceViewHolder(inflater);
        }
    }

    /**
     * A null entry selects the spacer type and any non-null user selects the normal row, so a list
     * of user, null, user yields types 2, 1, 2.
     */
    @Override
    protected int getViewType(int position) {
        UserBean3 item = getItem(position);
        if (item!=null){
            return VIEW_TYPE_NORMAL;
        }else {
            return VIEW_TYPE_SPACE;
        }
    }
}
