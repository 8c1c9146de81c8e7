/*
 * Shows one feed as a list of its comments that loads more on pull-up, under a header that
 * subclasses fill in, with a bottom bar showing thumbs-up and comment counts. onCreate reads the
 * feed id from the arguments and builds the action and thumbs-up presenters. initView wires the
 * bar and calls onLoadOther, whose FeedInfoPresenter reply arrives in showFeedInfo. A thumbs-up,
 * or a comment made on another screen, triggers onRefresh with actionRefresh set so the header is
 * not bound again. Feeds handed back by other screens collect in feedList and go back to the
 * caller on back press.
 */
package cn.com.jalmevan.community.newVersion.base.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.newVersion.base.detail.FeedInfoContract;
import cn.com.jalmevan.community.newVersion.base.detail.FeedInfoPresenter;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedActionContract;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedActionPresenter;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedCommentBean;
import cn.com.jalmevan.community.newVersion.model.FeedCommentBeanDataList;
import cn.com.jalmevan.community.newVersion.model.FeedThumbsUpInputBean;
import cn.com.jalmevan.community.newVersion.widget.CommunityFooter;
import cn.com.jalmevan.community.newVersion.widget.FeedManagerPop;
import cn.com.jalmevan.community.newVersion.widget.ThumsUpUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommentFragment extends BasePullRecyclerViewFragment<FeedCommentBeanDataList, FeedCommentBean> implements FeedInfoContract.IView
        , FeedThumbsUpContract.IView, FeedActionContract.IView
{
    protected BaseCommentAdapter commentAdapter;
    public long feedId = -1;
    private FeedBean feedBean;

    protected FeedInfoContract.IPresenter presenter;
    private FeedActionContract.IPresenter actionPresenter;
    private FeedThumbsUpContract.IPresenter thumbsUpPresenter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong returns 0 when the key is missing or holds a String, so 0 is the cue to
        // try the String form instead. Long.decode also accepts hex and octal prefixes, and a
        // missing String throws and is caught. In that case feedId stays 0.
        if (bundle != null) {
            feedId = bundle.getLong("key-long");
            if (feedId == 0) {
                try {
                    feedId = Long.decode(bundle.getString("key-long"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        actionPresenter = new FeedActionPresenter(this);
        thumbsUpPresenter = new FeedThumbsUpPresenter(this);
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);

        setNoDataBgColor(R.color.white);
        ((CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf)).setBackgroundColor(Color.WHITE);
        // Must be created before the onLoadOther call at the end of this method, which uses it.
        presenter = new FeedInfoPresenter(this);


        findViewById(R.id.emojiCheckIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBaseCommentActivity(mActivity, -1, feedId, null, null, null);
            }
        });

        toCommentTV = findViewById(R.id.toCommentTV);
        toCommentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBaseCommentActivity(mActivity, -1, feedId, null, null, null);
            }
        });

        thumbsUpIV = findViewById(R.id.thumbsUpIV);
        thumbsUpIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doThumbsUp();
            }
        });

        thumbsUpNumTV = findViewById(R.id.thumbsUpNumTV);


        commentNumTV = findViewById(R.id.commentNumTV);
        commentIV = findViewById(R.id.commentIV);
        commentIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the list so adapter position 1 sits at the top with no offset; nothing
                // happens while the comment list is empty.
                if (list.size() >= 1) {
                    int offset = 0;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(1, offset);
                }
            }
        });

        // Starts the feed-info request alongside the comment paging that the base class drives.
        onLoadOther();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_comment;
    }

    @Override
    public boolean isPullUp() {
        // Pull-up loads further comment pages, and the pull-down refresh gesture is off; refreshes
        // come only from onRefresh calls in this class.
        return true;
    }

    @Override
    public boolean isPullDown() {
        return false;
    }

    @Override
    public LoadingFooter initFooter() {
        return new CommunityFooter(mActivity, onPullUpLoadErrorClickListener);
    }

    @Override
    public void showFeedInfo(int position, FeedBean feedBean) {
        // loadSuccess gates the result sent back in onFragmentBackPressd, so a feed that never
        // loaded returns nothing. feedId is replaced by the server's id, which later requests use.
        loadSuccess = true;
        this.feedBean = feedBean;
        feedId = feedBean.getId();
        // After a refresh caused by an action, only the bottom bar is updated and the header keeps
        // its current binding.
        if (!actionRefresh) {
            bindHeaderData(feedBean);
            actionRefresh = false;
        }
        bindBottomLayout();
    }

    private void bindBottomLayout() {
        // Any nonzero upFlag counts as already liked and shows the icon selected.
        thumbsUpIV.setSelected(feedBean.getUpFlag() == 0 ? false : true);
        thumbsUpNumTV.setText(String.valueOf(feedBean.getUpCt()));

        commentNumTV.setText(String.valueOf(feedBean.getCommentCt()));
    }

    @Override
    protected void onLoadOther() {
        presenter.getFeedInfo(-1, String.valueOf(feedId));
    }

    protected abstract void bindHeaderData(FeedBean feedBean);

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getFeedCommentList(String.valueOf(feedId));
    }

    @Override
    public Class<FeedCommentBeanDataList> getDataClass() {
        return FeedCommentBeanDataList.class;
    }

    @Override
    public BaseRecyclerViewAdapter<FeedCommentBean> getAdapter() {
        // Builds a new adapter on each call, holding the current feedId and sharing the fragment's
        // list, so removals from list show up after notifyDataSetChanged.
        commentAdapter = new BaseCommentAdapter(mActivity, feedId, list, actionPresenter, thumbsUpPresenter);
        return commentAdapter;
    }

    @Override
    public OnRecyclerViewItemClickListener<FeedCommentBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<FeedCommentBean>() {
            @Override
            public void onClick(int position, FeedCommentBean data) {
                // Comments without a user, and comments by the signed-in user, open nothing. Other
                // comments open the comment screen as a reply carrying that user's id and name and
                // the comment id.
                if (data.getUser() == null) {
                    return;
                }
                if (Constant.userId.equals(data.getUser().getUserId())) {
                    return;
                }
                JumpUtils.toBaseCommentActivity(mActivity, -1, feedId, data.getUser().getUserId(), data.getUser().getName(), String.valueOf(data.getCommentId()));
            }
        };
    }

    private TextView thumbsUpNumTV;
    private ImageView thumbsUpIV;
    private TextView commentNumTV;
    private TextView toCommentTV;
    private ImageView commentIV;
    /**
     * Set by thumbs-up results and by the 803 activity result, so the next showFeedInfo skips
     * bindHeaderData.
     */
    boolean actionRefresh = false;
    private boolean loadSuccess = false;
    /**
     * Created on the thread that builds the fragment, so the delayed refresh in thumbsUpResult
     * runs on that thread.
     */
    private Handler handler = new Handler();

    private void doThumbsUp() {
        // The action type is read from upFlag as it was before the tap. For example, upFlag 0
        // sends type "1", and any other value sends "2".
        ThumsUpUtils.support(mActivity, thumbsUpIV, feedBean.getUpFlag());
        // 1: thumbs up, 2: cancel thumbs up
        int actionType = feedBean.getUpFlag() == 0 ? 1 : 2;
        FeedThumbsUpInputBean feedThumbsUpInputBean = new FeedThumbsUpInputBean(1, feedId);
        thumbsUpPresenter.doThumbsUp(String.valueOf(feedId), String.valueOf(actionType), feedThumbsUpInputBean, -1);
    }

    @Override
    public void thumbsUpResult(String feedId, boolean success, int pageType) {
        // Ignores success and the feed id. After 400 ms it refreshes with actionRefresh set, so
        // the counts come back from the server instead of being changed locally.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionRefresh = true;
                onRefresh();
            }
        }, 400);
    }

    @Override
    public void deleteFeedResult(long feedId, int pageType) {
    }

    @Override
    public void dislikeFeedResult(long feedId, int pageType) {
    }

    @Override
    public void showFeedNull() {
        toast("该内容已不存在~");
        finishAll();
    }

    @Override
    public void deleteCommentResult(long feedId, long commentId, int commentPosition) {
        // Removes the comment only when the reported position is still in range and still holds
        // that comment id, so a list that changed meanwhile is left untouched.
        if (commentPosition < list.size() && list.get(commentPosition).getCommentId().longValue() == commentId) {
            list.remove(commentPosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        FeedManagerPop.destroy();
        super.onDetach();
    }

    private boolean isRefreshHome = false;

    @Override
    public void onActivityResult(int reuqestCode, int resultCode, Intent data) {

        super.onActivityResult(reuqestCode, resultCode, data);
        // For 803, a refresh happens only when the extras carry a positive "key-id". Both 824 and
        // 823 record the home-refresh flag, but only 824 appends the returned feeds to feedList.
        if (reuqestCode == 803 && data != null
                && data.getExtras() != null && data.getExtras().getLong("key-id") > 0) {
            actionRefresh = true;
            onRefresh();
        }

        if (reuqestCode == 824 && data != null
                && data.getExtras() != null) {
            ArrayList<FeedBean> list = data.getExtras().getParcelableArrayList("key-list");
            isRefreshHome = data.getExtras().getBoolean("key-boolean", false);
            if (list != null && !list.isEmpty()) {
                feedList.addAll(list);
            }
        }

        if (reuqestCode == 823 && data != null
                && data.getExtras() != null) {
            isRefreshHome = data.getExtras().getBoolean("key-boolean", false);
        }

    }

    private List<FeedBean> feedList = new ArrayList<>();

    @Override
    public boolean onFragmentBackPressd() {
        // Appends the current feed after any feeds collected from other screens. The cast works
        // because feedList is created as an ArrayList.
        if (loadSuccess) {
            feedList.add(feedBean);
            Intent intent = new Intent();
            intent.putExtra("key-boolean", isRefreshHome);
            intent.putParcelableArrayListExtra("key-list", (ArrayList<? extends Parcelable>) feedList);
            mActivity.setResult(Activity.RESULT_OK, intent);
        }
        return super.onFragmentBackPressd();
    }

}
