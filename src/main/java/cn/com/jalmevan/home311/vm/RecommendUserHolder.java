/*
 * Binds a feed entry that holds a horizontal strip of recommended users. The holder builds its
 * inner list once, then on each bind hands the bean's users to a RecommendUserItem. That item
 * draws each card and sends ignore and follow taps to the home presenter, together with the card's
 * position and whether it is the only card left. The presenter reaches the item model only when
 * the inner list is first built, so setPresenter has to come before the first bind, or card taps
 * do nothing.
 */
package cn.com.jalmevan.home311.vm;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.home311.mvp.IHomeContact;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;

public class RecommendUserHolder extends BaseViewHolder<FeedBean> {
    RecyclerView recyclerView;
    RecommendUserItem recommendUserItem;
    private IHomeContact.IPresenter presenter;

    public RecommendUserHolder(View itemView) {
        super(itemView);
    }

    public RecommendUserHolder setPresenter(IHomeContact.IPresenter presenter) {
        this.presenter = presenter;
        return this;
    }

    @Override
    protected void onBindData(FeedBean bean, int dataPosition, int layoutPosition) {
        // Holders are reused across binds, so the layout manager, adapter and decoration are set
        // up only the first time. Adding the decoration again would stack extra offsets.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) getView(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recommendUserItem = new RecommendUserItem(presenter);
            recyclerView.setAdapter(new RecyclerViewAdapter(recommendUserItem));

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                    super.getItemOffsets(outRect, itemPosition, parent);
                    // Each card gets a 3 px gap on its right.
                    outRect.set(0, 0, 3, 0);
                }
            });
        }
        // On later binds, only the data list changes.
        recommendUserItem.setDataList(bean.getUps());
        setOnClickListner(R.id.tvRecommend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFriendFindClassmateActivity((Activity) context);
            }
        });
    }


    /**
     * Draws one recommended-user card and reports its actions using the data position captured
     * when it was bound.
     */
    static class RecommendUserItem extends SingleViewModle<UserBean3> {
        private IHomeContact.IPresenter presenter;

        public RecommendUserItem(IHomeContact.IPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void bindData(BaseViewHolder<UserBean3> holder, final UserBean3 userBean, final int dataPosition, int layoutPosition) {
            holder.setText(R.id.tvName, userBean.getName());

            // The reason line uses the recommend type first, then the reason, and falls back to a
            // fixed placeholder text when both are empty.
            if (!TextUtils.isEmpty(userBean.getRecommendType())) {
                holder.setText(R.id.tvReason, userBean.getRecommendType());
            } else {
                holder.setText(R.id.tvReason, TextUtils.isEmpty(userBean.getReason()) ? "未知" : userBean.getReason());
            }

            // A card with no user id is a placeholder: it shows a fixed icon and the contacts
            // entry in place of the follow and ignore actions.
            if (userBean.getUserId() != null) {
                holder.setImageUrl(R.id.civHead, userBean.getAvatar(), userBean.getUserId());
            } else {
                holder.setImageIcon(R.id.civHead, R.drawable.home_icon_friends_recommend);
            }

            if (userBean.getUserId() != null) {
                holder.setVisable(R.id.actionL, true);
                holder.setVisable(R.id.findContractL, false);
            } else {
                holder.setVisable(R.id.actionL, false);
                holder.setVisable(R.id.findContractL, true);
            }
            holder.setOnClickListner(R.id.tvIgon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        // getSize() == 1 tells the presenter whether this card is the only one in
                        // the list.
                        presenter.removeOneRlationUser(dataPosition, getSize() == 1);
                    }
                }
            }).setOnClickListner(R.id.tvFollow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {

                        if (Constant.isLogin) {
                            presenter.followUser(dataPosition, userBean.getUserId(), getSize() == 1);
                        } else {
                            presenter.setNoLoginAddUser(userBean.getUserId());
                            JumpUtils.toLoginActivity(context);
                        }
                    }
                }
            }).setOnClickListner(R.id.findContractL, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toFriendPhoneContactsActivityForResult((Activity) context);
                }
            });

            holder.setOnClickListner(R.id.civHead, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening another user's page needs a login; otherwise the login screen is
                    // shown.
                    if (Constant.isLogin) {
                        JumpUtils.toOtherUserCenterActivity111((Activity) context, userBean);
                    } else {
                        JumpUtils.toLoginActivity(context);
                    }
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.home_vm_item_recommed;
        }
    }
}
