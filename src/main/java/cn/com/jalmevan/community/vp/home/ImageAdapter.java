/*
 * Binds UserFeedCountBean items to avatar cells in a RecyclerView. Each item's avatar is loaded by
 * URL and user id. Tapping it builds a UserBean3 from the item and opens that user's center.
 */
package cn.com.jalmevan.community.vp.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.merge.UserFeedCountBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class ImageAdapter extends CommonAdapter<UserFeedCountBean> {

    public ImageAdapter(Context context, int layoutId, List<UserFeedCountBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(ViewHolder holder, final UserFeedCountBean userBean3) {
        if (holder != null) {

            if (userBean3 != null) {
                holder.setHItemVisible(true);
                ImageView iv = (ImageView) holder.getView(R.id.history_visitor_item_avatar);
                if (iv != null) {
                    // The click handler is attached only when the avatar view is found in the
                    // layout.
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The jump utility takes a UserBean3, so name, id, relation, avatar
                            // and gender are copied from the feed item into a new one at click
                            // time.
                            UserBean3 userBean11 = new UserBean3();
                            userBean11.setName(userBean3.getName());
                            userBean11.setUserId(userBean3.getUserId());
                            userBean11.setRelation(userBean3.getRelation());
                            userBean11.setAvatar(userBean3.getAvatar());
                            userBean11.setGender(userBean3.getGender());

                            // The jump needs an Activity, so a tap from any other kind of context
                            // does nothing.
                            if (mContext != null && mContext instanceof Activity) {
                                JumpUtils.toOtherUserCenterActivity111((Activity) mContext, userBean11);
                            }
                        }
                    });
                }
                LoadImgUtils.loadAvatar(iv, userBean3.getAvatar(),userBean3.getUserId());
            } else {
                holder.setHItemVisible(false);
            }
        }

    }
}
