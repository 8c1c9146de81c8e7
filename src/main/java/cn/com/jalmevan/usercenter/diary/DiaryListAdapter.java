/*
 * RecyclerView adapter for a user's post list that draws each non-null item as a post row and each
 * null item as a spacer. Each row receives the previous row's display time along with its own.
 * When the list belongs to the viewer, a row's flag action opens an ItemActionDialog that offers
 * deletion. Confirming refreshes the row, waits 300 ms and sends the delete request. On success,
 * the adapter removes the post by its id and tells the IUserCenterView.
 */
package cn.com.jalmevan.usercenter.diary;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.IUserCenterView;
import cn.com.jalmevan.usercenter.OnClickItemActionListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class DiaryListAdapter extends BaseRecyclerViewAdapter<PostInfoBean> implements OnClickItemActionListener<PostInfoBean> {

    /**
     * Created without a Looper, so it posts to the looper of the thread that constructs the
     * adapter.
     */
    private Handler handler = new Handler();

    private final int VIEW_TYPE_SPACE = 1;
    private final int VIEW_TYPE_NORMAL = 2;
    private SupportPresenter supportPresenter;
    private IUserCenterView view;
    private boolean isSelf;
    /**
     * Only built when isSelf is true; while it is null, onClickItemFlag does nothing.
     */
    private ItemActionDialog itemActionDialog;

    public DiaryListAdapter(Context context, List<PostInfoBean> list, SupportPresenter supportPresenter, IUserCenterView view, boolean isSelf) {
        super(context, list);
        this.supportPresenter = supportPresenter;
        this.view = view;
        this.isSelf = isSelf;
        if (isSelf) {
            itemActionDialog = new ItemActionDialog(context);
        }
    }

    @Override
    protected void setItem(BaseRecyclerViewHolder<PostInfoBean> baseRecyclerViewHolder, int position, PostInfoBean postInfoBean) {
        super.setItem(baseRecyclerViewHolder, position, postInfoBean);

        if (baseRecyclerViewHolder instanceof DiaryViewHolder) {
            DiaryViewHolder diaryViewHolder = (DiaryViewHolder) baseRecyclerViewHolder;

            // A row after a non-null item gets that item's time as the first argument. The first
            // row, or a row after a spacer, falls through and gets -1 instead.
            if (position > 0) {
                PostInfoBean postInfoBeanLast = getItem(position - 1);
                if (postInfoBeanLast != null) {
                    diaryViewHolder.setTime(postInfoBeanLast.getDisplayTime(), postInfoBean.getDisplayTime());
                    return;
                }
            }

            diaryViewHolder.setTime(-1, postInfoBean.getDisplayTime());
        }


    }

    @Override
    protected int getViewType(int position) {
        PostInfoBean postInfoBean = getItem(position);
        // Null entries act as spacers, so a null from getItem selects VIEW_TYPE_SPACE.
        return postInfoBean != null ? VIEW_TYPE_NORMAL : VIEW_TYPE_SPACE;
    }

    @Override
    protected BaseRecyclerViewHolder<PostInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // This adapter is passed to each post holder along with the presenter and isSelf.
        return viewType == VIEW_TYPE_NORMAL
                ? new DiaryViewHolder(context, inflater.inflate(R.layout.usercenter_post_vote_item, parent, false), supportPresenter, isSelf, this)
                : new SpaceViewHolder(inflater);
    }

    @Override
    public void onClickItemFlag(int position, PostInfoBean postInfoBean) {
        if (itemActionDialog != null && postInfoBean != null) {
            // The action listener is replaced before every show, so the dialog acts on the most
            // recently flagged position and post.
            itemActionDialog.setActionText("删除");
            onDel(position, postInfoBean);
            itemActionDialog.show();
        }
    }

    private void onDel(final int position, final PostInfoBean postInfoBean) {
        itemActionDialog.setOnClickActionListener(new ItemActionDialog.OnClickActionListener() {
            @Override
            public void onClickAction() {
                // 先刷新该项，延时后再执行删除
                notifyItemChangedReally(position);
                // The 300 ms delay lets the row redraw before the request starts; on success the
                // row is looked up again by post id before it is removed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onDelPost(position, postInfoBean.getPostId());
                    }
                }, 300);
            }

            @Override
            public void onClickCancel() {
                // Cancel only refreshes the row and sends no request.
                notifyItemChangedReally(position);
            }
        });
    }

    private void onDelPost(final int position, final String id) {
        // onStart shows the wait dialog and onEnd hides it whatever the result. On failure, onEnd
        // shows the result's message as a warning toast.
        PostsDataSource.deletePost(id, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (view != null) {
                    view.dismissWaitDialog();
                }
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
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
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("删除成功~");
                // Removes the row that now holds this post, since the list may have shifted.
                for (int i = 0; i < getReallyItemCount(); i++) {
                    if (getItem(i) != null && TextUtils.equals(id, getItem(i).getPostId())) {
                        remove(i);
                        break;
                    }
                }
                if (view != null) {
                    // The view gets -1 rather than the index that was removed, together with the
                    // post id.
                    view.onDelSucess(-1, id);
                }
                return super.onSuccess(s);
            }
        });
    }
}
