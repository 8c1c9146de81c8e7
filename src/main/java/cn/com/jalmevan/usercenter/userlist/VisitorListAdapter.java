/*
 * Adapter for the visitor list. Null items become spacer holders, and every other item becomes a
 * VisitorListViewHolder built from usercenter_visitor_list_item with the shared list and the
 * fragment's follow listener.
 */
package cn.com.jalmevan.usercenter.userlist;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.util.List;

public class VisitorListAdapter extends BaseRecyclerViewAdapter<UserBean3> {
    private final int VIEW_TYPE_SPACE=1;
    private final int VIEW_TYPE_NORMAL=2;

    private IFollowListener followListener;

    public VisitorListAdapter(Context context, List<UserBean3> list,IFollowListener followListener) {
        super(context, list);
        this.followListener = followListener;
    }

    /**
     * A null entry gives the spacer type and any non-null user the normal type, so user, null
     * gives 2, 1.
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

    /**
     * Only the spacer type is tested; any other view type gets a visitor row.
     */
    @Override
    protected BaseRecyclerViewHolder<UserBean3> getViewHolder(Context context, ViewGroup parent, int viewType) {
        if (VIEW_TYPE_SPACE==viewType){
            return new SpaceViewHolder(inflater);
        }else {
            return new VisitorListViewHolder(context,inflater.inflate(R.layout.usercenter_visitor_list_item,null),list,followListener);
        }
    }
}
