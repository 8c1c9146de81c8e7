/*
 * Binds one row per user who liked a post: nickname, avatar, school name and a follow button
 * styled by the user's relation code. The adapter always reports one view type, and its holder
 * looks up each child view lazily through isNeedNew, so later binds reuse the views already found.
 * Tapping the avatar opens that user's profile. Tapping the follow button when the code is 0 or 2
 * and someone is logged in wraps the user id in an AddDelBean and passes it with the row position
 * to the FollowListener set by the owner, which makes the network call and redraws.
 */
package cn.com.jalmevan.community.newVersion.base.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ThumbsUpUserListAdapter extends BaseRecyclerViewAdapter<FeedUserBean> {


    /**
     * 此adapter是否隐藏关注按钮
     */
    private boolean isHiddenRight;
    /**
     * Rebuilt on every qualifying follow tap; only the latest one is kept.
     */
    private AddDelBean addDelBean;
    /**
     * May be null; follow taps then do nothing beyond the login check.
     */
    private FollowListener followListener;

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * With isHiddenRight true the follow button is hidden on every row; with false it shows on
     * every row except the logged-in user's own.
     */
    public ThumbsUpUserListAdapter(Context context, List<FeedUserBean> list, boolean isHiddenRight) {
        super(context, list);

        this.isHiddenRight = isHiddenRight;
    }

    @Override
    protected int getViewType(int position) {
        // Every position uses view type 0, so all rows share the bbs_item_support layout.
        return 0;
    }

    @Override
    protected UserViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new UserViewHolder(inflater.inflate(R.layout.bbs_item_support, parent, false));
    }

    public class UserViewHolder extends BaseRecyclerViewHolder<FeedUserBean> {

        private CircleImageView circleImg;    //用户头像
        private TextView tvName;         //用户昵称
        private TextView tvAttention;    //关注
        private TextView tvSchool;
        private ImageView imgCertification;
        private ImageView ivTag;//身份标签

        public UserViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, final FeedUserBean feedUserBean) {

            setText(getTvName(), feedUserBean.getName());
            LoadImgUtils.loadAvatar(getCircleImg(), feedUserBean.getAvatar(), feedUserBean.getUserId());
            getCircleImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toOtherUserCenterActivity111((Activity) context, feedUserBean.getUserId(), feedUserBean.getName());
                }
            });

            if (isHiddenRight) {
                getTvAttention().setVisibility(View.GONE);
            } else {
                // Compares the global Constant.userId with the row's user id. When Constant.userId
                // is null, no row counts as the current user's and the button stays visible.
                if (Constant.userId != null && Constant.userId.equals(feedUserBean.getUserId())) {
                    getTvAttention().setVisibility(View.GONE);
                } else {
                    getTvAttention().setVisibility(View.VISIBLE);

                }
            }

            // A null or empty entity name falls back to a fixed placeholder text.
            if (!TextUtils.isEmpty(feedUserBean.getEntityName())) {
                setText(getTvSchool(), feedUserBean.getEntityName());
            } else {
                setText(getTvSchool(), "未知学校");

            }
            // getRelation is a string parsed to an int. Codes 0 and 2 get the yellow gradient
            // button with black text, and 1 and 3 a white background with gray text. Any other
            // code keeps whatever text and style the recycled view had from its previous bind.
            switch (Integer.valueOf(feedUserBean.getRelation())) {
                case 0:
                    getTvAttention().setText("关注");
                    getTvAttention().setBackgroundResource(R.drawable.btn_ffdf00_gradient_r5);
                    getTvAttention().setTextColor(Color.BLACK);
                    break;
                case 1:
                    getTvAttention().setText("已关注");
                    getTvAttention().setBackgroundColor(Color.WHITE);
                    getTvAttention().setTextColor(Color.parseColor("#999999"));
                    break;
                case 2:
                    getTvAttention().setText("关注");
                    getTvAttention().setBackgroundResource(R.drawable.btn_ffdf00_gradient_r5);
                    getTvAttention().setTextColor(Color.BLACK);
                    break;
                case 3:
                    getTvAttention().setText("互相关注");
                    getTvAttention().setBackgroundColor(Color.WHITE);
                    getTvAttention().setTextColor(Color.parseColor("#999999"));
                    break;
            }

            // Holds exactly one user id when sent, because it is cleared before each add and
            // repeated taps do not pile up ids.
            final List<String> list = new ArrayList<>();

            getTvAttention().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When not logged in, the tap opens login and sends nothing.
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity((Activity) context);
                        return;
                    }

                    int realtion = Integer.valueOf(feedUserBean.getRelation());
                    // Only codes 0 and 2 send a follow request; taps on codes 1 and 3 are ignored
                    // here.
                    if (realtion == 0 || realtion == 2) {
                        list.clear();
                        list.add(feedUserBean.getUserId());
                        addDelBean = new AddDelBean();
                        addDelBean.setAdd(list);

                        if (followListener != null) {
                            followListener.follow(addDelBean, position);
                        }
                    }
                }
            });

            // Hidden on every bind, whatever the user data.
            getImgCertification().setVisibility(View.GONE);

        }

        /**
         * Each getter finds its view once and caches it in the field, looking it up again only
         * when isNeedNew reports the cached one cannot be used.
         */
        public TextView getTvName() {
            if (isNeedNew(tvName)) {
                tvName = (TextView) findViewById(R.id.tv_name);
            }
            return tvName;
        }

        public TextView getTvSchool() {
            if (isNeedNew(tvSchool)) {
                tvSchool = (TextView) findViewById(R.id.tv_school);
            }
            return tvSchool;
        }

        public CircleImageView getCircleImg() {
            if (isNeedNew(circleImg)) {
                circleImg = (CircleImageView) findViewById(R.id.circleImg);
            }
            return circleImg;
        }

        public TextView getTvAttention() {
            if (isNeedNew(tvAttention)) {
                tvAttention = (TextView) findViewById(R.id.tvAttention);
            }
            return tvAttention;
        }

        public ImageView getImgCertification() {
            if (isNeedNew(imgCertification)) {
                imgCertification = (ImageView) findViewById(R.id.imgCertification);
            }
            return imgCertification;
        }

        public ImageView getIvTag() {
            if (isNeedNew(ivTag)) {
                ivTag = (ImageView) findViewById(R.id.ivTag);
            }
            return ivTag;
        }
    }

    public interface FollowListener {
        void follow(AddDelBean addDelBean, int pos);
    }
}
