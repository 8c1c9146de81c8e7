/*
 * Shows a vertical list of videos passed in through the fragment arguments, under a top banner
 * whose title also comes from the arguments. The banner's back button finishes the screen. Nothing
 * is fetched over the network: each row binds one FeedVideoBean into a VideoView with its title
 * shown.
 */
package cn.com.jalmevan.community.newVersion.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.model.FeedVideoBean;
import cn.com.jalmevan.video.VideoView;

import java.util.ArrayList;
import java.util.List;

public class HottestVideoFragment extends BaseLodingFragment {
    /**
     * Starts empty and is replaced in onCreate by the "key-list" argument when a bundle is
     * present.
     */
    private List<FeedVideoBean> feedVideoList = new ArrayList<>();
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            feedVideoList = bundle.getParcelableArrayList("key-list");
            title = bundle.getString("key-title");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The banner is only set up when the base fragment supplies one.
        if(topBanner != null){
            topBanner.setLeft(R.drawable.common_app_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, title, null);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_fragment_hottest_video;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        RecyclerView videoRV = (RecyclerView) findViewById(R.id.videoRV);
        videoRV.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is built directly over feedVideoList, so the rows match the arguments' list
        // in order.
        CommonAdapter adapter = new CommonAdapter<FeedVideoBean>(mActivity, R.layout.community_item_hottest_video, feedVideoList) {
            @Override
            public void convert(final ViewHolder holder, FeedVideoBean item) {
                VideoView videoView = (VideoView) holder.getView(R.id.videoView);
                videoView.setVideo(item);
                videoView.setTitleVisible();
            }
        };
        videoRV.setAdapter(adapter);
        
    }

    @Override
    public void onStart() {
        super.onStart();
        // No data has to load, so the success view is shown on every start.
        showSuccessView();
    }

    /**
     * The data comes only from the arguments, so there is nothing to fetch again.
     */
    @Override
    public void onReloadData() {
        
    }
}
