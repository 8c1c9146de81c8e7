/*
 * Turns a list of user feed items into rows of a profile timeline or a track-search list, choosing
 * a view holder from each item's action type and feed type. getViewType maps an item to a
 * VIEW_TYPE code, getViewHolder builds the matching holder and gives it presenters, flags and this
 * adapter as its listener, and setItem adds time or category labels. On the owner's own feed, a
 * flag tap opens an action dialog. Its confirm step sends a delete or quit-activity request after
 * a 300 ms delay. On success the row is removed and the IUserCenterView is told.
 */
package cn.com.jalmevan.usercenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.vp.activities.JoinActivityUtil;
import cn.com.jalmevan.community.vp.newhome.IDeleteSelfComment;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.community.vp.vote.IVoteConstract;
import cn.com.jalmevan.community.vp.vote.VotePresenter;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.diary.ItemActionDialog;
import cn.com.jalmevan.usercenter.track.search.OnClickTrackSearchMoreListener;
import cn.com.jalmevan.usercenter.viewholder.ActionViewHolder;
import cn.com.jalmevan.usercenter.viewholder.ActivityViewHolder;
import cn.com.jalmevan.usercenter.viewholder.BaseUserCenterViewHolder;
import cn.com.jalmevan.usercenter.viewholder.Cmt2ViewHolder;
import cn.com.jalmevan.usercenter.viewholder.PostViewHolder;
import cn.com.jalmevan.usercenter.viewholder.UpCmtViewHolder;
import cn.com.jalmevan.usercenter.viewholder.UpViewHolder;
import cn.com.jalmevan.usercenter.viewholder.VoteViewHolder;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class LoginUserCenterAdapter extends BaseRecyclerViewAdapter<UserFeedBean> implements OnClickItemActionListener<UserFeedBean>, JoinActivityUtil.OnJoinSuccessLisentner {

    /**
     * Codes returned by getViewType; 0, or any code not handled in getViewHolder, falls through to
     * an empty SpaceViewHolder.
     */
    public static final int VIEW_TYPE_ACTION = 1;
    public static final int VIEW_TYPE_ACTIVITY = 2;
    public static final int VIEW_TYPE_CMT2 = 3;
    public static final int VIEW_TYPE_VOTE = 4;
    public static final int VIEW_TYPE_UP_CMT = 5;
    public static final int VIEW_TYPE_UP = 6;
    public static final int VIEW_TYPE_POST = 7;
    public static final int VIEW_TYPE_NO = 8;
    private SupportPresenter supportPresenter;
    private VotePresenter votePresenter;
    private IUserCenterView view;
    private boolean isTrack;
    private boolean isSelf;
    private boolean isSearchTrack;

    /**
     * Created on the constructing thread's looper, so the delayed confirm, quit and removal steps
     * all run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Exists only when the first constructor gets isSelf true; every flag tap reuses it and
     * replaces its action listener.
     */
    private ItemActionDialog itemActionDialog;

    /**
     * Both callbacks are handed to post holders only when they are created, so the setters must
     * run before rows are built to reach every holder.
     */
    private IDeleteSelfComment deleteSelfComment;
    private IClickToDetail clickToDetail;

    /**
     * Profile-timeline mode: a vote presenter is built, plus the action dialog when the feed is
     * the owner's own; search-track mode stays off.
     */
    public LoginUserCenterAdapter(Context context, List<UserFeedBean> list, ISupportConstract.IView supportView

            , IVoteConstract.IView voteView,
                                  IUserCenterView view,
                                  boolean isTrack, boolean isSelf) {

        super(context, list);
        supportPresenter = new SupportPresenter(supportView);
        votePresenter = new VotePresenter(voteView);
        this.view = view;
        this.isTrack = isTrack;
        this.isSelf = isSelf;
        if (isSelf) {
            itemActionDialog = new ItemActionDialog(context);
        }
    }


    /**
     * Set only in search-track mode: the topic listener goes to post holders and the activity
     * listener to activity holders.
     */
    private OnClickTrackSearchMoreListener clickTopicMoreListener, clickActivityMoreListener;

    /**
     * Search-track mode forces isTrack and isSearchTrack on and leaves isSelf false, so no vote
     * presenter or action dialog exists and flag taps do nothing.
     */
    public LoginUserCenterAdapter(Context context, List<UserFeedBean> list, ISupportConstract.IView supportView,
                                  IUserCenterView view,
                                  OnClickTrackSearchMoreListener clickTopicMoreListener,
                                  OnClickTrackSearchMoreListener clickActivityMoreListener) {

        super(context, list);
        supportPresenter = new SupportPresenter(supportView);
        this.view = view;
        isSearchTrack = true;
        isTrack = true;
        this.clickTopicMoreListener = clickTopicMoreListener;
        this.clickActivityMoreListener = clickActivityMoreListener;
    }

    /**
     * Returns this so the two setters can be chained after construction.
     */
    public LoginUserCenterAdapter setDeleteSelfComment(IDeleteSelfComment deleteSelfComment) {
        this.deleteSelfComment = deleteSelfComment;
        return this;
    }


    public LoginUserCenterAdapter setClickToDetail(IClickToDetail clickToDetail) {
        this.clickToDetail = clickToDetail;
        return this;
    }

    /**
     * Outside search mode, each timeline holder gets the previous item's display time next to its
     * own, or -1 when there is no previous item (position 0 or a null item before). In search mode
     * it gets a category label instead, "活动" for feed type 301 and "帖子" for every other type, plus
     * its own time. Holders that are not BaseUserCenterViewHolder get only the base binding.
     */
    @Override
    protected void setItem(BaseRecyclerViewHolder<UserFeedBean> holder,
                           int position, UserFeedBean item) {
        super.setItem(holder, position, item);
        if (holder instanceof BaseUserCenterViewHolder) {

            BaseUserCenterViewHolder baseUserCenterViewHolder = (BaseUserCenterViewHolder) holder;
            if (!isSearchTrack) {
                if (position > 0) {
                    UserFeedBean lastItem = getItem(position - 1);
                    if (lastItem != null) {
                        ((BaseUserCenterViewHolder) holder).setTime(lastItem.getDisplayTime(), item.getDisplayTime());
                        // Returning here skips the -1 fallback below.
                        return;
                    }
                }
                ((BaseUserCenterViewHolder) holder).setTime(-1, item.getDisplayTime());
            } else {
                if (item.getFeedType() == UserFeedBean.FEED_TYPE_301) {
                    baseUserCenterViewHolder.setTrackSearchCategroy("活动");
                } else {
                    baseUserCenterViewHolder.setTrackSearchCategroy("帖子");

                }

                baseUserCenterViewHolder.setTrackSearchTime(item.getDisplayTime());
            }
        }
    }

    /**
     * Four types share the comment/like layout, and vote and post share the post/vote layout. This
     * adapter is passed in as the flag listener and, for activities, also as the join listener.
     */
    @Override
    protected BaseRecyclerViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ACTION:
                return new ActionViewHolder(context,
                        inflater.inflate(R.layout.usercenter_cmt_up_item, parent, false), isSelf);
            case VIEW_TYPE_ACTIVITY:
                return new ActivityViewHolder(context,
                        inflater.inflate(R.layout.usercenter_activity_item, parent, false),
                        view, isSelf, this, this, isSearchTrack, clickActivityMoreListener);
            case VIEW_TYPE_CMT2:
                return new Cmt2ViewHolder(context,
                        inflater.inflate(R.layout.usercenter_cmt_up_item, parent, false), isSelf);
            case VIEW_TYPE_VOTE:
                return new VoteViewHolder(context,
                        inflater.inflate(R.layout.usercenter_post_vote_item, parent, false),
                        votePresenter, isSelf, this);
            case VIEW_TYPE_UP_CMT:
                return new UpCmtViewHolder(context,
                        inflater.inflate(R.layout.usercenter_cmt_up_item, parent, false), isSelf);
            case VIEW_TYPE_UP:
                return new UpViewHolder(context,
                        inflater.inflate(R.layout.usercenter_cmt_up_item, parent, false));
            case VIEW_TYPE_POST:
                return new PostViewHolder(context,
                        inflater.inflate(R.layout.usercenter_post_vote_item, parent, false),
                        supportPresenter, isSelf, this, isTrack, isSearchTrack, clickTopicMoreListener).setDeleteSelfComment(deleteSelfComment).setClickToDetail(clickToDetail);
            default:
                return new SpaceViewHolder(inflater);
        }
    }

    /**
     * Action type 0 is split by payload: feed 301 with an activity gives the activity row, feed
     * 201 with a vote gives the vote row, and any other item with a post gives the post row. For
     * example, feed 201 without a vote but with a post still becomes a post row. Other action
     * types map straight to a holder, and a null item or an unmatched combination returns 0, an
     * empty row.
     */
    @Override
    protected int getViewType(int position) {
        UserFeedBean item = getItem(position);
        if (item != null) {
            int actionType = item.getActionType();
            switch (actionType) {
                case UserFeedBean.ACTION_TYPE_0:
                    int feedType = item.getFeedType();
                    if (UserFeedBean.FEED_TYPE_301 == feedType && item.getActivity() != null) {
                        return VIEW_TYPE_ACTIVITY;
                    } else if (UserFeedBean.FEED_TYPE_201 == feedType && item.getVote() != null) {
                        return VIEW_TYPE_VOTE;
                    } else if (item.getPost() != null) {
                        return VIEW_TYPE_POST;
                    }
                    break;
                case UserFeedBean.ACTION_TYPE_301:
                case UserFeedBean.ACTION_TYPE_401:
                case UserFeedBean.ACTION_TYPE_101:
                    return VIEW_TYPE_ACTION;
                case UserFeedBean.ACTION_TYPE_102:
                    return VIEW_TYPE_CMT2;
                case UserFeedBean.ACTION_TYPE_201:
                    return VIEW_TYPE_UP;
                case UserFeedBean.ACTION_TYPE_202:
                    return VIEW_TYPE_UP_CMT;
                default:
            }
        }
        return 0;
    }


    @Override
    public void onClickItemFlag(int position, UserFeedBean feedBean) {
        // feedType 301 with an activity payload is treated as an activity, so the action is
        // "quit"; everything else is "delete".
        if (itemActionDialog != null && feedBean != null) {


            // The dialog is null unless the adapter was built for the owner's own feed, so other
            // taps are ignored; the listener is installed before show so the confirm button acts
            // on this item.
            if (301 == feedBean.getFeedType() && feedBean.getActivity() != null) {
                itemActionDialog.setActionText("退出");
                setQuitActivity(position, feedBean.getActivity());
            } else {
                itemActionDialog.setActionText("删除");
                onDel(position, feedBean);
            }
            itemActionDialog.show();
        }
    }

    /**
     * Either dialog button first re-binds the row; on confirm, the quit request follows 300 ms
     * later, using the position captured at tap time.
     */
    private void setQuitActivity(final int position, final ActivityInfoBean activityInfoBean) {
        itemActionDialog.setOnClickActionListener(new ItemActionDialog.OnClickActionListener() {
            @Override
            public void onClickAction() {
                notifyItemChangedReally(position);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // activityInfoBean is non-null here, since onClickItemFlag only quits
                        // when the feed has an activity.
                        onQuiteActivity(position, activityInfoBean.getActivityId());
                    }
                }, 300);
            }

            @Override
            public void onClickCancel() {
                notifyItemChangedReally(position);
            }
        });
    }

    /**
     * On confirm the request waits 300 ms, then picks the id: a feed of type 201 with a vote is
     * deleted by its vote id, and any other feed with a post is deleted by its post id. Otherwise
     * nothing is sent. Both kinds of id go through the same deletePost call.
     */
    private void onDel(final int position, final UserFeedBean feedBean) {
        if (feedBean != null) {
            final int feedType = feedBean.getFeedType();
            itemActionDialog.setOnClickActionListener(new ItemActionDialog.OnClickActionListener() {
                @Override
                public void onClickAction() {
                    notifyItemChangedReally(position);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            PostInfoBean post = feedBean.getPost();
                            VoteInfoBean vote = feedBean.getVote();
                            if (101 == feedType && post != null) {
                                onDelPost(position, post.getPostId(), feedType);
                            } else if (102 == feedType && post != null) {
                                onDelPost(position, post.getPostId(), feedType);
                            } else if (103 == feedType && post != null) {
                                onDelPost(position, post.getPostId(), feedType);
                            } else if (105 == feedType && post != null) {
                                onDelPost(position, post.getPostId(), feedType);
                            } else if (106 == feedType && post != null) {
                                onDelPost(position, post.getPostId(), feedType);
                            } else if (201 == feedType && vote != null) {
                                onDelPost(position, vote.getVoteId(), feedType);
                            } else if (post != null) {
                                onDelPost(position, post.getPostId(), feedType);
                            }
                        }
                    }, 300);
                }

                @Override
                public void onClickCancel() {
                    notifyItemChangedReally(position);
                }
            });
        }
    }

    /**
     * On start it shows a wait dialog. On success it toasts, removes the row at the captured
     * position at once and reports the feed type and id to the view. On end it hides the dialog
     * and, if the request failed, shows the server message as a warning.
     */
    private void onDelPost(final int position, final String id, final int feedType) {
        PostsDataSource.deletePost(id, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (view != null) {
                    view.dismissWaitDialog();
                }
                if (!result.isSuccess()) {
                    AlyToast.showWarningToast(result.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (view != null) {
                    view.showWaitDialog("正在删除...");
                }
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("删除成功~");
                remove(position);
                if (view != null) {
                    view.onDelSucess(feedType, id);
                }
                return super.onSuccess(data);
            }
        });
    }

    /**
     * Also public, so callers can quit an activity directly. Unlike deletion, the row removal and
     * the onQuiteSucess callback are delayed 200 ms after success, while the failure warning and
     * dialog dismissal run in onEnd.
     */
    public void onQuiteActivity(final int position, String id) {
        PostsDataSource.getQuitActivity(id, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showWaitDialog("正在退出...");
                }

                super.onStart();
            }

            @Override
            public boolean onSuccess(String data) throws Exception {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        remove(position);
                        if (view != null) {
                            view.onQuiteSucess();
                        }
                    }
                }, 200);

                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage result) {
                if (!result.isSuccess()) {
                    AlyToast.showWarningToast(result.getMessage());
                }
                if (view != null) {
                    view.dismissWaitDialog();
                }
                super.onEnd(result);
            }
        });

    }

    /**
     * Called by activity holders after a join. A position past the end of the list is ignored;
     * otherwise the item's activity is replaced with the returned one and its row is re-bound.
     */
    @Override
    public void onJoinSuccess(int position, ActivityInfoBean activityInfoBean) {
        if (list != null && list.size() > position) {
            UserFeedBean bean = list.get(position);
            if (bean != null) {
                bean.setActivity(activityInfoBean);
                notifyItemChangedReally(position);
            }
        }
    }
}
