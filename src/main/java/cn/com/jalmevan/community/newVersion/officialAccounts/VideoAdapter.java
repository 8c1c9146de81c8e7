/*
 * Adapter for the horizontal video strip in PgcChildFragment's header. It starts empty and is
 * filled by setDatas, and a tap opens the video detail for the tapped feed's id. convert binds the
 * cover, name, duration and view count from each feed's video bean, and it hides the row when the
 * feed has no video bean.
 */
package cn.com.jalmevan.community.newVersion.officialAccounts;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedVideoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;

public class VideoAdapter extends CommonAdapter<FeedBean> {

    public VideoAdapter(final Context context) {
        super(context, R.layout.community_bbs_item_video_show, new ArrayList<FeedBean>());
        setOnItemClickListener(new OnItemClickListener<FeedBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, FeedBean feedBean, int position) {
                // The context is cast to Activity; PgcChildFragment passes its activity here.
                JumpUtils.toVideoContentDetailFragment((Activity) context, feedBean.getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, FeedBean feedBean, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, FeedBean feedBean) {
        FeedVideoBean videoBean = feedBean.getFeedVideoBean();
        // Visibility is set before the early return, so a recycled row that showed a video is
        // hidden again when the new feed has none.
        holder.setVisable(holder.getItemView(), videoBean != null);
        if (videoBean == null) return;
        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.ivCover), videoBean.getCover());
        holder.setText(R.id.tvTitle, videoBean.getName());
        // The duration is printed raw; for example, 125 shows as "125" with no time formatting.
        holder.setText(R.id.tvTime, String.valueOf(videoBean.getDuration()));
        holder.setText(R.id.tvPlayNum, videoBean.getViewNum());
        // Both title views show the same video name.
        holder.setText(R.id.tvVideoTitle, videoBean.getName());
    }


}
