/*
 * Renders a list of posts for the user-center search results. A null entry becomes a spacer row
 * and any other entry becomes a post row bound by PostSearchResultViewHolder. The adapter passes
 * itself to each row as the flag listener. When the list belongs to the current user, a tap on a
 * row's flag points one shared delete dialog at that row and shows it. Confirming starts a delete
 * request. The request shows and hides a wait dialog on the IUserCenterView, and on success it
 * removes the matching row.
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
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.IUserCenterView;
import cn.com.jalmevan.usercenter.OnClickItemActionListener;
import cn.com.jalmevan.usercenter.diary.ItemActionDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class PostSearchResultAdapter extends BaseRecyclerViewAdapter<PostInfoBean> implements OnClickItemActionListener<PostInfoBean> {


    /**
     * Created only when isSelf is true and null otherwise, so onClickItemFlag does nothing on
     * another user's list.
     */
    private ItemActionDialog itemActionDialog;

    private final int VIEW_TYPE_SAPCE = 1;
    private final int VIEW_TYPE_NORMAL = 2;
    private boolean isSelf;
    private IUserCenterView view;
    private SupportPresenter supportPresenter;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter; it is used only to delay the delete request.
     */
    private Handler handler = new Handler();
    public PostSearchResultAdapter(Context context, List<PostInfoBean> datas, IUserCenterView view, SupportPresenter supportPresenter,boolean isSelf) {
        super(context, datas);
        this.isSelf=isSelf;
        this.view=view;
        this.supportPresenter = supportPresenter;
        if (isSelf){
            itemActionDialog=new ItemActionDialog(context);
            itemActionDialog.setActionText("删除");
        }

    }

    @Override
    protected int getViewType(int position) {
        // A null item maps to the spacer type (1) and any non-null item to the post type (2);
        // getViewHolder relies on this to pick the holder.
        PostInfoBean infoBean = getItem(position);
        if (infoBean != null) {
            return VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_SAPCE;
        }
    }

    @Override
    protected BaseRecyclerViewHolder<PostInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            // The holder gets isSelf, the shared presenter and this adapter as its flag listener,
            // which is how flag taps reach onClickItemFlag.
            return new PostSearchResultViewHolder(context, inflater.inflate(R.layout.usercenter_post_vote_item, null),isSelf, supportPresenter, this);
        } else {
            return new SpaceViewHolder(inflater);

        }
    }

    @Override
    public void onClickItemFlag(final int position,final PostInfoBean postInfoBean) {
        // The dialog's listener is rebound on every tap before it is shown, so confirm and cancel
        // always act on the row tapped last.
        if (itemActionDialog!=null&&postInfoBean!=null) {
            itemActionDialog.setActionText("删除");
            onDel(position,postInfoBean);
            itemActionDialog.show();

        }
    }


    /**
     * Replaces the single dialog's action listener; position and postInfoBean are captured for the
     * eventual request.
     */
    private void onDel(final int position, final PostInfoBean postInfoBean) {
        itemActionDialog.setOnClickActionListener(new ItemActionDialog.OnClickActionListener() {
            @Override
            public void onClickAction() {
                // The row is refreshed first and the request is started 300 ms later; the delay is
                // only a scheduling gap; on success the row is looked up again by post id before
                // it is removed.
                notifyItemChangedReally(position);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onDelPost(position,postInfoBean.getPostId());
                    }
                },300);
            }

            @Override
            public void onClickCancel() {
                // Cancel only redraws the tapped row and sends no request.
                notifyItemChangedReally(position);

            }
        });
    }

    private void onDelPost(final int position, final String id) {
        // onStart shows the wait dialog, and onEnd hides it again and shows the server message as
        // a warning when the result is not a success.
        PostsDataSource.deletePost(id, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (view!=null){
                    view.dismissWaitDialog();
                }

                if (!e.isSuccess()){
                    AlyToast.showWarningToast(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (view!=null){
                    view.showWaitDialog("正在删除...");
                }
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("删除成功~");
                // Removes the row that currently holds this post, since the list may have
                // shifted since the flag was tapped.
                int current = indexOfPost(id);
                if (current >= 0) {
                    remove(current);
                }
                if (view!=null){
                    // The listening view is told which post id was deleted; the first argument is
                    // passed as 0 whatever the row index was.
                    view.onDelSucess(0,id);
                }
                return super.onSuccess(data);
            }
        });
    }

    private int indexOfPost(String id) {
        // Scans the list from the top and skips null spacer entries. It returns the first row
        // whose post id matches, or -1, for example when the row was already removed, in which
        // case nothing is removed.
        for (int i = 0; i < getReallyItemCount(); i++) {
            PostInfoBean item = getItem(i);
            if (item != null && TextUtils.equals(id, item.getPostId())) {
                return i;
            }
        }
        return -1;
    }
}
