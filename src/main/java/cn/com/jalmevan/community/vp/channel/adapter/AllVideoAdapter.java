/*
 * Shows a list of posts as a single-layout video list, with each row's cover, title, time and play
 * count taken from the post's VideoBean. The adapter reports one view type and builds a
 * VideoHolder for every row. The holder finds its child views lazily through getters and hides the
 * whole row when the post or its video is missing.
 */
package cn.com.jalmevan.community.vp.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.VideoBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class AllVideoAdapter extends BaseRecyclerViewAdapter<PostInfoBean> {
    public AllVideoAdapter(Context context, List<PostInfoBean> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same layout, so a constant type is enough and getViewHolder never
        // reads viewType.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<PostInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new VideoHolder(inflater.inflate(R.layout.bbs_item_video_list, parent, false));
    }


    class VideoHolder extends BaseRecyclerViewHolder<PostInfoBean> {
        public VideoHolder(View itemView) {
            super(itemView);
        }

        private ImageView ivCover;

        /**
         * Each getter looks its view up again only when isNeedNew says the cached field must be
         * refreshed, so repeated binds reuse the earlier lookup.
         */
        public ImageView getIvCover() {
            if (isNeedNew(ivCover)) {
                ivCover = (ImageView) findViewById(R.id.ivCover);
            }
            return ivCover;
        }

        private TextView tvTitle;

        public TextView getTvTitle() {
            if (isNeedNew(tvTitle)) {
                tvTitle = (TextView) findViewById(R.id.tvTitle);
            }
            return tvTitle;
        }

        private TextView tvTime;

        public TextView getTvTime() {
            if (isNeedNew(tvTime)) {
                tvTime = (TextView) findViewById(R.id.tvTime);
            }
            return tvTime;
        }

        private TextView tvPlayNum;

        public TextView getTvPlayNum() {
            if (isNeedNew(tvPlayNum)) {
                tvPlayNum = (TextView) findViewById(R.id.tvPlayNum);
            }
            return tvPlayNum;
        }

        @Override
        protected void bindData(int position, PostInfoBean postInfoBean) {
            // A null item hides the row instead of binding it.
            if (postInfoBean == null) {
                setVisable(itemView, false);
                return;
            }
            VideoBean videoBean = postInfoBean.getVideoBean();
            // Visibility is set before the early return, so a recycled row that showed a video
            // before is hidden again when this post has none.
            setVisable(itemView, videoBean != null);
            if (videoBean == null)
                return;
            // Cover, time, play count and title all come from the VideoBean, not from the post
            // itself.
            LoadImgUtils.loadImage(getIvCover(), videoBean.getCover());
            setText(getTvTime(), videoBean.displayTimeStrMD());
            setText(getTvPlayNum(), videoBean.getViewNum());
            setText(getTvTitle(), videoBean.getName());
        }
    }
}
