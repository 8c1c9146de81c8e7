/*
 * Detail screen for a video post that replaces the header with a video layout. After the base
 * class binds its part, it shows the video player and the video title when the feed carries a
 * video, and hides both when it does not.
 */
package cn.com.jalmevan.community.newVersion.base.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.video.FullScreenVideoActivity;
import cn.com.jalmevan.video.PicVideoView;

public class VideoContentDetailFragment extends BaseDetailFragment2022 {

    @Override
    protected void addHeaderFooterView() {
        // Overrides the base header; mHeaderView is the inherited field that is later passed to
        // bindContent.
        mHeaderView = mInflater.inflate(R.layout.community_header_base_video_detail, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        addHeaderView(mHeaderView);
    }

    @Override
    protected void bindContent(View mHeaderView) {
        // Base binding runs first, and the video views are filled after it.
        super.bindContent(mHeaderView);
        PicVideoView videoView = (PicVideoView) mHeaderView.findViewById(R.id.picvideoView);
        // Without a video bean the player is hidden and no click listener is set.
        if (feedBean.getFeedVideoBean() != null) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideo(feedBean.getFeedVideoBean(), feedBean.getFeedVideoBean().getWidth(), feedBean.getFeedVideoBean().getHeight());
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens FullScreenVideoActivity, passing the same video bean under
                    // videoBean and isAutoPlay set to true.
                    Intent intent = new Intent(getContext(), FullScreenVideoActivity.class);
                    intent.putExtra("videoBean", feedBean.getFeedVideoBean());
                    intent.putExtra("isAutoPlay",true);
                    getActivity().startActivity(intent);
                }
            });
        }else{
            videoView.setVisibility(View.GONE);
        }

        TextView titleTV= (TextView) mHeaderView.findViewById(R.id.videoTitleTV);
        // The title is shown only when a video exists and its title is not empty.
        if(feedBean.getFeedVideoBean()!=null&&!TextUtils.isEmpty(feedBean.getFeedVideoBean().getTitle())){
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(feedBean.getFeedVideoBean().getTitle());
        }else{
            titleTV.setVisibility(View.GONE);
        }

    }
}
