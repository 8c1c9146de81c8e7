/*
 * Feeds a RecyclerView with club activities. Null entries become spacer rows and real entries
 * become activity cards. Binding gives each card the previous item's publish time. Admin actions
 * follow one path: a holder reports a position through onAdminClickListener, and showMoreDialog
 * opens a bottom sheet for the item at that position. Tapping delete then sends a request through
 * PostsDataSource, whose success callback removes that item from the list and redraws.
 * actionPosition and feedBean carry the selected item from the tap to the dialog, and then to the
 * delete request.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.vp.activities.JoinActivityUtil;
import cn.com.jalmevan.community.vp.holder.ActivityHolder;
import cn.com.jalmevan.community.vp.holder.OnAdminClickListener;
import cn.com.jalmevan.community.vp.holder.UserHeadHolder;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.vote.VoteListener;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.widget.dialog.DialogHelper;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class ClubActivityAdapter extends BaseRecyclerViewAdapter<ActivityInfoBean> implements JoinActivityUtil.OnJoinSuccessLisentner
        , View.OnClickListener {
    private final ISupportConstract.IPresenter supportPresenter;
    private IBaseView baseView;
    private List<ActivityInfoBean> mlist;
    private VoteListener voteListener;
    private boolean isShowTag;
    private boolean isAdmin;
    /**
     * Adapter position of the item whose more-actions button was last tapped; showMoreDialog reads
     * it to pick feedBean.
     */
    private int actionPosition;

    //更多操作弹出的dialog
    private DialogHelper dialogHelper;
    private TextView tvTop;
    private TextView tvGood;
    private TextView tvDelete;
    /**
     * Item the open dialog acts on, captured when the dialog is shown so a later delete tap still
     * targets that same bean.
     */
    private ActivityInfoBean feedBean;
    private boolean hideChannel;

    public void setHideChannel(boolean hideChannel) {
        this.hideChannel = hideChannel;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Each constructor passes the fragment's Activity to the base adapter and keeps the fragment
     * itself as the view that request listeners report through.
     */
    public ClubActivityAdapter(BaseFragment context, List<ActivityInfoBean> list, VoteListener voteListener, ISupportConstract.IPresenter supportPresenter) {
        super(context.getBaseActivity(), list);
        this.voteListener = voteListener;
        this.supportPresenter = supportPresenter;
        this.baseView = context;
    }

    public ClubActivityAdapter(BaseFragment context, List<ActivityInfoBean> list, ISupportConstract.IPresenter supportPresenter) {
        super(context.getBaseActivity(), list);
        this.supportPresenter = supportPresenter;
        this.baseView = context;
    }

    /**
     * Of the three constructors, only this one also keeps the list in mlist and sets isShowTag.
     */
    public ClubActivityAdapter(BaseFragment context, List<ActivityInfoBean> list, ISupportConstract.IPresenter supportPresenter, boolean isShowTag) {
        super(context.getBaseActivity(), list);
        this.mlist = list;
        this.supportPresenter = supportPresenter;
        this.baseView = context;
        this.isShowTag = isShowTag;
    }

    @Override
    protected int getViewType(int position) {
        ActivityInfoBean bean = getItem(position);
        if (bean == null) {
            return 0;
        } else {
            return 301;
        }
    }

    @Override
    protected BaseRecyclerViewHolder<ActivityInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {

            case 301:
                // The adapter itself is handed to the card, and it implements
                // JoinActivityUtil.OnJoinSuccessLisentner, whose onJoinSuccess is defined below.
                return new ActivityHolder<>(context, inflater.inflate(R.layout.bbs_activity_item, parent, false), baseView, this, true);
            case 1000:
                return new SpaceViewHolder(inflater);
            // Type 0 and any unrecognised type fall back to an empty spacer row.
            default:
                return new SpaceViewHolder(inflater);

        }
    }

    /**
     * One listener is shared by every admin holder; it records the tapped position first because
     * showMoreDialog reads actionPosition instead of taking an argument.
     */
    private OnAdminClickListener onAdminClickListener = new OnAdminClickListener() {
        @Override
        public void onMoreClick(int position) {
            ClubActivityAdapter.this.actionPosition = position;
            showMoreDialog();
        }

    };

    @Override
    protected void setItem(BaseRecyclerViewHolder<ActivityInfoBean> holder, int position, ActivityInfoBean item) {
        // UserHeadHolder rows get the current admin flag and the more-actions listener on every
        // bind, so a later setIsAdmin takes effect once rows rebind.
        if (holder instanceof UserHeadHolder) {
            ((UserHeadHolder) holder).set(isAdmin, onAdminClickListener);
        }
        if (holder instanceof ActivityHolder) {
            ActivityHolder<ActivityInfoBean> activityHolder = (ActivityHolder<ActivityInfoBean>) holder;
            // The card receives the previous item's publish time with its own, or -1 when there is
            // no previous row or it is a null spacer; for example, position 2 after a spacer at 1
            // calls setTime(-1, t2).
            if (position > 0) {
                ActivityInfoBean bean = getItem(position - 1);
                if (bean != null) {
                    activityHolder.setTime(bean.getPublishTime(), item.getPublishTime());
                } else {
                    activityHolder.setTime(-1, item.getPublishTime());
                }
            } else {
                activityHolder.setTime(-1, item.getPublishTime());
            }
        }
        // Base binding runs after the time and admin settings have been applied.
        super.setItem(holder, position, item);
    }

    @Override
    public void onJoinSuccess(int position, ActivityInfoBean bean) {
        ActivityInfoBean infoBean = getItem(position);
        if (infoBean != null) {
            notifyItemChangedReally(position);
        }
    }

    private void showMoreDialog() {
        // The dialog view is inflated once and reused; the top and good actions are hidden,
        // leaving delete and cancel, both routed to this adapter's onClick.
        if (dialogHelper == null) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.bbs_dialog_manager_post, null);
            tvTop = inflate.findViewById(R.id.tvTop);
            tvTop.setVisibility(View.GONE);
            tvGood = inflate.findViewById(R.id.tvGood);
            tvGood.setVisibility(View.GONE);
            tvDelete = inflate.findViewById(R.id.tvDelete);
            tvDelete.setText("删除");
            tvDelete.setOnClickListener(this);
            inflate.findViewById(R.id.tvCancel).setOnClickListener(this);
            dialogHelper = new DialogHelper(context, inflate).setW(WindowManager.LayoutParams.MATCH_PARENT).setH(WindowManager.LayoutParams.WRAP_CONTENT).setLocationWithRoot(Gravity.BOTTOM);
        }
        // Read again on every show so the dialog acts on the row most recently tapped.
        feedBean = getItem(actionPosition);
        tvGood.setText(feedBean.isExcellent() ? "取消加精" : "加精");
        tvTop.setText(feedBean.isTop() ? "取消置顶" : "置顶");

        dialogHelper.show();
    }

    /**
     * Closes through dissmissNow, used after delete; the cancel button uses dissmiss instead.
     */
    private void dissMissDialog() {
        if (dialogHelper != null) {
            dialogHelper.dissmissNow();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The delete request is sent for the captured feedBean and the dialog closes right away,
        // without waiting for the server's reply.
        if (id == R.id.tvDelete) {
            delete(feedBean);
            dissMissDialog();
        } else if (id == R.id.tvCancel) {//取消
            if (dialogHelper != null)
                dialogHelper.dissmiss();
        }
    }

    private void delete(final ActivityInfoBean feedBean) {
        if (feedBean == null) return;
        // On success the bean is removed from the adapter's list by equals rather than by
        // position, and the whole list is redrawn.
        BaseDialogRequestLisenter<String> lisenter = new BaseDialogRequestLisenter<String>(baseView, String.class) {
            @Override
            public boolean onSuccess(String stringResultMessage) throws Exception {
                list.remove(feedBean);
                notifyDataSetChanged();
                return super.onSuccess(stringResultMessage);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        };
        if (feedBean != null) {
            PostsDataSource.deleteActivity(feedBean.getActivityId(), lisenter);
        }
    }

    private  RecyclerView recyclerView;
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if(this.recyclerView==null){
            this.recyclerView=recyclerView;
        }
    }
}
