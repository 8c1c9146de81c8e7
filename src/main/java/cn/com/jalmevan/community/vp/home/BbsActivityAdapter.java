/*
 * Binds each ActivityInfoBean to a bbs_item_main_activity row, loading its icon into ivImage and
 * its title into tvTitle. The adapter starts with an empty list, so no rows appear until data is
 * set, as the home fragment does with setDatas.
 */
package cn.com.jalmevan.community.vp.home;

import android.content.Context;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;

public class BbsActivityAdapter extends CommonAdapter<ActivityInfoBean> {
    public BbsActivityAdapter(Context context) {
        super(context, R.layout.bbs_item_main_activity, new ArrayList<ActivityInfoBean>());
    }

    @Override
    public void convert(ViewHolder holder, ActivityInfoBean activityInfoBean) {
        ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
         LoadImgUtils.loadImage(ivImage,activityInfoBean.getActivityIcon());
        holder.setText(R.id.tvTitle,activityInfoBean.getTitle());
    }
}
