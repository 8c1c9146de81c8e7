/*
 * Shows the post list for one theme and lets a logged-in user publish into the theme's first
 * channel. onCreate reads the theme id and title, which feed the list request and the toolbar.
 * Tapping tvAction chains two requests: the theme detail gives the first channel id, then the
 * channel detail is fetched. publishPost checks that channel detail before opening the post
 * editor. Login changes and an OK result for request code 830 both refresh the list.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.community.model.channel.ChannelThemeDetailBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.post.BasePostRefreshFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.home311.mvp.PostPreseter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BbsChannelThemeFragment extends BasePostRefreshFragment<PostInfoBeanDataList, BbsChannelPostVm, PostInfoBean> {
    private long themeId;
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // getLong yields 0 when the key is missing, so the list request would then ask for
            // theme "0".
            themeId = bundle.getLong("key-id");
            // May be null; it is used only as the toolbar title.
            name = bundle.getString("key-string");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_channel_theme;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findViewById(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login, and no request is sent.
                if (Constant.isLogin) {
                    requestDetail();
                } else {
                    JumpUtils.toLoginActivity(mActivity);
                }
            }
        });
    }

    private void requestDetail() {
        request(CommunityRequestUtils.getCommunityChannelThemeDetail(String.valueOf(themeId)),
                new TagRequestListner<ChannelThemeDetailBean>(ChannelThemeDetailBean.class) {

                    @Override
                    public boolean onSuccess(ChannelThemeDetailBean channelThemeDetailBean) throws Exception {
                        // With a null or empty channel list, no second request is made and this
                        // code shows nothing.
                        if (channelThemeDetailBean != null && channelThemeDetailBean.getChannelInfos() != null && channelThemeDetailBean.getChannelInfos().size() >= 1) {
                            // Only the first channel of the theme is used; any others are ignored.
                            String channelId = String.valueOf(channelThemeDetailBean.getChannelInfos().get(0).getChannelId());
                            request(CommunityRequestUtils.getBbsChannelDetail(channelId),
                                    new TagRequestListner<ChannelInfoBean>(ChannelInfoBean.class) {

                                        @Override
                                        public boolean onSuccess(ChannelInfoBean channelInfoBean) throws Exception {
                                            publishPost(channelInfoBean);
                                            // publishPost runs first, and the base class's return
                                            // value is passed back unchanged.
                                            return super.onSuccess(channelInfoBean);
                                        }


                                        @Override
                                        public void onEnd(ResultMessage resultMessage) {
                                            super.onEnd(resultMessage);
                                            // A failed channel detail request shows the server's
                                            // message as a warning toast.
                                            if (!resultMessage.isSuccess()) {
                                                AlyToast.showWarningToast(resultMessage.getMessage());
                                            }
                                        }
                                    });
                        }
                        return super.onSuccess(channelThemeDetailBean);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // The theme detail request gets the same handling, so a failure at either
                        // step is reported.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.showWarningToast(resultMessage.getMessage());
                        }
                    }
                });
    }

    private void publishPost(ChannelInfoBean channelInfoBean) {
        // Covers a successful response that parsed to nothing.
        if (channelInfoBean == null) {
            AlyToast.showWarningToast("话题信息获取失败~");
            return;
        }
        // Login is rechecked after both requests finish; a user who is logged out by then is sent
        // to login instead.
        if (Constant.isLogin) {
            // Publishing is allowed if the user follows the channel, or if the channel type is 1
            // or 6 whatever the follow state. For example, an unfollowed type-6 channel still
            // opens the editor, while an unfollowed type-2 channel shows a warning.
            if (channelInfoBean.isCstFollow() || channelInfoBean.getType() == 1 || channelInfoBean.getType() == 6) {
                JumpUtils.toBbsReleasePostFromTopicActivity2022(mActivity, channelInfoBean.getChannelId(), null);
            } else {
                AlyToast.showWarningToast("只有关注该话题才可以发布~");
            }
        } else {
            JumpUtils.toLoginActivity(mActivity);
        }
    }

    @Override
    public void igonOrDeleteFeedBean(String id, int position) {

    }

    @Override
    protected BbsChannelPostVm createPostViewModel(PostPreseter preseter) {
        // Channel labels stay visible here, unlike in BbsChannelSchoolAreaPostFragment.
        return new BbsChannelPostVm(preseter);
    }

    @Override
    protected RecyclerViewAdapter createAdapter(BbsChannelPostVm postVm, LodingFooterViewModel loadingViewModel) {
        // There is no header row, only posts and the loading footer.
        return new RecyclerViewAdapter(postVm, loadingViewModel);
    }

    @Override
    protected Class<PostInfoBeanDataList> getDataClass() {
        return PostInfoBeanDataList.class;
    }

    @Override
    protected RequestParem createBaseRequestParem() {
        return CommunityRequestUtils.getCommunityChannelThemeList(String.valueOf(themeId));
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Skipped when the layout has no top banner.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow calls finishAll rather than a plain back press.
                    finishAll();
                }
            });
            topBanner.setCentre(null, name, null);
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only an OK result with request code 830 refreshes the list; other codes and
                // non-OK results are ignored.
                case 830:
                    autoRefresh();
                    break;

            }
        }
    }
}
