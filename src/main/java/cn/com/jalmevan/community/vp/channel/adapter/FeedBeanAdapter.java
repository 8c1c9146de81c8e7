/*
 * Drives a mixed community feed in which each FeedBean's feed type becomes the view type.
 * getViewHolder maps that type to an activity, post, vote or video holder, and any unmatched type
 * falls back to an empty spacer; post and video holders share one lazily built AdManagerPop. An
 * admin's more-click stores actionPosition and opens a bottom dialog that captures feedBean, and
 * the dialog buttons then call toogleTopPost or delete. These send requests through
 * PostsDataSource and, on success, reorder, update or remove the item in the shared list. Report
 * handling follows the same request-then-remove path through handlerJubao.
 */
package cn.com.jalmevan.community.vp.channel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.vp.activities.JoinActivityUtil;
import cn.com.jalmevan.community.vp.holder.ActivityHolder;
import cn.com.jalmevan.community.vp.holder.BasePostInfoHolder;
import cn.com.jalmevan.community.vp.holder.OnAdminClickListener;
import cn.com.jalmevan.community.vp.holder.OnJuBaoPostLisentner;
import cn.com.jalmevan.community.vp.holder.PostInfoHolder;
import cn.com.jalmevan.community.vp.holder.PostVideoHolder;
import cn.com.jalmevan.community.vp.holder.UserHeadHolder;
import cn.com.jalmevan.community.vp.holder.VoteInfoHolder;
import cn.com.jalmevan.community.vp.newhome.IDeleteSelfComment;
import cn.com.jalmevan.community.vp.support.IAdActionContract;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.vote.VoteListener;
import cn.com.jalmevan.community.widget.AdManagerPop;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.widget.dialog.DialogHelper;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class FeedBeanAdapter extends BaseRecyclerViewAdapter<FeedBean> implements JoinActivityUtil.OnJoinSuccessLisentner, View.OnClickListener {

    private DialogHelper dialogHelper;
    /**
     * Position of the item whose admin dialog was opened last; the excellent branch of
     * toogleTopPost refreshes this row.
     */
    private int actionPosition;
    /**
     * Item the dialog acts on, captured from actionPosition in showMoreDialog; the click handlers
     * read this item, not the position.
     */
    private FeedBean feedBean;
    private TextView tvTop;
    private TextView tvGood;
    /**
     * First RecyclerView this adapter attaches to, used to scroll back to the top after a pin
     * change.
     */
    private RecyclerView recyclerView;
    private boolean isAdmin;
    private VoteListener voteListener;
    private final ISupportConstract.IPresenter supportPresenter;
    private IBaseView baseView;
    private IDeleteSelfComment deleteSelfComment;
    private boolean isShowTag;
    /**
     * Passed to post, vote and video holders only when they are created, so changing it affects
     * only holders built afterwards.
     */
    private boolean hideChannel;

    public void setHideChannel(boolean hideChannel) {
        this.hideChannel = hideChannel;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setAdActionPresenter(IAdActionContract.IPresenter adActionPresenter) {
        this.adActionPresenter = adActionPresenter;
    }

    /**
     * Read only when the shared AdManagerPop is first built, so it must be set before the first
     * post or video holder is created.
     */
    private IAdActionContract.IPresenter adActionPresenter;

    /**
     * The fragment doubles as the IBaseView handed to request listeners; only this constructor
     * sets voteListener, so vote holders built through the other constructors get null.
     */
    public FeedBeanAdapter(BaseFragment context, List<FeedBean> list, VoteListener voteListener, ISupportConstract.IPresenter supportPresenter) {
        super(context.getBaseActivity(), list);
        this.voteListener = voteListener;
        this.supportPresenter = supportPresenter;
        baseView = context;
    }

    public FeedBeanAdapter(BaseFragment context, List<FeedBean> list, ISupportConstract.IPresenter supportPresenter) {
        super(context.getBaseActivity(), list);
        this.supportPresenter = supportPresenter;
        baseView = context;
    }

    /**
     * isShowTag is handed to user-header holders on every bind in setItem.
     */
    public FeedBeanAdapter(BaseFragment context, List<FeedBean> list, ISupportConstract.IPresenter supportPresenter, boolean isShowTag) {
        super(context.getBaseActivity(), list);
        this.supportPresenter = supportPresenter;
        baseView = context;
        this.isShowTag = isShowTag;
    }

    @Override
    protected int getViewType(int position) {
        // A null item reports type 0, and in getViewHolder that reaches the spacer branch unless a
        // feed type constant equals 0.
        FeedBean item = getItem(position);
        if (item == null) {
            return 0;
        }
        return item.getFeedType();
    }

    @Override
    protected BaseRecyclerViewHolder<FeedBean> getViewHolder(Context context, ViewGroup parent, int viewType) {

        switch (viewType) {
            case FeedBean.TYPE_FEED_ACTIV:
                return new ActivityHolder(context, inflater.inflate(R.layout.bbs_activity_item, parent, false), baseView, this);
            case FeedBean.TYPE_FEED_POST:
                PostInfoHolder postInfoHolder = new PostInfoHolder<FeedBean>(inflater.inflate(R.layout.bbs_item_post_detail, parent, false), supportPresenter, hideChannel);
                setAdManagerPop(postInfoHolder);
                return postInfoHolder;
            case FeedBean.TYPE_FEED_VOTE:
                return new VoteInfoHolder<FeedBean>(inflater.inflate(R.layout.bbs_item_vote_with_divder, parent, false), voteListener, hideChannel);
            case FeedBean.TYPE_FEED_POST_VIDEO:
                PostVideoHolder postVideoHolder = new PostVideoHolder<FeedBean>(inflater.inflate(R.layout.bbs_item_video, parent, false), supportPresenter, hideChannel);
                setAdManagerPop(postVideoHolder);
                return postVideoHolder;
            // Log, say and 106 feeds reuse the post layout but pass true for the third argument
            // regardless of hideChannel.
            case FeedBean.TYPE_FEED_LOG:
            case FeedBean.TYPE_FEED_SAY:
            case FeedBean.FEED_TYPE_106:
                PostInfoHolder postInfoHolder2 = new PostInfoHolder<FeedBean>(inflater.inflate(R.layout.bbs_item_post_detail, parent, false), supportPresenter, true);
                setAdManagerPop(postInfoHolder2);
                return postInfoHolder2;
            case FeedBean.TYPE_FEED_PHOTO:
                // Photo feeds use the same post holder with an extra true argument.
                PostInfoHolder postInfoHolder3 = new PostInfoHolder<FeedBean>(inflater.inflate(R.layout.bbs_item_post_detail, parent, false), supportPresenter, true, true);
                setAdManagerPop(postInfoHolder3);
                return postInfoHolder3;
            default:
                return new SpaceViewHolder(inflater);
        }
    }

    /**
     * Builds the pop on first use with whatever adActionPresenter is set at that moment, then
     * hands that same instance to every post and video holder.
     */
    private void setAdManagerPop(BasePostInfoHolder basePostInfoHolder) {
        if (adManagerPop == null) {
            adManagerPop = new AdManagerPop(context, adActionPresenter);
        }
        basePostInfoHolder.setAdManagerPop(adManagerPop);
    }

    private AdManagerPop adManagerPop;

    private OnAdminClickListener onAdminClickListener = new OnAdminClickListener() {
        @Override
        public void onMoreClick(int position) {
            // The position is stored before the dialog opens because the dialog's click handler
            // receives no position of its own.
            actionPosition = position;
            showMoreDialog();
        }
    };

    private OnJuBaoPostLisentner onJuBaoPostLisentner = new OnJuBaoPostLisentner() {
        @Override
        public void onIgon(int position) {
            handlerJubao(position, 1);
        }

        @Override
        public void onDelete(int position) {
            handlerJubao(position, 2);
        }
    };

    @Override
    protected void setItem(BaseRecyclerViewHolder<FeedBean> viewHolder, int position, FeedBean item) {

        // Admin state, both listeners, the item's report flag and isShowTag are pushed into
        // user-header holders before the base setItem runs.
        if (viewHolder instanceof UserHeadHolder) {
            ((UserHeadHolder) viewHolder).set(isAdmin, onAdminClickListener, item.isJubao(), onJuBaoPostLisentner, isShowTag);

        }
        super.setItem(viewHolder, position, item);
    }


    @Override
    public void onJoinSuccess(int position, ActivityInfoBean activityInfoBean) {
        FeedBean item = getItem(position);
        if (item != null) {
            item.setActivity(activityInfoBean);
            notifyItemChangedReally(position);
        }
    }

    private void showMoreDialog() {
        // The dialog view is inflated and wired once; later calls only refresh the labels and show
        // it.
        if (dialogHelper == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.bbs_dialog_manager_post, null);

            tvTop = (TextView) view.findViewById(R.id.tvTop);
            tvTop.setOnClickListener(this);

            tvGood = (TextView) view.findViewById(R.id.tvGood);
            tvGood.setOnClickListener(this);

            view.findViewById(R.id.tvDelete).setOnClickListener(this);

            view.findViewById(R.id.tvCancel).setOnClickListener(this);

            dialogHelper = new DialogHelper(context, view)
                    .setW(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setH(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setLocationWithRoot(Gravity.BOTTOM);
        }
        // Labels are reset on every show so they match the current item: pinned items offer to
        // cancel the pin, and excellent items offer to cancel excellent.
        feedBean = getItem(actionPosition);
        tvGood.setText(feedBean.isExcellent() ? "取消加精" : "加精");
        tvTop.setText(feedBean.isTop() ? "取消置顶" : "置顶");
        dialogHelper.show();
    }


    private void dissMissDialog() {
        if (dialogHelper != null) {
            dialogHelper.dissmissNow();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tvTop) {
            // Type 1 toggles pin and type 2 toggles excellent; the dialog closes at once while the
            // request runs.
            toogleTopPost(1);
            dissMissDialog();
        } else if (id == R.id.tvGood) {
            toogleTopPost(2);
            dissMissDialog();
        } else if (id == R.id.tvDelete) {
            // Deletes the item captured when the dialog opened, not whatever now sits at
            // actionPosition.
            delete(feedBean);
            dissMissDialog();
        } else if (id == R.id.tvCancel) {
            if (dialogHelper != null) {
                dialogHelper.dissmiss();
            }
        }
    }

    // type 1 toggles top, type 2 toggles excellent
    private void toogleTopPost(final int type) {
        if (feedBean == null)
            return;
        // The request carries the desired new state. For example, type 1 on a post that is already
        // pinned gives action false, so resultAction 0 asks to unpin it; an unknown type also
        // sends 0.
        boolean action;
        if (type == 1) {
            action = !feedBean.isTop();
        } else if (type == 2) {
            action = !feedBean.isExcellent();
        } else {
            action = false;
        }

        final int resultAction = action ? 1 : 0;

        PostsDataSource.getTagPost(feedBean.getRefId(), type, resultAction, new BaseDialogRequestLisenter<String>(baseView, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                if (type == 1) {
                    feedBean.updateTop(resultAction);

                    // The item is moved to index 0 when pinned or to the end when unpinned, so the
                    // whole list is redrawn and scrolled to the top.
                    list.remove(feedBean);
                    if (resultAction == 1) {
                        list.add(0, feedBean);
                    } else {
                        list.add(feedBean);
                    }
                    notifyDataSetChanged();
                    if (recyclerView != null)
                        recyclerView.scrollToPosition(0);

                } else if (type == 2) {
                    // Excellent changes no order, so only the row at actionPosition is redrawn.
                    feedBean.updateExcellent(resultAction);
                    notifyItemChangedReally(actionPosition);

                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failures show the server's message, while success only updates the list.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }


    private void delete(final FeedBean feedBean) {
        if (feedBean == null)
            return;

        BaseDialogRequestLisenter baseDialogRequestLisenter = new BaseDialogRequestLisenter<String>(baseView, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                list.remove(feedBean);
                notifyDataSetChanged();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        };
        // An item with an activity is deleted as an activity, otherwise as a post; an item with
        // neither sends no request. Both paths share the listener that removes the item.
        if (feedBean.getActivity() != null) {
            PostsDataSource.deleteActivity(feedBean.getActivity().getActivityId(), baseDialogRequestLisenter);
        } else if (feedBean.getPost() != null) {
            PostsDataSource.deletePost(feedBean.getPost().getPostId(), baseDialogRequestLisenter);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only the first attached RecyclerView is kept, and later attachments do not replace it.
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    /**
     * action is 1 for ignore and 2 for delete. Only items flagged as reported send a request, and
     * success removes the item either way.
     */
    private void handlerJubao(int position, int action) {
        final FeedBean feedBean = getItem(position);
        if (feedBean.isJubao()) {
            PostsDataSource.handlerJubao(feedBean.getRegulationId(), action, new BaseDialogRequestLisenter<String>(baseView, String.class) {
                @Override
                public boolean onSuccess(String s) throws Exception {
                    list.remove(feedBean);
                    notifyDataSetChanged();
                    return super.onSuccess(s);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    // Unlike the other requests, the message is shown whether or not the request
                    // succeeded.
                    AlyToast.show(resultMessage.getMessage());
                }
            });
        }
    }
}
