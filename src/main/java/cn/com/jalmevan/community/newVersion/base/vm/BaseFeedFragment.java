/*
 * Base fragment for a paged feed list that connects the shared feed adapter to a FeedMainPresenter
 * and writes the presenter's results back into the list. The presenter is made in onCreate and
 * handed to the adapter, which passes it on to its row holders. Several result callbacks first
 * check that the feed at the given position still has the expected id. They then change that item
 * in place and redraw the whole list with notifyDataSetChanged. Scroll-to-top requests arrive as
 * sticky EventBus events, handled only while the fragment is started.
 */
package cn.com.jalmevan.community.newVersion.base.vm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainPresenter;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedBeanDataList;
import cn.com.jalmevan.community.newVersion.model.FeedCommentBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.community.newVersion.widget.CommunityFooter;
import cn.com.jalmevan.community.newVersion.widget.FeedManagerPop;
import cn.com.jalmevan.eventbus.ScrollToTopEvent;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFeedFragment extends BasePullRecyclerViewFragment<FeedBeanDataList, FeedBean> implements HeaderScrollHelper.ScrollableContainer, FeedMainContract.IView {
    private Handler handler = new Handler();
    protected FeedMainContract.IPresenter mainPresenter;
    private BaseFeedAdapter mainadapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getAdapter passes this field to the adapter, so it must be set before the adapter is
        // built; otherwise every holder would hold a null presenter.
        mainPresenter = new FeedMainPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setNoDataBgColor(R.color.white);
        CstSwipeRefreshLayout refreshLayout = findViewById(R.id.pull_resylerview_srf);
        refreshLayout.setBackgroundColor(Color.WHITE);

        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public LoadingFooter initFooter() {
        return new CommunityFooter(mActivity, onPullUpLoadErrorClickListener);
    }

    @Override
    public BaseRecyclerViewAdapter<FeedBean> getAdapter() {
        // Stored so getMainadapter can return it; that getter gives null until this has run, and
        // each call replaces the stored adapter.
        mainadapter = new BaseFeedAdapter(mActivity, list, mainPresenter);
        return mainadapter;
    }

    public BaseFeedAdapter getMainadapter() {
        return mainadapter;
    }

    @Override
    public OnRecyclerViewItemClickListener<FeedBean> getOnItemClickListener() {
        // No list-level click handler is needed because BaseFeedHolder sets a click handler on
        // each row itself.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public Class<FeedBeanDataList> getDataClass() {
        return FeedBeanDataList.class;
    }

    @Override
    protected boolean isNtRequest() {
        return true;
    }


    @Override
    protected int getFirstPageNo() {
        // Paging starts at page 1 rather than 0.
        return 1;
    }

    @Override
    public boolean isPullDown() {
        return false;
    }


    @Override
    public boolean isPullUp() {
        return true;
    }


    @Override
    public View getScrollableView() {
        // Satisfies HeaderScrollHelper.ScrollableContainer by exposing the recycler view as the
        // view whose scrolling it follows.
        return recyclerView;
    }

    @Override
    public void onDetach() {
        FeedManagerPop.destroy();
        super.onDetach();
    }

    @Override
    public void dislikeFeedResult(long id, int position) {
        // The id check guards against a position that no longer points at the same feed, for
        // example after earlier removals shifted the list. On a mismatch nothing changes.
        if (list.get(position).getId() == id) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public void deleteFeedResult(long id, int position) {
        // Same id guard as dislikeFeedResult before removing the feed.
        if (list.get(position).getId() == id) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public void deleteCommentResult(long feedId, long commentId, int dataPosition) {
        // Only the first comment with a matching id is removed, and the count drops by one with
        // it. The break stops the loop right after the removal shifts the indexes. With no
        // comments list, or no match, nothing changes.
        if (list.get(dataPosition).getId() == feedId) {
            FeedBean feedBean = list.get(dataPosition);
            if (feedBean.getComments() != null) {
                for (int i = 0; i < feedBean.getComments().size(); i++) {
                    if (feedBean.getComments().get(i).getCommentId() == commentId) {
                        feedBean.getComments().remove(i);
                        feedBean.setCommentCt(feedBean.getCommentCt() - 1);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void stickFeedResult(long id, int position) {
        // Stick and digest results reload the list through onAutoPullDown instead of editing the
        // item; id and position are not read.
        onAutoPullDown();
    }

    @Override
    public void addToDigestResult(long id, int position) {
        onAutoPullDown();
    }

    @Override
    public void thumbsUpResult(final String groupId, boolean isLike, final int position) {
        // The id is compared as a string because groupId arrives as a String. After 400 ms the
        // feed's like data is requested again. The answer returns through showFeedInfo, which
        // re-checks the id because the list may change during the delay.
        if (String.valueOf(list.get(position).getId()).equals(groupId)) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainPresenter.getFeedInfoPresenter().getFeedInfo(position, groupId);

                }
            }, 400);


        }
    }

    @Override
    public void showFeedNull() {

    }

    private FeedUserBean getUserInfo() {
        return new FeedUserBean(UserInfoSettingUtils.getUserBean3());
    }

    @Override
    public void showHotComment(int dataPosition, long feedId, List<FeedCommentBean> hotComment) {
        // Only the comment count goes up by one; the feed's stored comment list is left unchanged.
        if (list.get(dataPosition).getId() == feedId) {
            FeedBean feedBean = list.get(dataPosition);
            feedBean.setCommentCt(feedBean.getCommentCt() + 1);
            notifyDataSetChanged();
        }
    }

    @Override
    public void removeOneRecommendUser(int dataPosition, boolean isForward) {
        for (int i = 0; i < list.size(); i++) {
            // Removes the user at dataPosition from the first recommend feed whose list
            // is long enough; dataPosition here indexes users, not feeds.
            if (list.get(i).getFeedType() == FeedBean.FEED_TYPE_RECOMMEND_USER && list.get(i).getRecommendUser() != null && list.get(i).getRecommendUser().size() > dataPosition) {
                list.get(i).getRecommendUser().remove(dataPosition);
                notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public void removeItem(int dataPosition) {
        // Removes by position with no id check, unlike the callbacks above.
        list.remove(dataPosition);
        notifyDataSetChanged();
    }

    @Override
    public void showFeedInfo(int dataPosition, FeedBean feedBean) {
        // Copies only the like fields (ups, upFlag, upCt) from the fetched feed; every other field
        // of the list item stays as it was.
        if (list.get(dataPosition).getId() == feedBean.getId()) {
            list.get(dataPosition).setUps(feedBean.getUps());
            list.get(dataPosition).setUpFlag(feedBean.getUpFlag());
            list.get(dataPosition).setUpCt(feedBean.getUpCt());
            notifyDataSetChanged();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the intent and its extras must be present. Codes 823 and 830 reload the list only
        // when the "key-boolean" extra is true. Code 803 uses the position and feed id sent back
        // in the extras.
        if (data != null && data.getExtras() != null) {
            if (requestCode == 823 || requestCode == 830) {
                if (data.getExtras().getBoolean("key-boolean")) {
                    onAutoPullDown();
                }
            }
            if (requestCode == 803) {
                //重新拉取该条动态的最新评论
                int listDataPosition = data.getExtras().getInt("key-int");
                long feedId = data.getExtras().getLong("key-id");
                mainPresenter.getLastCommentList(listDataPosition, feedId);
            }

        }
    }


    /**
     * Sticky, so an event posted while the fragment is stopped is delivered at the next register
     * in onStart. Removing it after scrolling keeps later registrations from receiving it again.
     * It runs on the main thread, where views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleMsg(ScrollToTopEvent eventBus) {
        if (eventBus != null && recyclerView != null) {
            recyclerView.scrollToPosition(0);
            EventBus.getDefault().removeStickyEvent(eventBus);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so scroll-to-top events are handled only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
