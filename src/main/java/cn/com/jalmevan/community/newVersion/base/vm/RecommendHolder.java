/*
 * Binds a feed row holding a horizontal list of recommended users, rebuilt from the feed item's
 * recommendation list on each bind. A user with no id gets a placeholder card that leads to the
 * phone contacts screen. Any other user gets a card with name, reason, avatar, a profile action
 * and a follow action. Removing a card and following a user both go through the presenter's
 * follow-user presenter, which is given the outer feed position captured at bind time when the
 * whole row must go. A separate label opens the classmate finder.
 */
package cn.com.jalmevan.community.newVersion.base.vm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class RecommendHolder extends BaseRecyclerViewHolder<FeedBean> {
    /**
     * Used for inflation and adapters, and cast to Activity for most navigation calls.
     */
    private Context context;
    /**
     * May be null; the follow handler does nothing in that case.
     */
    private FeedMainContract.IPresenter presenter;

    public RecommendHolder(Context context, ViewGroup parent, FeedMainContract.IPresenter presenter) {
        super(LayoutInflater.from(context).inflate(R.layout.community_base_type_recommend, parent, false));
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    protected void bindData(final int position, FeedBean feedBean) {
        RecyclerView recommendRV = (RecyclerView) findViewById(R.id.recommendRV);
        recommendRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final List<FeedUserBean> userList = feedBean.getRecommendUser();
        recommendRV.setAdapter(new CommonAdapter<FeedUserBean>(context, R.layout.community_base_recommend_item, userList) {
            @Override
            public void convert(final ViewHolder holder, final FeedUserBean userBean) {
                ((ImageView) holder.getView(R.id.removeUserIV)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 最后一个时移除整个推荐项
                        if (getDatas().size() == 1) {
                            presenter.getFeedFollowUserPresenter().removeItem(position);
                        } else {
                            int adapterPosition = holder.getAdapterPosition();
                            remove(adapterPosition);
                        }
                    }
                });
                // userId为空代表引导用户添加手机联系人
                if (userBean.getUserId() == null) {
                    holder.setVisible(R.id.userAvatarIV, false);
                    holder.setVisible(R.id.contractTV, true);
                    holder.setText(R.id.userNameTV, "");
                    holder.setText(R.id.reasonTV, "");
                    ImageView attentionIV = (ImageView) holder.getView(R.id.attentionIV);
                    attentionIV.setImageResource(R.drawable.community_icon_in_contract);
                    holder.setOnClickListener(R.id.attentionIV, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.toFriendPhoneContactsActivityForResult((Activity) RecommendHolder.this.context);
                        }
                    });
                    return;
                }
                holder.setVisible(R.id.contractTV, false);
                holder.setText(R.id.userNameTV, userBean.getName());
                // A null or empty reason falls back to a fixed placeholder string.
                holder.setText(R.id.reasonTV, TextUtils.isEmpty(userBean.getReason()) ? "未知" : userBean.getReason());
                ImageView userAvatarIV = (ImageView) holder.getView(R.id.userAvatarIV);
                holder.setVisible(R.id.userAvatarIV, true);
                LoadImgUtils.loadCommunityAvatar(userAvatarIV, userBean.getAvatar());
                userAvatarIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 个人主页
                        if (Constant.isLogin) {
                            // Logged-in users go to the profile with the user's id and name;
                            // others are sent to the login screen instead.
                            JumpUtils.toOtherUserCenterActivity111((Activity) RecommendHolder.this.context, userBean.getUserId(), userBean.getName());
                        } else {
                            JumpUtils.toLoginActivity(RecommendHolder.this.context);
                        }
                    }
                });
                ImageView attentionIV = (ImageView) holder.getView(R.id.attentionIV);
                attentionIV.setImageResource(R.drawable.community_icon_attention);
                holder.setOnClickListener(R.id.attentionIV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关注
                        if (presenter != null) {
                            if (Constant.isLogin) {
                                // Passes the card's current adapter position, the user id, and a
                                // flag that is true only when the list holds a single user; with
                                // one recommended user the flag is true.
                                presenter.getFeedFollowUserPresenter().followUser(holder.getAdapterPosition(), userBean.getUserId(), userList.size() == 1);
                            } else {
                                // Before login, the user id is stored on the presenter so the
                                // follow intent is not lost while the login screen is open.
                                presenter.getFeedFollowUserPresenter().setNoLoginAddUser(userBean.getUserId());
                                JumpUtils.toLoginActivity(RecommendHolder.this.context);
                            }
                        }
                    }
                });
            }
        });
        findViewById(R.id.loadMoreTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the classmate finder regardless of which users are listed.
                JumpUtils.toFriendFindClassmateActivity((Activity) context);
            }
        });
    }
}
