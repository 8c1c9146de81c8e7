/*
 * Shows a ranked list of club members, each with an avatar, a name, a contribution score and a
 * rank badge. The adapter inflates club_item_person_list with the parent passed in but not
 * attached. UserViewHolder binds one UserBean3 per row and finds its views by id on demand,
 * caching them in fields. The rank shown comes from the row position alone, so the order of the
 * data list is the ranking.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class ClubPersonListAdapter extends BaseRecyclerViewAdapter<UserBean3> {


    public ClubPersonListAdapter(Context context, List<UserBean3> values) {
        super(context, values);
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<UserBean3> getViewHolder(Context context, ViewGroup itemView, int viewType) {
        return new UserViewHolder(context, inflater.inflate(R.layout.club_item_person_list, itemView, false));
    }


    public class UserViewHolder extends BaseRecyclerViewHolder<UserBean3> {
        private Context context;
        private ImageView mUserAvatarIV;
        private TextView mUserNameTV;
        private TextView mUserScoreTV;
        private TextView mUserRankTV;

        public UserViewHolder(Context itemView, View convertView) {
            super(convertView);
            context = itemView;
        }


        /**
         * The avatar loader receives the user id along with the avatar value.
         */
        @Override
        protected void bindData(int position, UserBean3 bean) {

            LoadImgUtils.loadAvatar(getmUserAvatarIV(), bean.getAvatar(), bean.getUserId());
            NoNullUtils.setText(getmUserNameTV(), bean.getName());
            NoNullUtils.setText(getmUserScoreTV(), bean.getClubContrbScore());

            // Both branches set the text colour and the background, so a recycled badge never
            // keeps the top-three style. For example, position 4 shows "5" in the outlined style.
            if (position >= 0 && position < 3) { //前3名，字体金色，背景填充黑色
                NoNullUtils.setTextColor(getmUserRankTV(), context.getResources().getColor(R.color.yellow_FFDC5B));
                NoNullUtils.setBackground(getmUserRankTV(), R.drawable.shape_black_circle);
            } else {   //后面的排名字体黑色，背景空心
                NoNullUtils.setTextColor(getmUserRankTV(), context.getResources().getColor(R.color.black));
                NoNullUtils.setBackground(getmUserRankTV(), R.drawable.shape_black_stroke_circle);
            }
            // The label is always position + 1, so the first row reads "1".
            NoNullUtils.setText(getmUserRankTV(), ""+(position+1));

        }


        /**
         * Each getter calls findViewById only when isNeedNew asks for it, then reuses the cached
         * view.
         */
        public ImageView getmUserAvatarIV() {
            if (isNeedNew(mUserAvatarIV)) {
                mUserAvatarIV = findViewById(R.id.iv_user_avatar);
            }
            return mUserAvatarIV;
        }

        public TextView getmUserNameTV() {
            if (isNeedNew(mUserNameTV)) {
                mUserNameTV = findViewById(R.id.tv_user_name);
            }
            return mUserNameTV;
        }

        public TextView getmUserScoreTV() {
            if (isNeedNew(mUserScoreTV)) {
                mUserScoreTV = findViewById(R.id.tv_user_contribution_score);
            }
            return mUserScoreTV;
        }

        public TextView getmUserRankTV() {
            if (isNeedNew(mUserRankTV)) {
                mUserRankTV = findViewById(R.id.tv_user_rank);
            }
            return mUserRankTV;
        }

    }

}
