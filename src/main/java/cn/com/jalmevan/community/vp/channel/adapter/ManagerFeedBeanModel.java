/*
 * Adds admin management of posts and activities to a FeedBean view model. Each BaseFeedBeanHolder
 * it creates gets the admin flag and a more-click listener and is remembered, so setAdmin can push
 * a new flag to all of them. A more-click records the position and opens a reusable bottom menu;
 * the chosen action then works on the feedBean read when the menu opened. Pin and excellent go
 * through PostsDataSource.getTagPost with the bean's ref id. Delete calls deleteActivity or
 * deletePost, depending on which part the bean holds, and on success removes the bean from the
 * data.
 */
package cn.com.jalmevan.community.vp.channel.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.vp.holder.OnAdminClickListener;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.home.vm.BaseFeedBeanHolder;
import cn.com.jalmevan.home.vm.FeedBeanViewModel;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.widget.dialog.DialogHelper;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ManagerFeedBeanModel extends FeedBeanViewModel implements View.OnClickListener {
    private DialogHelper dialogHelper;
    private boolean isAdmin;
    private TextView tvTop, tvGood;
    private int actionPosition;
    private FeedBean feedBean;
    private RecyclerView recyclerView;
    /**
     * Every BaseFeedBeanHolder this model has created, kept so setAdmin can reach the rows that
     * are already built.
     */
    private List<BaseFeedBeanHolder> holders = new ArrayList<>();
    /**
     * Given to each holder so a more-press records that row's position and opens the menu.
     */
    private OnAdminClickListener moreClick = new OnAdminClickListener() {
        @Override
        public void onMoreClick(int pos) {
            actionPosition = pos;
            showMoreDialog();
        }
    };
    private IBaseView baseView;

    public ManagerFeedBeanModel(SupportPresenter supportPresenter) {
        // Passes true to the base model and takes the view from the presenter, for use by the
        // request listeners.
        super(supportPresenter, true);
        baseView = supportPresenter.getView();
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
        // Each holder made so far gets the new flag, and every row is redrawn with it.
        for (BaseFeedBeanHolder holder : holders) {
            holder.set(isAdmin, moreClick);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<FeedBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (recyclerView==null){
            // The parent passed in is cast to RecyclerView; only the first one is kept, and it is
            // used to scroll to the top after a pin change.
            recyclerView=(RecyclerView) parent;
        }
        BaseViewHolder<FeedBean> holder = super.onCreateViewHolder(parent, viewType);
        // The admin state is handed over at creation time; the holder is kept so that setAdmin can
        // hand it a later value.
        if (holder instanceof BaseFeedBeanHolder) {
            ((BaseFeedBeanHolder) holder).set(isAdmin, moreClick);
            holders.add((BaseFeedBeanHolder) holder);
        }
        return holder;
    }

    private void showMoreDialog() {
        if (dialogHelper == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.bbs_dialog_manager_post, null);
            tvTop = view.findViewById(R.id.tvTop);
            tvTop.setOnClickListener(this);
            tvGood = view.findViewById(R.id.tvGood);
            tvGood.setOnClickListener(this);
            view.findViewById(R.id.tvDelete).setOnClickListener(this);
            view.findViewById(R.id.tvCancel).setOnClickListener(this);
            dialogHelper = new DialogHelper(context, view)
                    .setW(LinearLayout.LayoutParams.MATCH_PARENT)
                    .setH(LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setLocationWithRoot(Gravity.BOTTOM);
        }
        // Reads the item at the recorded position; every later menu action works on this bean
        // until the menu opens again.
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
            toogleTopPost(1);
            dissMissDialog();
        } else if (id == R.id.tvGood) {
            toogleTopPost(2);
            dissMissDialog();
        } else if (id == R.id.tvDelete) {
            // Deletes the bean captured when the menu opened, not one looked up again by position.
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
        // Returns when no menu has been opened yet, since there is no bean to act on.
        if (feedBean == null) {
            return;
        }
        int action = 0;
        if (type == 1) {
            // Flips the current state. For example, isTop false gives 0, then 1, so the request
            // pins the item.
            action = feedBean.isTop() ? 1 : 0;
            action = action == 0 ? 1 : 0;
        } else if (type == 2) {
            action = feedBean.isExcellent() ? 1 : 0;
            action = action == 0 ? 1 : 0;
        }
        final int resultAction = action;

        PostsDataSource.getTagPost(feedBean.getRefId(), type, action, new BaseDialogRequestLisenter<String>(baseView, String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                if (type == 1) {
                    feedBean.updateTop(resultAction);
                    // The list from getDataList is reordered and then set back with setDataList.
                    // For example, an item at index 5 that gets pinned moves to index 0, and items
                    // 0 to 4 shift down by one.
                    List<FeedBean> list = getDataList();
                    list.remove(feedBean);
                    if (resultAction == 1) {
                        list.add(0, feedBean);
                    } else {
                        list.add(feedBean);
                    }
                    setDataList(list);
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }

                } else if (type == 2) {
                    feedBean.updateExcellent(resultAction);
                    // Excellent only changes the content of one row, so only the row at the
                    // recorded position is redrawn.
                    notifyItemChanged(actionPosition);
                }
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private void delete(final FeedBean feedBean) {

        if (feedBean == null) {
            return;
        }
        BaseDialogRequestLisenter requestLisenter = new BaseDialogRequestLisenter<String>(baseView, String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                // On success the bean is removed through the base model's remove.
                remove(feedBean);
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
        // An activity takes precedence over a post. If the bean holds neither, no request is sent
        // and the listener goes unused.
        if (feedBean.getActivity() != null) {
            PostsDataSource.deleteActivity(feedBean.getActivity().getActivityId(), requestLisenter);
        } else if (feedBean.getPost() != null) {
            PostsDataSource.deletePost(feedBean.getPost().getPostId(), requestLisenter);
        }
    }
}
