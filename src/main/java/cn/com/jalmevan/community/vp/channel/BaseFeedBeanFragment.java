/*
 * Base for channel fragments that show a feed in a RecyclerView and leave all loading to a
 * presenter that the subclass supplies through getPresenter, fetched in onCreate. initView builds
 * the feed model and a loading footer and puts both into one adapter. Presenter callbacks then
 * replace or append list data and move the footer through states 5, 2 and 3. Reaching the footer
 * calls onLoadMore, which asks the presenter for the next page, while refreshData raises the
 * parent's notify flag and asks for a fresh first page. Like results, returned post details and
 * unfollow results each change a single row in place.
 */
package cn.com.jalmevan.community.vp.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.adapter.OnLoadMoreLisentner;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.vp.channel.adapter.ManagerFeedBeanModel;
import cn.com.jalmevan.community.vp.channel.contract.IFeedBeanContract;
import cn.com.jalmevan.community.vp.support.AdActionPresenter;
import cn.com.jalmevan.community.vp.support.IAdActionContract;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;

import java.util.List;

public abstract class BaseFeedBeanFragment extends BasePgcContentFragment implements
        IFeedBeanContract.IView, ISupportConstract.IView, OnLoadMoreLisentner,
        IAdActionContract.IView {
    private IFeedBeanContract.IPresenter presenter;
    private RecyclerView recyclerView;
    private ManagerFeedBeanModel feedBeanViewModel;
    private LodingFooterViewModel lodingFooterViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once here, so onLoadMore and refreshData always use this same presenter; neither
        // may run before onCreate.
        presenter = getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_bbs_fragment_feedbean;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Likes go through a SupportPresenter that reports back to supportSuccess on this
        // fragment; ad actions get their own presenter tagged with requestTag.
        feedBeanViewModel = new ManagerFeedBeanModel(new SupportPresenter(this));
        feedBeanViewModel.setAdActionPresenter(new AdActionPresenter(this, requestTag));
        lodingFooterViewModel = new LodingFooterViewModel();
        lodingFooterViewModel.setOnLoadMoreLisentner(this);
        recyclerView.setAdapter(crateAdapter(feedBeanViewModel, lodingFooterViewModel));
    }

    /**
     * Subclasses can override this to put the feed model and footer into a different adapter.
     */
    public RecyclerViewAdapter crateAdapter(ManagerFeedBeanModel feedBeanViewModel, LodingFooterViewModel lodingFooterViewModel) {
        return new RecyclerViewAdapter(feedBeanViewModel,lodingFooterViewModel);
    }

    @Override
    public void setPostInfoBeanList(List<FeedBean> list) {
        feedBeanViewModel.setDataList(list);
    }

    @Override
    public void addPostInfoBeanList(List<FeedBean> list) {
        feedBeanViewModel.addAll(list);
    }

    protected abstract IFeedBeanContract.IPresenter getPresenter();

    @Override
    public void supportSuccess(int position, String msg) {

        FeedBean feedBean = feedBeanViewModel.getItem(position);
        // A stale position, or a feed item without a post, ends the update with no change.
        if (feedBean == null) {
            return;
        }
        PostInfoBean postInfoBean = feedBean.getPost();
        if (postInfoBean == null) {
            return;
        }
        // The flag is read before it is toggled: a flag of 0 means this call adds a like, so
        // updateCtnum gets true, and the toggle then turns 0 into 1 and 1 into 0.
        boolean uped = postInfoBean.getUpFlag() == 0;
        postInfoBean.updateCtnum(uped);
        postInfoBean.setUpFlag((postInfoBean.getUpFlag() + 1) % 2);
        postInfoBean.setCstCommentInfoBean(null);
        postInfoBean.setCstChangeCt(true);
        feedBeanViewModel.set(position, feedBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && null != data) {
            // Only results for request codes 801 and 802 are read; their post under key-bean goes
            // to the model through setDetailPost.
            if (requestCode == 801 || requestCode == 802) {
                PostInfoBean postInfoBean = data.getParcelableExtra("key-bean");
                feedBeanViewModel.setDetailPost(postInfoBean);
            }
        }
    }

    @Override
    public void loadSuccess() {
        lodingFooterViewModel.setState(5);
    }

    @Override
    public void loadNoMore() {
        lodingFooterViewModel.setState(2);
    }

    @Override
    public void loadFail() {
        lodingFooterViewModel.setState(3);
    }

    @Override
    public void overRefresh() {
        // Handed to the base class, which tells the host activity only when the refresh was not
        // silent.
        overRequest();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        presenter.refresh();
    }

    @Override
    public void setAdamin(boolean isAdmin) {
        feedBeanViewModel.setAdmin(isAdmin);
    }

    @Override
    public boolean isNeedFlush() {
        // An empty list tells callers that this page still needs its first load.
        return feedBeanViewModel.getSize() == 0;
    }

    @Override
    public void unconcernResult(String feedId, String postId, int position) {
        FeedBean feedBean = feedBeanViewModel.getItem(position);
        // Comparing the feed id guards against the list having shifted since the request was sent;
        // on a mismatch nothing is removed.
        if (feedBean != null && TextUtils.equals(feedBean.getFeedId(), feedId)) {
            feedBeanViewModel.remove(position);
        }
    }
}
