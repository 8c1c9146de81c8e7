/*
 * Shows a user's posts in a recycler list and lets the owner delete them. Non-null entries render
 * as post rows and null entries as spacer rows. Each post holder gets the adapter as its
 * item-action listener, so a flag tap lands in onClickItemFlag, which points the shared delete
 * dialog at that row and shows it. Confirming sends a delete request after a short delay. The
 * request callbacks show and hide the view's wait dialog, show toasts, remove the matching row and
 * report the deleted id to the view.
 */
package cn.com.jalmevan.usercenter.track.search.post;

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
import cn.com.jalmevan.community.vp.newhome.IDeleteSelfComment;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.IClickToDetail;
import cn.com.jalmevan.usercenter.IUserCenterView;
import cn.com.jalmevan.usercenter.OnClickItemActionListener;
import cn.com.jalmevan.usercenter.diary.ItemActionDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class BaseActionAdapter extends BaseRecyclerViewAdapter<PostInfoBean> implements OnClickItemActionListener<PostInfoBean> {
    /**
     * Returned by getViewType: a null item yields the spacer type and any other item yields the
     * normal type.
     */
    private final int VIEW_TYPE_SAPCE = 1;
    private final int VIEW_TYPE_NORMAL = 2;
    private boolean isSelf;

    private SupportPresenter supportPresenter;
    private IDeleteSelfComment deleteSelfComment;
    private IClickToDetail clickToDetail;
    private IUserCenterView view;
    protected boolean isNeedTopDivider;


    public BaseActionAdapter(Context context, List<PostInfoBean> datas, IUserCenterView view, SupportPresenter supportPresenter, boolean isSelf, IDeleteSelfComment deleteSelfComment, IClickToDetail clickToDetail, boolean isNeedTopDivider) {
        super(context, datas);
        this.isSelf = isSelf;
        this.view = view;
        this.supportPresenter = supportPresenter;
        this.deleteSelfComment = deleteSelfComment;
        this.clickToDetail = clickToDetail;
        this.isNeedTopDivider = isNeedTopDivider;

        // The delete dialog exists only for the owner's list. Otherwise itemActionDialog stays
        // null and onClickItemFlag ignores every tap.
        if (isSelf) {
            itemActionDialog = new ItemActionDialog(context);
            itemActionDialog.setActionText("删除");
        }
    }

    @Override
    protected int getViewType(int position) {
        // For a list [post, null, post] the types come out as 2, 1, 2, so the null slot becomes a
        // spacer.
        if (getItem(position) != null) {
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_SAPCE;

    }

    @Override
    protected BaseRecyclerViewHolder<PostInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            // The adapter passes itself as the listener, so taps in a post row reach
            // onClickItemFlag.
            return new BaseActionViewHolder(context, inflater.inflate(R.layout.usercenter_post_vote_item, null), isSelf, supportPresenter, deleteSelfComment, clickToDetail, this, isNeedTopDivider);
        }
        return new SpaceViewHolder(inflater);
    }

    /**
     * Assigned only in the constructor, and only when isSelf is true.
     */
    private ItemActionDialog itemActionDialog;

    @Override
    public void onClickItemFlag(int position, PostInfoBean data) {
        // One dialog is shared by all rows. onDel replaces its listener on each tap, so confirm
        // and cancel act on the row tapped last.
        if (itemActionDialog != null && data != null) {
            itemActionDialog.setActionText("删除");
            onDel(position, data);
            itemActionDialog.show();
        }
    }



    /**
     * A no-argument Handler binds to the looper of the thread that builds the adapter, and the
     * delayed delete runs there.
     */
    private Handler handler=new Handler();
    private void onDel(final int position, final PostInfoBean model) {
        itemActionDialog.setOnClickActionListener(new ItemActionDialog.OnClickActionListener() {
            @Override
            public void onClickAction() {
                notifyItemChangedReally(position);
                // The delete request starts 300 ms after the tap, for the post of the clicked
                // row; on success the row is looked up again by post id before it is removed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onDelPost(position,model.getPostId());
                    }
                },300);

            }

            @Override
            public void onClickCancel() {
                // Cancel refreshes the tapped row the same way confirm does.
                notifyItemChangedReally(position);
            }
        });
    }

    private void onDelPost(final int position,final String id){
        PostsDataSource.deletePost(id, new RequestListner<String>(String.class){
            @Override
            public void onEnd(ResultMessage e) {
                // onEnd closes the wait dialog whatever the outcome. A failed result also shows
                // the server's message as a warning toast.
                super.onEnd(e);
                if(view!=null){
                    view.dismissWaitDialog();
                }
                if(!e.isSuccess()){
                    AlyToast.showWarningToast(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if(view!=null){
                    // The wait dialog opens when the request starts and stays open until onEnd.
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
                // The view is told about the removal with the post id and a fixed 0 as its first
                // argument.
                if(view!=null){
                    view.onDelSucess(0,id);
                }
                // The result comes from the base listener's onSuccess after the local removal and
                // the view notification.
                return super.onSuccess(s);
            }
        });


    }
}
