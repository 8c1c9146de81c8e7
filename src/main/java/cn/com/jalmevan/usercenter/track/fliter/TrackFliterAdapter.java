/*
 * Draws each footprint filter option as a text label and highlights the selected one.
 */
package cn.com.jalmevan.usercenter.track.fliter;

import android.content.Context;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class TrackFliterAdapter extends BaseFliterAdapter<TrackFliter> {
    public TrackFliterAdapter(Context mContext, OnClickFliterItemListener<TrackFliter> onClickFliterItemListener, List<TrackFliter> mDatas) {
        super(mContext, R.layout.usercenter_track_fliter_item, onClickFliterItemListener, mDatas);
    }

    @Override
    protected void covertItem(ViewHolder holder, TrackFliter t) {
        TextView textView=holder.getView(R.id.uc_track_fliter_item_tv);
        NoNullUtils.setText(textView,t.getFeedName());
        // Every row is redrawn after a click, so each row checks whether its position is the
        // selected index. The selected row gets the black background with color_ffdc5b text, and
        // the others get the color_00000000 background with color_333333 text.
        if (selected==getPosition(holder)){
            NoNullUtils.setBackgroundColor(textView,mContext.getResources().getColor(R.color.black));
            NoNullUtils.setTextColor(textView,mContext.getResources().getColor(R.color.color_ffdc5b));
        }else {
            NoNullUtils.setBackgroundColor(textView,mContext.getResources().getColor(R.color.color_00000000));
            NoNullUtils.setTextColor(textView,mContext.getResources().getColor(R.color.color_333333));
        }
    }
}
