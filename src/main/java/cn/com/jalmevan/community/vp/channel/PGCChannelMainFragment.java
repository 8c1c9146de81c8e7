/*
 * Builds the home page of a PGC channel, with a header above the post list inherited from
 * ChannelMainFragment. The header holds the channel info, a follow button and a horizontal strip
 * of videos. addHeaderFooterView builds the header and then starts the detail and video requests,
 * which fill the views it created. Publishing requires login, a followed channel and publish
 * permission. The action button is shown only when that permission is held.
 */
package cn.com.jalmevan.community.vp.channel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanList;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.vp.channel.adapter.VideoAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class PGCChannelMainFragment extends ChannelMainFragment {
    private TextView tvNewVideos;
    private RecyclerView rvVideo;
    private VideoAdapter videoAdapter;

    @Override
    protected void addHeaderFooterView() {
        // Replaces the base header setup without calling super; the header is built before the
        // requests because both write into its views.
        addChannelHeand();
        requestDetail();
        requestVideos();
    }

    private void addChannelHeand() {
        headView = mInflater.inflate(R.layout.bbs_head_pgc, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // These view fields are declared in ChannelMainFragment, so the inherited detail display
        // fills this layout's views.
        ivChannelIcon = (ImageView) headView.findViewById(R.id.ivChannelIcon);
        ivChannelTag = (ImageView) headView.findViewById(R.id.ivChannelTag);
        tvChannelName = (TextView) headView.findViewById(R.id.tvChannelName);
        tvFollowNum = (TextView) headView.findViewById(R.id.tvFollowNum);
        tvPostNum = (TextView) headView.findViewById(R.id.tvPostNum);
        headView.findViewById(R.id.viewChannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChannelDetail();
            }
        });

        // The follow button uses the fragment's own View.OnClickListener implementation.
        tvFollow = (ImageButton) headView.findViewById(R.id.tvFollow);
        tvFollow.setOnClickListener(this);
        tvNewVideos = (TextView) headView.findViewById(R.id.tvNewVideos);
        tvNewVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toAllVideoFragment(mActivity, channelId);
            }
        });
        rvVideo = (RecyclerView) headView.findViewById(R.id.rvVideo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // The horizontal orientation makes the header's video list scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVideo.setLayoutManager(layoutManager);
        videoAdapter = new VideoAdapter(mActivity);
        rvVideo.setAdapter(videoAdapter);

        addHeaderView(headView);
    }

    private void requestVideos() {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsVideoList(channelId), new BaseFragment.TagRequestListner<PostInfoBeanList>(PostInfoBeanList.class) {
            @Override
            public boolean onSuccess(PostInfoBeanList channelPostBean) throws Exception {
                List<PostInfoBean> channelPosts = channelPostBean.getList();
                // A null or empty list is thrown as NoDataException instead of being shown, so the
                // adapter keeps whatever it held.
                if (channelPosts == null || channelPosts.size() == 0) {
                    throw new NoDataException();
                }
                videoAdapter.setDatas(channelPosts);
                return super.onSuccess(channelPostBean);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // The video label and the strip are visible only when the request ended
                // successfully, and hidden otherwise.
                NoNullUtils.setVisible(tvNewVideos, message.isSuccess());
                NoNullUtils.setVisible(rvVideo, message.isSuccess());
            }
        });
    }

    @Override
    protected boolean needTipError() {
        return false;
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "社区-pgc频道首页";
    }


    @Override
    protected void publishPost() {
        // Checks run in order. Nothing happens before the detail loads, and a guest is sent to
        // login. A non-follower, or a follower without publish permission, gets a warning. Only
        // after all checks does the long post editor open for channelId.
        if (channelInfoBean == null) {
            return;
        }
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }

        if (!channelInfoBean.isCstFollow()) {
            AlyToast.showWarningToast("只有关注频道才可以发布!");
            return;
        }

        if (isPublishAuth == false) {
            AlyToast.showWarningToast("您没有权限在该频道发布!");
            return;
        }
        JumpUtils.toLongDiaryPostFragment(mActivity, channelId);
    }

    @Override
    protected void showDetail(ChannelInfoBean channelInfoBean) {
        super.showDetail(channelInfoBean);
        // Once the detail arrives, the action button's visibility follows the publish permission;
        // onGetAuth shows it outright.
        NoNullUtils.setVisible(tvAction, isPublishAuth);
    }

    @Override
    protected void onGetAuth() {
        super.onGetAuth();
        NoNullUtils.setVisible(tvAction, true);
    }
}
