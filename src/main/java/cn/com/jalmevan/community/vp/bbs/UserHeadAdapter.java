/*
 * Binds UserBean3 items to one circular-avatar row layout. Items whose avatar is the marker
 * "all_user" get a bundled icon. All other items load their avatar through LoadImgUtils together
 * with the user's id.
 */
package cn.com.jalmevan.community.vp.bbs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

public class UserHeadAdapter extends BaseRecyclerViewAdapter<UserBean3> {
    public UserHeadAdapter(Context context, List<UserBean3> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // Every position uses the same view type, so one holder class serves all rows.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<UserBean3> getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        return new UserHeadHolder(inflater.inflate(R.layout.bbs_item_follow_user_head, viewGroup, false));
    }


    static class UserHeadHolder extends BaseRecyclerViewHolder<UserBean3> {

        private CircleImageView circleImageView;

        public UserHeadHolder(View itemView) {
            super(itemView);
            // The row's default background is cleared.
            itemView.setBackgroundDrawable(null);
        }

        public CircleImageView getCircleImageView() {
            // The avatar view is looked up once and cached; isNeedNew decides when a fresh lookup
            // is needed.
            if (isNeedNew(circleImageView)) {
                circleImageView = (CircleImageView) findViewById(R.id.history_visitor_item_avatar);
            }
            return circleImageView;
        }

        @Override
        protected void bindData(int position, UserBean3 userBean3) {
            // TextUtils.equals accepts a null avatar, which then goes to loadAvatar like any real
            // user.
            if (TextUtils.equals("all_user", userBean3.getAvatar())) {
                getCircleImageView().setImageResource(R.drawable.bbs_icon_all_user);
            }else {
                LoadImgUtils.loadAvatar(getCircleImageView(), userBean3.getAvatar(), userBean3.getUserId());
            }
        }
    }
}
