/*
 * Binds each visitor in a recycler list to an avatar image that loads the visitor's picture and
 * opens that user's center page when tapped. A null visitor still gets an avatar load with a null
 * url and id, and every item's background is cleared.
 */
package cn.com.jalmevan.usercenter.userprofile;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class HistoryVisitorAdapter extends CommonAdapter<UserBean3> {

    public HistoryVisitorAdapter(Context context, int layoutId, List<UserBean3> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final UserBean3 userBean) {
        if (holder != null) {
            ImageView avatar = (ImageView) holder.getView(R.id.history_visitor_item_avatar);
            if (userBean != null) {
                if (avatar != null) {
                    avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Navigation needs an Activity, so taps do nothing when the adapter
                            // was built with another kind of Context.
                            if (mContext!=null&&mContext instanceof Activity){
                                JumpUtils.toOtherUserCenterActivity111((Activity) mContext,userBean);
                            }
                        }
                    });
                }
                LoadImgUtils.loadAvatar(avatar, userBean.getAvatar(), userBean.getUserId());
            } else {
                LoadImgUtils.loadAvatar(avatar, null, null);
            }
            // Zero is passed as the background resource for the whole item view.
            NoNullUtils.setBackground(holder.getConvertView(), 0);
        }
    }
}
