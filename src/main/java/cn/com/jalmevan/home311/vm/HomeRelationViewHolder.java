/*
 * Binds a feed item saying one user got to know another. It shows both users' names, schools and
 * avatars, a title built from the first user's name, and a profile click on each avatar. The more
 * button opens the ManagerPop menu when one was set through setManagerPop; otherwise both more
 * views jump to the contacts feed screen.
 */
package cn.com.jalmevan.home311.vm;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.community.model.bbs.RelationInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;

public class HomeRelationViewHolder extends BaseViewHolder<FeedBean> {

    private ManagerPop managerPop;

    public HomeRelationViewHolder(View itemView) {
        super(itemView);
    }

    public HomeRelationViewHolder setManagerPop(ManagerPop managerPop) {
        this.managerPop = managerPop;
        return this;
    }

    @Override
    protected void onBindData(final FeedBean feedBean, final int dataPostion, int layoutPosition) {
        RelationInfoBean relationInfoBean = feedBean.getRelation();
        // Items without relation data bind nothing; HomeFeedBeanPostVm already maps such items to
        // an empty row type.
        if (relationInfoBean == null) return;

        // A missing user is replaced by an empty UserBean3, so the getters below run without null
        // checks and take that object's default values.
        UserBean3 fromUser = relationInfoBean.getFromUser() == null ? new UserBean3() : relationInfoBean.getFromUser();
        String entityNameFrom = fromUser.getEntityName();

        final UserBean3 userBean3From = fromUser;

        // An empty school name is shown as the "unknown school" text.
        this.setText(R.id.tvNameFrom, fromUser.getName())
                .setText(R.id.tvSchollFrom, TextUtils.isEmpty(entityNameFrom) ? "未知学校" : entityNameFrom)
                .setImageUrl(R.id.civHeadFrom, fromUser.getAvatar(), fromUser.getUserId());


        UserBean3 touUser = relationInfoBean.getTouUer() == null ? new UserBean3() : relationInfoBean.getTouUer();
        String entityNameTo = touUser.getEntityName();

        final UserBean3 userBean3To = touUser;

        this.setText(R.id.tvNameTo, touUser.getName())
                .setText(R.id.tvSchollTo, TextUtils.isEmpty(entityNameTo) ? "未知学校" : entityNameTo)
                .setImageUrl(R.id.civHeadTo, touUser.getAvatar(), touUser.getUserId());

        // The title is the from-user's name followed by a "met a new friend" suffix.
        this.setText(R.id.tvTitle, fromUser.getName() + "认识了新朋友");

        // With no menu, one shared jump listener is attached to both toMore and ibMore.
        if (managerPop != null) {
            this.setOnClickListner(R.id.ibMore, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final parameters let the menu receive the item and position from this
                    // bind.
                    managerPop.showAsDropDown(v, feedBean, dataPostion);
                }
            });
        } else {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toContactsDynamicFragment((Activity) context);
                }
            };
            this.setOnClickListner(R.id.toMore, onClickListener);
            this.setOnClickListner(R.id.ibMore, onClickListener);
        }

        this.setOnClickListner(R.id.civHeadFrom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole user object, not only its id, is passed to the profile jump.
                JumpUtils.toOtherUserCenterActivity111((Activity) context, userBean3From);
            }
        });

        this.setOnClickListner(R.id.civHeadTo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toOtherUserCenterActivity111((Activity) context, userBean3To);
            }
        });
    }
}
