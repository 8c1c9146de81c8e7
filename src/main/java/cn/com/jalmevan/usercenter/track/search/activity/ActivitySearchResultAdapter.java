/*
 * Adapter for activity search results that turns null items into spacer rows and all other items
 * into rows built by ActivitySearchViewHolder. The holder gets this adapter twice: as its
 * join-success listener and as its flag-click listener. A join success replaces the item at that
 * index and redraws the row. When the list is the user's own, a flag click opens a dialog whose
 * action leads to a quit request. A successful quit removes the row after a short delay and then
 * tells the IUserCenterView.
 */
package cn.com.jalmevan.usercenter.track.search.activity;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.vp.activities.JoinActivityUtil;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.IUserCenterView;
import cn.com.jalmevan.usercenter.OnClickItemActionListener;
import cn.com.jalmevan.usercenter.diary.ItemActionDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class ActivitySearchResultAdapter extends BaseRecyclerViewAdapter<ActivityInfoBean> implements OnClickItemActionListener<ActivityInfoBean>, JoinActivityUtil.OnJoinSuccessLisentner {

    /**
     * getViewType returns the first constant for a null item, which gives a spacer row, and the
     * second for any non-null item.
     */
    private final int VIEW_TYPE_SAPCE = 1;
    private final int VIEW_TYPE_NORMAL = 2;
    private ItemActionDialog itemActionDialog;
    private IUserCenterView view;
    private boolean isSelf;

    public ActivitySearchResultAdapter(Context context, List<ActivityInfoBean> list, IUserCenterView view, boolean isSelf) {
        super(context, list);
        this.isSelf = isSelf;
        this.view = view;
        // The dialog exists only for the user's own list, so for anyone else's list
        // onClickItemFlag finds it null and does nothing.
        if (isSelf) {
            itemActionDialog = new ItemActionDialog(context);
            itemActionDialog.setActionText("退出");
        }
    }

    @Override
    protected int getViewType(int position) {
        ActivityInfoBean activityInfoBean = getItem(position);
        if (activityInfoBean != null) {
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_SAPCE;
    }

    @Override
    protected BaseRecyclerViewHolder<ActivityInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            // The same adapter instance goes in as both the OnJoinSuccessLisentner and the
            // OnClickItemActionListener, so holder callbacks come back to onJoinSuccess and
            // onClickItemFlag.
            return new ActivitySearchViewHolder(context, inflater.inflate(R.layout.usercenter_activity_item, null), view, isSelf, this, this);
        } else {
            return new SpaceViewHolder(inflater);
        }
    }

    @Override
    public void onJoinSuccess(final int position, ActivityInfoBean activityInfoBean) {
        // The callback is dropped when position is not below the current list size, for example
        // after rows were removed since the holder was bound.
        if (list != null && list.size() > position) {
            list.set(position, activityInfoBean);
            notifyItemChangedReally(position);
        }
    }

    @Override
    public void onClickItemFlag(final int position, final ActivityInfoBean activityInfoBean) {
        if (itemActionDialog != null) {
            itemActionDialog.show();
            // The listener is set again on every flag click, so position and bean always belong to
            // the row that was tapped last.
            itemActionDialog.setOnClickActionListener(new ItemActionDialog.OnClickActionListener() {
                @Override
                public void onClickCancel() {
                    // Both buttons redraw the row before doing anything else.
                    notifyItemChangedReally(position);
                }

                @Override
                public void onClickAction() {
                    notifyItemChangedReally(position);
                    // The quit request starts 300 ms after the redraw and uses the position and
                    // activity id captured when the flag was clicked.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onQuiteActivity(position, activityInfoBean.getActivityId());
                        }
                    }, 300);
                }
            });
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the adapter, so both
     * delayed runnables run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * onStart shows a wait dialog. onSuccess schedules the row removal 200 ms later. onEnd shows a
     * warning toast on failure and closes the dialog whatever the outcome.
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
            public boolean onSuccess(String e) throws Exception {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The index removed here is the one captured at click time; it is not
                        // looked up again after the delay.
                        remove(position);
                        if (view != null) {
                            // The view is told only after the row is gone, so the fragment's empty
                            // check sees the shortened list.
                            view.onQuiteSucess();
                        }
                    }
                }, 200);
                return super.onSuccess(e);
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                }
                view.dismissWaitDialog();
                super.onEnd(e);
            }
        });
    }
}
