/*
 * Binds users into rows with avatar, name, school, a badge, a certification mark and a follow
 * button. UserViewHolder getters look up each row view lazily and cache it. The button's text and
 * colours follow the user's relation code. Tapping it for a user not yet followed builds an
 * AddDelBean holding that user's id and hands it, with the row position, to the FollowListener,
 * which does the actual follow. The adapter itself never changes the relation.
 */
package cn.com.jalmevan.community.vp.Posts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserBeanAdapter extends OldBaseRecyclerViewAdapter<UserBeanAdapter.UserViewHolder, UserBean3> {

    /**
     * Set through setFollowListener. While it is null, follow taps still build the bean but
     * nothing is sent.
     */
    private FollowListener followListener;
    /**
     * Rebuilt on every follow tap, so it only holds the most recent request.
     */
    private AddDelBean addDelBean;
    /**
     * When true the follow button is hidden on every row. The two-argument constructor leaves it
     * false.
     */
    private boolean isHiddenRight;

    public UserBeanAdapter(Context context, List<UserBean3> list) {
        super(context, list);
    }

    public UserBeanAdapter(Context context, List<UserBean3> list, boolean isHiddendRight) {
        super(context, list);
        this.isHiddenRight = isHiddendRight;
    }

    @Override
    protected UserViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new UserViewHolder(inflater.inflate(R.layout.bbs_item_support, parent, false));
    }

    @Override
    protected void setItem(UserViewHolder holder, final int position, final UserBean3 bean) {
        setText(holder.getTvName(), bean.getName());
        LoadImgUtils.loadAvatar(holder.getCircleImg(), bean.getAvatar(), bean.getUserId());
        holder.getCircleImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter to have been created with an Activity context.
                JumpUtils.toOtherUserCenterActivity111((Activity) context, bean);
            }
        });

        // The badge shows if the user is red or star; when both are set, the red image wins.
        NoNullUtils.setVisible(holder.getIvTag(), bean.isRed() || bean.isStar());
        if (bean.isRed()) {
            NoNullUtils.setImageResource(holder.getIvTag(), R.drawable.fck_red);
        } else if (bean.isStar()) {
            NoNullUtils.setImageResource(holder.getIvTag(), R.drawable.fck_star);
        }

        if (isHiddenRight) {
            holder.getTvAttention().setVisibility(View.GONE);
        } else {
            // A null Constant.userId is treated as someone else, so the button shows.
            if (Constant.userId != null && Constant.userId.equals(bean.getUserId())) { //自己
                holder.getTvAttention().setVisibility(View.GONE);
            } else { //别人
                holder.getTvAttention().setVisibility(View.VISIBLE);
            }
        }

        //学校
        if (!TextUtils.isEmpty(bean.getEntityName())) {
            setText(holder.getTvSchool(), bean.getEntityName());
        } else {
            setText(holder.getTvSchool(), "未知学校");
        }
        //关注
        switch (bean.getRelation()) {
            case 0://未关注
                holder.getTvAttention().setText("关注");
                holder.getTvAttention().setBackgroundColor(Color.parseColor("#FFDC5B"));
                holder.getTvAttention().setTextColor(Color.BLACK);

                break;
            case 1: // 正在关注
                holder.getTvAttention().setText("已关注");
                holder.getTvAttention().setBackgroundColor(Color.WHITE);
                holder.getTvAttention().setTextColor(Color.parseColor("#999999"));


                break;
            case 2: //被Ta关注
                holder.getTvAttention().setText("关注");
                holder.getTvAttention().setBackgroundColor(Color.parseColor("#FFDC5B"));
                holder.getTvAttention().setTextColor(Color.BLACK);
                break;
            case 3: //互相关注
                holder.getTvAttention().setText("互相关注");
                holder.getTvAttention().setBackgroundColor(Color.WHITE);
                holder.getTvAttention().setTextColor(Color.parseColor("#999999"));
                break;
        }

        // A new list is created per bind and captured by the listener. It is cleared on each tap,
        // so it only ever holds this row's user id.
        final List<String> list = new ArrayList<>();
        holder.getTvAttention().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes first, so logged-out taps open login and never reach the
                // listener.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity((Activity) context);
                    return;
                }
                // The relation is read at tap time. Only codes 0 and 2 start a follow; 1 and 3 do
                // nothing, so this button never unfollows.
                switch (bean.getRelation()) {
                    case 0:
                    case 2:
                        list.clear();
                        //关注
                        list.add(bean.getUserId());

                        addDelBean = new AddDelBean();
                        addDelBean.setAdd(list);
                        if (followListener!=null) {
                            // The position passed is the one captured when this row was bound.
                            followListener.follow(addDelBean, position);
                        }
                        break;
                    case 1:
                    case 3:
                        break;
                }
            }
        });
        // Set on every bind so recycled rows do not keep another user's mark.
        holder.getImgCertification().setVisibility(bean.isCertified() ? View.VISIBLE : View.GONE);

    }

    /**
     * Each getter looks its view up by id and caches it, repeating the lookup only when isNeedNew
     * reports the cached reference needs replacing.
     */
    public class UserViewHolder extends OldBaseRecyclerViewHolder<UserBean3> {
        private TextView tvName;
        private CircleImageView circleImg;
        private TextView tvAttention;
        private TextView tvSchool;
        private ImageView imgCertification;
        private ImageView ivTag;

        public UserViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvName() {
            if (isNeedNew(tvName))
                tvName = (TextView) findViewById(R.id.tv_name);

            return tvName;
        }

        public TextView getTvSchool() {
            if (isNeedNew(tvSchool))
                tvSchool = (TextView) findViewById(R.id.tv_school);

            return tvSchool;
        }

        public CircleImageView getCircleImg() {
            if (isNeedNew(circleImg))
                circleImg = (CircleImageView) findViewById(R.id.circleImg);

            return circleImg;
        }

        public TextView getTvAttention() {
            if (isNeedNew(tvAttention))
                tvAttention = (TextView) findViewById(R.id.tvAttention);

            return tvAttention;
        }

        public ImageView getImgCertification() {
            if (isNeedNew(imgCertification))
                imgCertification = (ImageView) findViewById(R.id.imgCertification);

            return imgCertification;
        }

        public ImageView getIvTag() {
            if (isNeedNew(ivTag)) {
                ivTag = (ImageView) findViewById(R.id.ivTag);
            }

            return ivTag;
        }
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * Implemented by the host to perform the follow request. It receives a bean whose add list
     * holds one user id, plus the row position.
     */
    public interface FollowListener {
        void follow(AddDelBean addDelBean, int position);
    }
}
