/*
 * Shows one post list on the channel home, either newest or hottest posts, chosen by a boolean
 * argument. The base refresh fragment drives loading and paging, while this class picks the
 * request and builds the view model and adapter. It also refreshes itself when a login change
 * event is posted.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.community.post.BasePostRefreshFragment;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.home311.mvp.PostPreseter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.NoNullUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BbsChannelNewOrHotPostFragment extends BasePostRefreshFragment<PostInfoBeanDataList, BbsChannelPostVm, PostInfoBean> {
    /**
     * Read from the "key-boolean" argument in onCreate. It stays false, meaning the hot list, when
     * no bundle is present.
     */
    private boolean isNew;

    /**
     * Kept so that unconcernResult can look up and remove items.
     */
    private BbsChannelPostVm bbsChannelPostVm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base class.
        if (bundle != null) {
            isNew = bundle.getBoolean("key-boolean");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }


    @Override
    protected BbsChannelPostVm createPostViewModel(PostPreseter postPreseter) {
        bbsChannelPostVm = new BbsChannelPostVm(postPreseter);
        return bbsChannelPostVm;
    }

    @Override
    protected RecyclerViewAdapter createAdapter(BbsChannelPostVm refreshAndLoadViewModel, LodingFooterViewModel lodingFooterViewModel) {
        return new RecyclerViewAdapter(refreshAndLoadViewModel, lodingFooterViewModel);
    }

    @Override
    protected Class<PostInfoBeanDataList> getDataClass() {
        return PostInfoBeanDataList.class;
    }

    @Override
    protected RequestParem createBaseRequestParem() {
        // The base class builds its list requests from this, so the flag fixes which feed the page
        // shows.
        if (isNew) {
            return CommunityRequestUtils.getCommunityNewList();
        } else {
            return CommunityRequestUtils.getCommunityHotList();
        }
    }

    @Override
    public void initToolBar() {
        // Hides the base class's top banner, since the host fragment shows its own slider.
        NoNullUtils.setVisible(topBanner, false);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered per view and unregistered in onDestroyView, so events never reach this
        // fragment while it has no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so on each registration the last posted login event, if any, is delivered at once
     * and a recreated view also refreshes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        autoRefresh();
    }

    @Override
    public void unconcernResult(String feedId, String postId, int position) {
        PostInfoBean postInfoBean = bbsChannelPostVm.getItem(position);
        // The post id check skips the removal when the list has shifted since the position was
        // captured, so a different post is not dropped.
        if (postInfoBean != null && TextUtils.equals(postInfoBean.getPostId(), postId)) {
            bbsChannelPostVm.remove(position);
        }
    }

    @Override
    public void igonOrDeleteFeedBean(String feedId, int dataPosition) {

    }
}
