/*
 * Shows a channel's post feed with one extra row at the top that holds a horizontal strip of the
 * channel's videos. The video row's model is created before super.initView, so it exists when
 * crateAdapter hands it to the list adapter. The video request fills that model on success. A null
 * or empty response is turned into a NoDataException, which leaves the model empty. refreshData
 * requests the videos again only while the model is still empty.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanList;
import cn.com.jalmevan.community.vp.channel.adapter.ManagerFeedBeanModel;
import cn.com.jalmevan.community.vp.channel.adapter.VideoAdapter;
import cn.com.jalmevan.community.vp.channel.contract.IFeedBeanContract;
import cn.com.jalmevan.community.vp.channel.contract.PgcOfficePresenter;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.exception.NoDataException;

import java.util.List;

public class PgcOfficePostFragment extends BaseFeedBeanFragment {
    private AllVideoModel allVideoModel;

    @Override
    protected IFeedBeanContract.IPresenter getPresenter() {
        // The presenter is built around this view and the channelId field from the base class.
        return new PgcOfficePresenter(this, channelId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        allVideoModel = new AllVideoModel();
        super.initView(savedInstanceState);
        requestVideos();
    }

    private void requestVideos() {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsVideoList(channelId),
                new BaseFragment.TagRequestListner<PostInfoBeanList>(PostInfoBeanList.class) {
                    @Override
                    public boolean onSuccess(PostInfoBeanList postInfoBeanList) throws Exception {
                        List<PostInfoBean> list=postInfoBeanList.getList();
                        // A null or empty list goes through the listener's failure path instead of
                        // success. The model keeps size 0, so the next refreshData will ask again.
                        if (list == null || list.size() == 0) {
                            throw new NoDataException();
                        }
                        allVideoModel.setData(list);
                        return super.onSuccess(postInfoBeanList);
                    }
                });
    }

    @Override
    public RecyclerViewAdapter crateAdapter(ManagerFeedBeanModel feedBeanViewModel, LodingFooterViewModel lodingFooterViewModel) {
        // The video model is passed ahead of the feed model and the loading footer model.
        return new RecyclerViewAdapter(allVideoModel, feedBeanViewModel, lodingFooterViewModel);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Videos that have loaded once are not fetched again on pull-to-refresh. Only a strip that
        // is still empty is retried.
        if (allVideoModel.getSize() == 0) {
            requestVideos();
        }
    }

    /**
     * A single-row model whose data is the whole video list. It remembers the last inner
     * RecyclerView it set up, along with that view's VideoAdapter, so binding to the same holder
     * again reuses them.
     */
    private static class AllVideoModel extends SingleViewModle<List<PostInfoBean>> {
        private RecyclerView recyclerView;
        private VideoAdapter videoAdapter;

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.community_bbs_model_all_video;
        }

        @Override
        public void bindData(BaseViewHolder<List<PostInfoBean>> holder, List<PostInfoBean> datas, int dataPosition, int layoutPosition) {
            // The inner list and its adapter are set up once for each new holder bound; later
            // binds to the same holder only swap the data.
            RecyclerView holderRecyclerView = (RecyclerView) holder.getView(R.id.recyclerview);
            if (recyclerView != holderRecyclerView) {
                recyclerView = holderRecyclerView;
                // The strip scrolls only sideways. Nested scrolling is turned off so it does not
                // join the outer list's nested scroll handling.
                recyclerView.setNestedScrollingEnabled(false);
                videoAdapter = new VideoAdapter(context);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(videoAdapter);
            }
            videoAdapter.setDatas(datas);
        }
    }
}
