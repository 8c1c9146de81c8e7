/*
 * Shows a list of posts, one row each, built by FriendsPostViewHolder, and gives admins a bottom
 * menu on each row to pin, mark excellent or delete that post. A row's more-click stores the row
 * position in actionPosition and opens the menu. showMoreDialog reads the item at that position
 * into postInfoBean, and the menu's click handler acts on that same bean, so the menu has to be
 * opened before any action can run. Pin and excellent changes go to PostsDataSource.getTagPost
 * and, once the server answers, update the bean and then reorder or redraw the list. Deletion
 * calls PostsDataSource.deletePost and drops the post from the list.
 */
package cn.com.jalmevan.community.vp.channel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.vp.activities.JoinActivityUtil;
import cn.com.jalmevan.community.vp.holder.FriendsPostViewHolder;
import cn.com.jalmevan.community.vp.holder.OnAdminClickListener;
import cn.com.jalmevan.community.vp.holder.UserHeadHolder;
import cn.com.jalmevan.community.vp.newhome.IDeleteSelfComment;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.vote.VoteListener;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.widget.dialog.DialogHelper;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class FeedToPostAdapter extends BaseRecyclerViewAdapter<PostInfoBean>
        implements JoinActivityUtil.OnJoinSuccessLisentner, View.OnClickListener {

    /**
     * Every constructor sets this presenter, and it is handed to each FriendsPostViewHolder the
     * adapter creates.
     */
    private final ISupportConstract.IPresenter supportPresenter;
    private VoteListener voteListener;
    /**
     * The fragment given to the constructor, passed to every request listener as the view it works
     * with while the request runs.
     */
    private IBaseView baseView;
    private boolean hideChannel;
    private boolean isAdmin;
    private boolean isShowTag;
    private DialogHelper dialogHelper;
    private TextView tvTop, tvGood;
    private TextView tvDelete;

    /**
     * Adapter position of the row whose more button was pressed last; showMoreDialog reads the
     * item there and the excellent update redraws that row.
     */
    private int actionPosition;
    private FeedBean feedBean;
    /**
     * The post the open menu acts on, set each time showMoreDialog runs; it stays null until the
     * menu has been opened once.
     */
    private PostInfoBean postInfoBean;
    private IDeleteSelfComment deleteSelfComment;

    /**
     * Only the six-argument constructor sets this; the others leave it at 0. The value 1 reduces
     * the menu to the delete entry.
     */
    int mode;

    /**
     * Given to UserHeadHolder rows in setItem so that pressing more on a row opens the menu for
     * that row's position.
     */
    private OnAdminClickListener onAdminClickListener = new OnAdminClickListener() {
        @Override
        public void onMoreClick(int pos) {
            actionPosition = pos;
            showMoreDialog();
        }
    };
    private RecyclerView recyclerView;

    public void setHideChannel(boolean hideChannel) {
        this.hideChannel = hideChannel;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Each constructor passes the fragment's activity to the base class as the context and keeps
     * the fragment itself as baseView.
     */
    public FeedToPostAdapter(BaseFragment context, List<PostInfoBean> list, VoteListener voteListener, ISupportConstract.IPresenter supportPresenter) {
        super(context.getBaseActivity(), list);
        this.voteListener = voteListener;
        this.supportPresenter = supportPresenter;
        this.baseView = context;
    }

    public FeedToPostAdapter(BaseFragment context, List<PostInfoBean> list, ISupportConstract.IPresenter supportPresenter) {
        super(context.getBaseActivity(), list);
        this.supportPresenter = supportPresenter;
        this.baseView = context;
    }

    public FeedToPostAdapter(BaseFragment context, List<PostInfoBean> list, ISupportConstract.IPresenter supportPresenter, boolean isShowTag, IDeleteSelfComment deleteSelfComment, int mode) {
        super(context.getBaseActivity(), list);
        this.mode = mode;
        this.supportPresenter = supportPresenter;
        this.baseView = context;
        this.deleteSelfComment = deleteSelfComment;
        this.isShowTag = isShowTag;
    }

    public FeedToPostAdapter(BaseFragment context, List<PostInfoBean> list, ISupportConstract.IPresenter supportPresenter, boolean isShowTag, IDeleteSelfComment deleteSelfComment) {
        super(context.getBaseActivity(), list);
        this.supportPresenter = supportPresenter;
        this.baseView = context;
        this.deleteSelfComment = deleteSelfComment;
        this.isShowTag = isShowTag;
    }

    @Override
    protected BaseRecyclerViewHolder<PostInfoBean> getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout and holder type. The same supportPresenter and
        // deleteSelfComment go to each holder, with a fixed false flag.
        return
                new FriendsPostViewHolder<PostInfoBean>(inflater.inflate(R.layout.bbs_item_post_detail_friend, viewGroup, false), supportPresenter, false, deleteSelfComment);
    }

    @Override
    protected int getViewType(int position) {
        // A single view type, so any holder can be reused for any row.
        return 0;
    }

    @Override
    public void onJoinSuccess(int type, ActivityInfoBean activityInfoBean) {

    }

    @Override
    protected void setItem(BaseRecyclerViewHolder<PostInfoBean> holder, int position, PostInfoBean data) {
        // On every bind, holders that are UserHeadHolder get the current admin flag, the more
        // listener and the tag flag before the base class binds the data, so a changed isAdmin
        // shows up the next time a row is bound.
        if (holder instanceof UserHeadHolder) {
            ((UserHeadHolder) holder).set(isAdmin, onAdminClickListener, isShowTag);
        }
        super.setItem(holder, position, data);
    }

    private void showMoreDialog() {
        // The menu view and dialog are built once and reused; the three text views are kept in
        // fields so later calls only have to change their texts.
        if (dialogHelper == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.bbs_dialog_manager_post, null);
            tvTop = view.findViewById(R.id.tvTop);
            tvTop.setOnClickListener(this);
            tvGood = view.findViewById(R.id.tvGood);
            tvDelete = view.findViewById(R.id.tvDelete);
            tvGood.setOnClickListener(this);
            // Delete and cancel also go to onClick, which tells the four entries apart by view id.
            view.findViewById(R.id.tvDelete).setOnClickListener(this);
            view.findViewById(R.id.tvCancel).setOnClickListener(this);
            dialogHelper = new DialogHelper(context, view)
                    .setW(LinearLayout.LayoutParams.MATCH_PARENT)
                    .setH(LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setLocationWithRoot(Gravity.BOTTOM);
        }


        // mode 1 only offers deleting
        if (mode == 1) {
            // In mode 1 the pin and excellent entries are hidden and the delete entry gets its own
            // label.
            tvGood.setVisibility(View.GONE);
            tvTop.setVisibility(View.GONE);
            tvDelete.setText("删除");
        }

        // The labels are picked from the post's current state, so each entry offers the opposite
        // state: a pinned post shows the unpin label.
        postInfoBean = getItem(actionPosition);
        tvGood.setText(postInfoBean.isExcellent() ? "取消加精" : "加精");
        tvTop.setText(postInfoBean.isTop() ? "取消置顶" : "置顶");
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
        // Pin, excellent and delete close the menu at once with dissmissNow while their request
        // runs; cancel only closes it, with dissmiss.
        if (id == R.id.tvTop) {
            toogleTopPost(1);
            dissMissDialog();
        } else if (id == R.id.tvGood) {
            toogleTopPost(2);
            dissMissDialog();
        } else if (id == R.id.tvDelete) {
            delete(postInfoBean);
            dissMissDialog();
        } else if (id == R.id.tvCancel) {
            if (dialogHelper != null) {
                dialogHelper.dissmiss();
            }
        }
    }

    // type 1 toggles top, type 2 toggles excellent
    private void toogleTopPost(final int type) {
        // Returns when no menu has been opened yet, since there is no post to act on.
        if (postInfoBean == null) {
            return;
        }
        // action is the requested new state, the inverse of the current one. For example, a pinned
        // post gives isTop true, so 1, flipped to 0, and the request unpins it.
        int action = 0;
        if (type == 1) {
            action = postInfoBean.isTop() ? 1 : 0;
            action = action == 0 ? 1 : 0;
        } else if (type == 2) {
            action = postInfoBean.isExcellent() ? 1 : 0;
            action = action == 0 ? 1 : 0;
        }
        // A final copy so the anonymous listener can write the same state into the bean once the
        // server confirms it.
        final int resultAction = action;

        PostsDataSource.getTagPost(postInfoBean.getRefId(), type, action, new BaseDialogRequestLisenter<String>(baseView, String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                if (type == 1) {
                    // A pinned post moves to index 0 and an unpinned one to the end. Because
                    // positions shift, the whole list is refreshed and the kept RecyclerView
                    // scrolls to the top so the change can be seen.
                    postInfoBean.updateTop(resultAction);
                    list.remove(postInfoBean);
                    if (resultAction == 1) {
                        list.add(0, postInfoBean);
                    } else {
                        list.add(postInfoBean);
                    }
                    notifyDataSetChangedReally();
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                } else if (type == 2) {
                    postInfoBean.updateExcellent(resultAction);
                    // Excellent only changes the row's content, so only the row at actionPosition,
                    // recorded when the menu opened, is redrawn.
                    notifyItemChangedReally(actionPosition);
                }
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The base class handles the end of the request first; a failed result then has
                // its message shown as a toast.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private void delete(final PostInfoBean postInfoBean) {

        if (postInfoBean == null) {
            return;
        }
        // On success, List.remove takes out the first element equal to the captured bean, and the
        // whole list is redrawn.
        BaseDialogRequestLisenter requestLisenter = new BaseDialogRequestLisenter<String>(baseView, String.class) {

            @Override
            public boolean onSuccess(String data) throws Exception {
                list.remove(postInfoBean);
                notifyDataSetChanged();
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        };
        if (postInfoBean != null) {
            // Deletion is keyed by the post id, while the pin and excellent request uses the ref
            // id.
            PostsDataSource.deletePost(postInfoBean.getPostId(), requestLisenter);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only the first RecyclerView this adapter is attached to is kept, for scrolling after a
        // pin change.
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }
}
