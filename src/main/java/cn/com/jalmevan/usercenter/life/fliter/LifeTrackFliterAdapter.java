/*
 * Binds filter options into the usercenter_life_track_fliter_item layout: the base adapter gets
 * the layout id, click listener and list, and covertItem fills each row's icon and title from one
 * LifeTrackFliter.
 */
package cn.com.jalmevan.usercenter.life.fliter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.usercenter.track.fliter.BaseFliterAdapter;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class LifeTrackFliterAdapter extends BaseFliterAdapter<LifeTrackFliter> {

    public LifeTrackFliterAdapter(Context context, OnClickFliterItemListener<LifeTrackFliter> l, List<LifeTrackFliter> list) {
        super(context, R.layout.usercenter_life_track_fliter_item, l, list);
    }

    /**
     * Both views are set through NoNullUtils with the option's drawable id and name.
     */
    @Override
    protected void covertItem(ViewHolder holder, LifeTrackFliter lifeTrackFliter) {
        ImageView mImageView = (ImageView) holder.getView(R.id.uc_life_track_item_icon);
        TextView mTextView = (TextView) holder.getView(R.id.uc_life_track_item_title);
        NoNullUtils.setImageResource(mImageView, lifeTrackFliter.getIcon());
        NoNullUtils.setText(mTextView, lifeTrackFliter.getFeedName());
    }
}
