/*
 * RecyclerView adapter for the fans list. Every row uses a single holder type whose only text view
 * shows the user's name; the item layout is shared with another list.
 */
package cn.com.jalmevan.relation.fans;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.util.List;

public class FriendMyFansListAdapter extends BaseRecyclerViewAdapter<UserBean3> {

    public FriendMyFansListAdapter(Context context, List<UserBean3> listData) {
        super(context, listData);
    }

    @Override
    protected int getViewType(int position) {
        // Always 0, so every row goes through the one holder created below.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<UserBean3> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new FansViewHolder(inflater.inflate(R.layout.friend_item_bbs_about_me_receive,parent,false));
    }


    /**
     * Holds one row and finds its text view lazily: getTv looks it up again only when isNeedNew
     * reports so for the cached field, and otherwise reuses it.
     */
    class FansViewHolder extends BaseRecyclerViewHolder<UserBean3> {

        private TextView tv;

        public TextView getTv() {
            if (isNeedNew(tv)) {
                tv = (TextView) findViewById(R.id.tv);
            }
            return tv;
        }

        public FansViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, UserBean3 userBean3) {
            // Binding only sets the name; each call overwrites the text left by the previous user
            // shown in this row.
            getTv().setText(userBean3.getName());
        }
    }
}
