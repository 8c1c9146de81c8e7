/*
 * Base for pull-to-refresh lists of FeedBean items: it opens a detail screen for a tapped item and
 * applies that screen's result back onto the row. The click listener records the row in
 * detailPosition, and onActivityResult later reads that same index to replace or remove the item
 * in the list it shares with the adapter. A like result from the support presenter toggles a
 * post's up flag in place. A sticky login event sets a flag that makes the next onResume trigger a
 * pull-down refresh, with EventBus registration lasting from onCreateView to onDestroyView.
 */
package cn.com.jalmevan.community.vp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.merge.FeedBeanDataList;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.vp.channel.adapter.FeedBeanAdapter;
import cn.com.jalmevan.community.vp.holder.IPostInfoBean;
import cn.com.jalmevan.community.vp.support.AdActionPresenter;
import cn.com.jalmevan.community.vp.support.IAdActionContract;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.video.MediaManager;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDynamicFragment extends BasePullRecyclerViewFragment<FeedBeanDataList, FeedBean> implements ISupportConstract.IView, IAdActionContract.IView {


    protected LinearLayoutManager layoutManager;
    /**
     * Index of the last tapped row; onActivityResult takes it to still point at the item whose
     * detail screen returned.
     */
    private int detailPosition;


    /**
     * Set by a login event and cleared after the refresh it causes in onResume.
     */
    private boolean isResumeRefresh = false;

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Also stores the created manager in the protected field, where subclasses can reach it.
        return layoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public Class<FeedBeanDataList> getDataClass() {
        return FeedBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<FeedBean> getOnItemClickListener() {

        return new OnRecyclerViewItemClickListener<FeedBean>() {
            @Override
            public void onClick(int position, FeedBean bean) {

                // Items flagged as deleted ignore taps and leave detailPosition unchanged.
                if (bean.isCstDel()) return;
                detailPosition = position;
                int feedType = bean.getFeedType();
                switch (feedType) {

                    // These five feed types share one path, the post bean's own jump method.
                    case FeedBean.TYPE_FEED_POST:
                    case FeedBean.TYPE_FEED_LOG:
                    case FeedBean.TYPE_FEED_PHOTO:
                    case FeedBean.TYPE_FEED_SAY:
                    case FeedBean.FEED_TYPE_106:

                        bean.getPost().jump(mActivity, false);

                        break;
                    // Vote and activity feeds open their detail screens only when the nested bean
                    // is present; otherwise the tap does nothing.
                    case FeedBean.TYPE_FEED_VOTE:
                        VoteInfoBean vote = bean.getVote();
                        if (vote != null) {
                            JumpUtils.toBbsVoteDetailFragment(mActivity, vote.getVoteId(), false);
                        }
                        break;
                    case FeedBean.TYPE_FEED_ACTIV:
                        ActivityInfoBean activity = bean.getActivityInfoBean();
                        if (activity != null) {

                            JumpUtils.toActivDetailFragment(mActivity, activity.getActivityId());
                        }
                        break;
                    case FeedBean.TYPE_FEED_POST_VIDEO:
                        PostInfoBean post = bean.getPost();

                        // A video-feed post of type 15 is routed through the generic message jump
                        // with its jump type and data; any other non-null post opens the video
                        // detail screen.
                        if (post != null && post.getType() == 15) {

                            AppMsgJumpUtils.jumpTo(mActivity, post.getJumpType(), post.getJumpData(), null, false);
                        } else {

                            if (post != null) {
                                JumpUtils.toBbsPostVideoDetailFragment(mActivity, post.getPostId(), false);
                            }
                        }
                        break;

                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and every branch acts on the row at
        // detailPosition.
        if (resultCode != Activity.RESULT_OK) return;
        FeedBean feedBean = getItem(detailPosition);
        if (requestCode == JumpUtils.REQUEST_CODE_ACTIVITY_DETAIL) {

            // For activity details, a missing result Intent is taken as removal of the row; a
            // returned bean replaces the item's activity only when it equals the one already
            // there.
            if (data == null) {
                if (feedBean != null) {
                    list.remove(detailPosition);
                    adapter.notifyDataSetChanged();
                }
            } else if (feedBean != null) {
                ActivityInfoBean bean = data.getParcelableExtra("key-bean");
                if (bean != null && bean.equals(feedBean.getActivity())) {
                    feedBean.setActivity(bean);
                    adapter.notifyItemChangedReally(detailPosition);
                }
            }
        } else if (data != null && feedBean != null) {
            switch (requestCode) {
                case JumpUtils.REQUEST_CODE_VOTE:
                    VoteInfoBean voteInfoBean = data.getParcelableExtra("key-bean");
                    if (voteInfoBean != null && voteInfoBean.equals(feedBean.getVote())) {
                        // A returned vote flagged deleted removes the row; otherwise it replaces
                        // the item's vote and only that row is redrawn.
                        if (voteInfoBean.isDel()) {
                            list.remove(detailPosition);
                            adapter.notifyDataSetChanged();
                        } else {
                            feedBean.setVote(voteInfoBean);
                            adapter.notifyItemChangedReally(detailPosition);
                        }
                    }
                    break;
                case 801:
                case JumpUtils.REQUEST_CODE_POST_VIDEO:
                    PostInfoBean newPostInfo = data.getParcelableExtra("key-bean");
                    if (newPostInfo != null && newPostInfo.equals(feedBean.getPost())) {
                        if (newPostInfo.isDel()) {
                            list.remove(detailPosition);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Content and images are copied from the old post onto the returned
                            // one before it replaces it, so those fields keep their list values
                            // whatever the detail screen sent.
                            if (feedBean.getPost() != null) {
                                newPostInfo.setContent(feedBean.getPost().getContent());
                                newPostInfo.setImages(feedBean.getPost().getImages());
                            }
                            feedBean.setPost(newPostInfo);
                            adapter.notifyItemChangedReally(detailPosition);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public BaseRecyclerViewAdapter<FeedBean> getAdapter() {
        // The adapter shares this fragment's list, so removals and replacements in
        // onActivityResult show after a notify; the support and ad presenters are given this
        // fragment as their view.
        FeedBeanAdapter adapter = new FeedBeanAdapter(this, list, new SupportPresenter(this));
        adapter.setAdActionPresenter(new AdActionPresenter(this, requestTag));
        return adapter;
    }
    @Override
    public void supportSuccess(int position,String id) {

        PostInfoBean postInfo = getPostInfoBean(position);
        if(postInfo == null)return;
        // Toggles the up flag between 0 and 1: from 0, updateCtnum(true) is called and the flag
        // becomes (0+1)%2 = 1; from 1, updateCtnum(false) is called and it becomes (1+1)%2 = 0.
        // The cached comment bean is cleared and the change flag set before the row is redrawn.
        postInfo.updateCtnum(postInfo.getUpFlag() == 0);
        postInfo.setUpFlag((postInfo.getUpFlag() + 1) % 2);
        postInfo.setCstCommentInfoBean(null);
        postInfo.setCstChangeCt(true);
        adapter.notifyItemChangedReally(position);

    }

    private PostInfoBean getPostInfoBean(int position) {

        // Returns null at or past the end of the list; otherwise the item is cast to IPostInfoBean
        // to reach its post.
        return position < list.size() ? ((IPostInfoBean) list.get(position)).getPostInfo() : null;

    }


    @Override
    public void onPause() {
        super.onPause();
        MediaManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Several login changes before a resume still lead to a single automatic pull-down, after
        // which the flag is cleared.
        if (isResumeRefresh) {
            onAutoPullDown();
            isResumeRefresh = false;
        }

    }

    /**
     * Being sticky, a login event posted before this fragment registered is still delivered when
     * register is called in onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginChange(LoginChangeEvent event) {
        isResumeRefresh = true;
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

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void unconcernResult(String feedId, String postId, int position) {

        // The row is removed only while it holds the same feed id; a shifted list leaves it alone.
        if (getItem(position) != null && TextUtils.equals(getItem(position).getFeedId(), feedId)) {
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
