/*
 * Shows a video post's detail screen as a comment list with a header holding the player, the post
 * text, its channel card and a horizontal strip of that channel's videos. Creating the fragment
 * builds a post presenter and a follow presenter. Adding the header binds its views and asks for
 * the post. getPostSuccess then fills the header, derives the channel id from the post holder and
 * fires the channel-info and channel-video requests. The share button, the follow button and the
 * channel links all read the post, channel id and share text cached by that callback, while
 * scrolling fades the title bar in over the player.
 */
package cn.com.jalmevan.community.vp.Posts;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanList;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.community.vp.channel.adapter.VideoAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.video.VideoView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

/**
 * Serves as the view for both the post-detail and the follow contracts, so both presenters call
 * back into this same instance through getPostSuccess, collectSuccess and update.
 */
public class PGCDetailFragment extends BaseCommentFragment implements IPostsDetailConstract.IView, View.OnClickListener, IFollowContract.IView {

    private LinearLayout mLlAllVideo;
    private RecyclerView mRvVideo;
    private ImageView mImgChannel;
    private TextView mTvChannelName, mTvFollow, mTvVideoNum, mTvFollowNum, mTvContent;
    private VideoView mVideoView;
    /**
     * Last post delivered to getPostSuccess; null until the first detail arrives, which is why the
     * share click checks it.
     */
    private PostInfoBean mPostInfoBean;
    private VideoAdapter mVideoAdapter;
    private RelativeLayout mTitlebar;
    private ImageView mImgBack, mImgShare, mImgCollect, mImgTag;
    /**
     * Channel line for the share text, rebuilt in getPostSuccess only when the post has a holder;
     * otherwise it keeps its earlier value, empty at first.
     */
    String content = "";

    private PostsDetailPresenter mPostsDetailPresenter;
    private ChannelFollowPresenter mChannelFollowPresenter;
    /**
     * Collect state taken from the post and flipped between 0 and 1 by collectSuccess.
     */
    private int collectFlag;
    /**
     * Share thumbnail chosen in getPostSuccess: the video cover, or a fixed fallback image.
     */
    private String shareImage;

    @Override
    protected String getPageName() {
        return "社区-PGC帖子详情";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters keep this fragment as their view; they must exist before
        // addHeaderFooterView, onLoadOther or a click uses them.
        mPostsDetailPresenter = new PostsDetailPresenter(this);
        mChannelFollowPresenter = new ChannelFollowPresenter(this);
    }

    @Override
    public void initToolBar() {
        removeTopbanner();
    }

    @Override
    public void onNewIntent(Bundle newIntent) {
        super.onNewIntent(newIntent);

        if (newIntent != null) {
            // Stops the current post's player before its id is replaced, so the old video does not
            // keep playing under the new post.
            mVideoView.relase();

            mId = newIntent.getString("key-id");
            // Comment holder key follows the new post, e.g. id 42 gives post_42.
            holdRefId = "post_" + mId;

            // Starts the base class refresh so the screen reloads for the new id.
            onAutoPullDown();
        }
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        // Asks for the post again on each extra load, so getPostSuccess refreshes the header
        // alongside the comments.
        mPostsDetailPresenter.getPostDetail(mId);
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        View headerView = mInflater.inflate(R.layout.bbs_pgc_detail_headview, null);
        mTvContent = headerView.findViewById(R.id.tv_content);
        mImgCollect = headerView.findViewById(R.id.img_collect);
        mImgCollect.setOnClickListener(this);

        mImgChannel = headerView.findViewById(R.id.img_channel);
        mTvChannelName = headerView.findViewById(R.id.tv_channel_name);
        mTvFollow = headerView.findViewById(R.id.tv_follow);
        mTvFollow.setOnClickListener(this);
        mTvVideoNum = headerView.findViewById(R.id.tv_video_num);
        mVideoView = headerView.findViewById(R.id.videoView);
        mImgTag = headerView.findViewById(R.id.img_tag);
        mLlAllVideo = headerView.findViewById(R.id.ll_all_video);
        mLlAllVideo.setOnClickListener(this);
        mTvFollowNum = headerView.findViewById(R.id.tv_follow_num);
        mRvVideo = headerView.findViewById(R.id.rvVideo);

        headerView.findViewById(R.id.rl_channel).setOnClickListener(this);
        // Channel videos scroll sideways inside the header; the adapter stays empty until
        // requestVideos fills it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvVideo.setLayoutManager(linearLayoutManager);
        mVideoAdapter = new VideoAdapter(mActivity);
        mRvVideo.setAdapter(mVideoAdapter);
        addHeaderView(headerView);
        // The post request comes last, after every header view is bound, because getPostSuccess
        // writes straight into these views.
        mPostsDetailPresenter.getPostDetail(mId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_pgc_detail_fragment;
    }

    private int moveY;

    @Override
    protected void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);
        mTitlebar = findViewById(R.id.index_title_bar);
        // Title bar starts fully transparent over the player; mutate gives this view its own
        // drawable state, so changing the alpha does not touch other views sharing that
        // background.
        mTitlebar.getBackground().mutate().setAlpha(0);
        mImgBack = findViewById(R.id.img_back);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        mImgShare = findViewById(R.id.img_share);
        mImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a signed-in user and a loaded post; if either is missing, the
                // click ends with the login screen or a warning.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                    return;
                }
                if (mPostInfoBean == null) {
                    AlyToast.showWarningToast("未获取帖子详情");
                    return;
                }
                // The share text is the channel line plus the play count; the channel id is the
                // holder refId with the "channel_" prefix taken off. With no video the title and
                // play count are left out, and with no holder the channel id is empty.
                ShareManager.getInstance().share(mActivity, mPostInfoBean.getPostId(), "500008",
                        mPostInfoBean.getVideoBean() == null ? null : mPostInfoBean.getVideoBean().getName(),
                        mPostInfoBean.getVideoBean() == null ? content : content + mPostInfoBean.getVideoBean().getViewCt() +
                                "次播放", shareImage, ShareManager.PGCDETAIL + "&post_id=" + mPostInfoBean.getPostId()
                                + "&channel_id=" + (mPostInfoBean.getHolder() == null ? "" : mPostInfoBean.getHolder().getRefId().replace("channel_", "")),
                        new ShareManager.ShareCallbackListener() {

                            @Override
                            public void doSuccess(String platName) {

                            }

                            @Override
                            public void doFail(String msg) {

                            }
                        }, mPostInfoBean);
            }
        });
        // Fades the title bar in as the list moves up over the player.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running total of vertical scroll since the listener was added; dy is negative
                // when scrolling back up.
                moveY += dy;
                // Skips the work until the player has been laid out, since its height is 0 before
                // that.
                if (mVideoView.getHeight() > 0) {
                    //最大移动距离
                    int scrollDistance = mVideoView.getHeight() - mTitlebar.getHeight();
                    // Alpha grows linearly with distance. A 600 px player under a 150 px bar gives
                    // 450, and moveY 225 gives 225 / 450 * 255 = 127.5, cut to 127. The middle
                    // branch runs only when 0 <= moveY < scrollDistance, so it never divides by
                    // zero. If the bar is as tall as the player, any non-negative moveY gives full
                    // opacity.
                    if (moveY < 0) {
                        mTitlebar.getBackground().mutate().setAlpha(0);
                    } else if (moveY < scrollDistance) {
                        Float alphaFloat = new Float(moveY) / new Float(scrollDistance) * 255;
                        int alpha = alphaFloat.intValue();
                        mTitlebar.getBackground().mutate().setAlpha(alpha);
                    } else {
                        mTitlebar.getBackground().mutate().setAlpha(255);
                    }
                }
            }
        });
    }

    /**
     * Channel id stripped from the post holder's refId; null until a post with a holder arrives,
     * and it is what follow and the channel links send.
     */
    private String mChannelId;

    /**
     * Loads the channel card and overwrites the logo and name already shown from the post holder
     * with the channel's own data.
     */
    protected void requestDetail(final String id) {
        request(CommunityRequestUtils.getBbsChannelDetail(id), new TagRequestListner<ChannelInfoBean>(ChannelInfoBean.class) {
            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
            }

            @Override
            public boolean onSuccess(ChannelInfoBean data) throws Exception {
                //频道logo
                LoadImgUtils.loadImage(mImgChannel, data.getAvatar());
                //频道名称
                mTvChannelName.setText(data.getName());

                //是否关注
                if (data.isCstFollow()) {
                    // A channel already followed hides the button; otherwise the button is shown
                    // again with its follow label.
                    mTvFollow.setVisibility(View.GONE);
                } else {
                    mTvFollow.setVisibility(View.VISIBLE);
                    mTvFollow.setText("+关注");
                }

                //频道关注量
                mTvFollowNum.setText(data.getFollowCt() + "");
                // Tag image is loaded only for a non-empty tag, so an empty one leaves the
                // previous image in place.
                if (!data.getTag().isEmpty()) {
                    LoadImgUtils.loadImage(mImgTag, data.getTag());
                }
                return super.onSuccess(data);
            }
        });

    }

    /**
     * Fetches the channel's videos through the network interface directly rather than through
     * request, using the request builder from the other CommunityRequestUtils package.
     */
    private void requestVideos(String id) {
        NetInterfaceFactory.getNetInterface().doRequest(cn.com.jalmevan.community.CommunityRequestUtils.getBbsVideoList(id), new TagRequestListner<PostInfoBeanList>(PostInfoBeanList.class) {
            @Override
            public boolean onSuccess(PostInfoBeanList listData) throws Exception {
                List<PostInfoBean> data = listData.getList();
                // A null or empty list throws NoDataException, so the adapter and the video count
                // keep what they showed before.
                if (data == null || data.size() == 0) {
                    throw new NoDataException();
                }
                mVideoAdapter.setDatas(data);
                // The count shows the size of this returned list, e.g. 8 items give 8.
                mTvVideoNum.setText(data.size() + "");

                return super.onSuccess(listData);
            }
        });
    }


    @Override
    public void getPostSuccess(final PostInfoBean postInfoBean) {
        // A null post is ignored and the header keeps its previous contents.
        if (postInfoBean != null) {
            mPostInfoBean = postInfoBean;
            mTvContent.setText(postInfoBean.getContent());
            collectFlag = postInfoBean.getCollectFlag();
            HolderInfoBean holder = postInfoBean.getHolder();
            if (holder != null) {
                LoadImgUtils.loadImage(mImgChannel, holder.getAvatar());
                mTvChannelName.setText(holder.getName());
                // Removes channel_ to get the bare id, e.g. channel_17 gives 17; replace removes
                // that text wherever it occurs, not only at the front.
                mChannelId = holder.getRefId().replace("channel_", "");
                // Both requests need that id, so they run only when the post has a holder.
                requestDetail(mChannelId);
                requestVideos(mChannelId);
            }


            setCommentNum(postInfoBean.getCommentCt());
            // The player gets the post's video bean as it is, which may be null.
            mVideoView.setVideo(postInfoBean.getVideoBean());

            // The cover is used only when the video exists and its cover text is not empty;
            // otherwise the fixed image is shared.
            if (mPostInfoBean.getVideoBean() != null && !mPostInfoBean.getVideoBean().getCover().isEmpty()) {
                shareImage = mPostInfoBean.getVideoBean().getCover();
            } else {
                shareImage = "http://pic.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg";
            }
            if (null != mPostInfoBean.getHolder()) {
                content = "来自" + mPostInfoBean.getHolder().getName() + "频道的视频" + "\n";
            }
        }
    }

    @Override
    public void collectSuccess() {
        // Flips the cached flag, e.g. 0 gives (0 + 1) % 2 = 1 and 1 gives 0, then shows the
        // matching icon.
        collectFlag = (collectFlag + 1) % 2;
        if (collectFlag == 1) {
            //收藏
            mImgCollect.setImageResource(R.drawable.bbs_pgc_collect);
        } else {
            //取消收藏
            mImgCollect.setImageResource(R.drawable.bbs_pgc_uncollect);
        }

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void getCommentNum(int showCommentNum) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_collect:
                break;
            case R.id.tv_follow:
                // Follow toggles by channel id, so it depends on getPostSuccess having set
                // mChannelId.
                mChannelFollowPresenter.toggleFollow(mChannelId, 0);
                break;
            case R.id.ll_all_video:
                // Both jumps pass mChannelId, which is null until a post with a holder has loaded.
                JumpUtils.toAllVideoFragment(mActivity, mChannelId);
                break;
            case R.id.rl_channel:
                //频道主页

                JumpUtils.toBbsVideoChannelMainFragment(mActivity, mChannelId);
                break;
        }
    }

    @Override
    public void showSupportPhotoList(List<UserBean3> dataList) {

    }

    @Override
    public void update(int requestCode, int code) {
        // The follow result ignores requestCode and code, so any callback shows the success toast
        // and hides the follow button.
        AlyToast.show("关注成功~");
        mTvFollow.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
