/*
 * Shows the post list for one channel within one area, using BbsChannelPostVm with channel labels
 * hidden and a fixed header row above the posts. onCreate reads the channel and area ids, and
 * createBaseRequestParem uses them to build each list request, so they must be set before the
 * first refresh. A login change event delivered while the view exists triggers an automatic
 * refresh.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.adapter.ViewModle;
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

public class BbsChannelSchoolAreaPostFragment extends BasePostRefreshFragment<PostInfoBeanDataList, BbsChannelPostVm, PostInfoBean> {

    private String channelId;
    private String prefectureId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both ids stay null; with arguments, a missing key defaults to an
        // empty string.
        if (bundle != null) {
            prefectureId = bundle.getString("key-string", "");
            channelId = bundle.getString("key-id", "");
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
    public void igonOrDeleteFeedBean(String id, int position) {
    }


    @Override
    protected BbsChannelPostVm createPostViewModel(PostPreseter preseter) {
        // Passing true hides the tvChannel label on each post row.
        return new BbsChannelPostVm(preseter, true);
    }

    @Override
    protected RecyclerViewAdapter createAdapter(BbsChannelPostVm postVm, LodingFooterViewModel loadingViewModel) {
        // The single-item header needs one data object before it binds; bindData never reads the
        // value, only its presence matters.
        otherVm.setData(new Object());
        // Models are passed in the order header, posts, loading footer.
        return new RecyclerViewAdapter(otherVm, postVm, loadingViewModel);
    }

    private ViewModle<Object> otherVm = new SingleViewModle<Object>() {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.bbs_header_home_other;
        }

        @Override
        public void bindData(BaseViewHolder<Object> holder, Object val, int previousPosition, int currentPosition) {
            // The empty-state view is captured on each bind, so it refers to the header that is
            // currently bound.
            llFollowChannelEmpty = holder.getView(R.id.llFollowChannelEmpty);
            holder.setOnClickListner(R.id.tvFindChannel, click);
        }
    };

    private View llFollowChannelEmpty;

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    };

    @Override
    protected Class<PostInfoBeanDataList> getDataClass() {
        return PostInfoBeanDataList.class;
    }

    @Override
    protected RequestParem createBaseRequestParem() {
        return CommunityRequestUtils.getCommunityAreaPostList(channelId, prefectureId);
    }

    public void refresh() {
        onRefresh();
    }

    /**
     * Unlike refresh, this shows the loading view first and then starts the same refresh.
     */
    public void loadData() {
        showLodingView();
        onRefresh();
    }

    @Override
    public void initToolBar() {
        // This screen shows no top banner.
        NoNullUtils.setVisible(topBanner, false);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registering in onCreateView and unregistering in onDestroyView ties event delivery to
        // the view's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, the last posted LoginChangeEvent is delivered on
     * registration. A refresh therefore also runs each time the view is recreated after any login
     * change.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        autoRefresh();
    }

}
