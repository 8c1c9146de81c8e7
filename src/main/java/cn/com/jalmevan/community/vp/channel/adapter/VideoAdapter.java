/*
 * Shows posts that carry a video as cards in a recycler list and opens the video detail screen
 * when a card is tapped. The click listener is set once in the constructor. convert fills each row
 * from the post's VideoBean and hides rows that have none.
 */
package cn.com.jalmevan.community.vp.channel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.VideoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;

/**
 * Starts with an empty list, so rows appear only after data is added through the CommonAdapter
 * base.
 */
public class VideoAdapter extends CommonAdapter<PostInfoBean> {
    public VideoAdapter(final Context context) {
        super(context, R.layout.community_bbs_item_video_show, new ArrayList<PostInfoBean>());
        setOnItemClickListener(new OnItemClickListener<PostInfoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, PostInfoBean postInfoBean, int position) {
                // The constructor's Context is cast to Activity here, so the adapter must be built
                // with an Activity; any other Context throws ClassCastException on the first tap.
                JumpUtils.toBbsPostVideoDetailFragment((Activity) context, postInfoBean.getPostId(),false);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, PostInfoBean postInfoBean, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });


    }

    @Override
    public void convert(ViewHolder holder, PostInfoBean postInfoBean) {
        VideoBean videoBean = postInfoBean.getVideoBean();
        // The item view's visibility is keyed to whether the post has a video, so a post without
        // one still takes a slot in the list but shows nothing.
        holder.setVisable(holder.getItemView(), videoBean != null);
        // Stops before the field lookups below, which would throw on a null VideoBean.
        if (videoBean == null)
            return;
        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.ivCover), videoBean.getCover());
        holder.setText(R.id.tvTitle, videoBean.getName());
        holder.setText(R.id.tvTime, videoBean.displayTimeStrMD());
        holder.setText(R.id.tvPlayNum, videoBean.getViewNum());
        // The same video name goes into both tvTitle and tvVideoTitle.
        holder.setText(R.id.tvVideoTitle, videoBean.getName());
    }
}
