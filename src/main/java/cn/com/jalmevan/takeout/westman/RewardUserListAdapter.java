/*
 * Adapter for the list of users who gave rewards. Rows are inflated from one layout with a single
 * view type. Each holder shows an avatar, name, time and amount from a RewardUserBean. Views are
 * looked up lazily by getters that call findViewById only when isNeedNew asks for a fresh
 * reference. Tapping the avatar opens the other user's centre page for that user's id.
 */
package cn.com.jalmevan.takeout.westman;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.takeout.westman.model.RewardUserBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class RewardUserListAdapter extends BaseRecyclerViewAdapter<RewardUserBean>{


    public RewardUserListAdapter(Context context, List<RewardUserBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<RewardUserBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout_ attributes are not applied relative to the
        // list.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.takeout_item_reward_user_list, null));
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same view type, 0, so all holders come from one layout.
        return 0;
    }

    private class ViewHolder extends BaseRecyclerViewHolder<RewardUserBean> {

        private ImageView mAvatarIV;
        private TextView mUserNameTV;
        private TextView mTimeTV;
        private TextView mAmountTV;


        /**
         * Each getter caches its view and looks it up again only when isNeedNew reports the cached
         * reference must be replaced; bindData reads views only through these getters.
         */
        public ImageView getmAvatarIV() {
            if (isNeedNew(mAvatarIV)) {
                mAvatarIV = (ImageView)findViewById(R.id.iv_avatar);
            }
            return mAvatarIV;
        }

        public TextView getmUserNameTV() {
            if (isNeedNew(mUserNameTV)) {
                mUserNameTV = (TextView)findViewById(R.id.tv_name);
            }
            return mUserNameTV;
        }

        public TextView getmTimeTV() {
            if (isNeedNew(mTimeTV)) {
                mTimeTV = (TextView)findViewById(R.id.tv_time);
            }
            return mTimeTV;
        }

        public TextView getmAmountTV() {
            if (isNeedNew(mAmountTV)) {
                mAmountTV = (TextView)findViewById(R.id.tv_amount);
            }
            return mAmountTV;
        }


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, final RewardUserBean bean) {
            LoadImgUtils.loadImage(getmAvatarIV(), bean.getAvatar());
            NoNullUtils.setText(getmUserNameTV(), bean.getUserName());
            NoNullUtils.setText(getmTimeTV(), bean.getCreateTime());
            // The amount is shown with the yuan sign 元 appended.
            NoNullUtils.setText(getmAmountTV(), bean.getRewardAmount() + "元");

            // The listener is rebound on every bind, so a recycled holder opens the user of the
            // bean it currently shows.
            NoNullUtils.setOnClickListener(getmAvatarIV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context must be an Activity, because it is cast before the
                    // jump.
                    JumpUtils.toOtherUserCenterActivity111((Activity) RewardUserListAdapter.this.context, bean.getUserId());
                }
            });
        }
    }
}
