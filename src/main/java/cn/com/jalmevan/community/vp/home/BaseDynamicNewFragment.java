/*
 * Base for pull-to-refresh lists of posts that also handles comments added or deleted from the
 * list, and a channel admin flag. The click listener records detailPosition, so onActivityResult
 * can replace or remove the tapped post or, for some request codes, publish a comment carried back
 * in the result. Publishing or deleting a comment sets a pending count change in updateCommentNum,
 * then the last ten comments are fetched, and showHotComment applies both to the row at
 * currentCommentPosition. When a channel id is known, the channel authorization is requested and
 * updateAdmin pushes the result into the adapter.
 */
package cn.com.jalmevan.community.vp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelAuthorizationInfoBean;
import cn.com.jalmevan.community.vp.channel.adapter.FeedToPostAdapter;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.comment.ICommentConstract;
import cn.com.jalmevan.community.vp.newhome.IDeleteSelfComment;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ClubInfoChangeEvent;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.video.MediaManager;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDynamicNewFragment extends BasePullRecyclerViewFragment<PostInfoBeanDataList, PostInfoBean> implements ISupportConstract.IView, ICommentConstract.IView {


    protected LinearLayoutManager layoutManager;
    private int detailPosition;
    /**
     * Comment presenter, created in onCreate with this fragment as its view.
     */
    private ICommentConstract.IPresenter presenter;
    /**
     * Ref id and row of the comment being published or deleted, set by onActivityResult or the
     * delete callback and read when hot comments come back; a row of -1 means no row to update.
     */
    private String currentCommentRefId;
    private int currentCommentPosition;


    private boolean isResumeRefresh = false;
    //频道管理员权限
    private boolean isAdmin;
    protected String channelId;

    /**
     * Pending change to the comment count, +1 after a publish and -1 after a delete, added once in
     * showHotComment and then reset to 0.
     */
    private int updateCommentNum;
    /**
     * Values that gettype() can return to pick the adapter setup in getAdapter.
     */
    protected final int FromActivityDetailTalkFragment = 1;
    protected final int FromClubDynaListNewFragment = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getString("key-id");
            if (channelId != null) {
                // Strips every "channel_" from the argument id, so "channel_42" becomes "42".
                channelId = channelId.replace("channel_", "");
            }
        }

        presenter = new CommentPresenter(this);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public Class<PostInfoBeanDataList> getDataClass() {
        return PostInfoBeanDataList.class;
    }


    @Override
    public void supportSuccess(int position, String id) {

        PostInfoBean postInfo = getPostInfoBean(position);
        if (postInfo == null) return;
        // Same toggle as the feed list: an up flag of 0 becomes 1 with updateCtnum(true), 1
        // becomes 0 with updateCtnum(false), and the row is redrawn.
        postInfo.updateCtnum(postInfo.getUpFlag() == 0);
        postInfo.setUpFlag((postInfo.getUpFlag() + 1) % 2);
        postInfo.setCstCommentInfoBean(null);
        postInfo.setCstChangeCt(true);
        adapter.notifyItemChangedReally(position);

    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {

        return new OnRecyclerViewItemClickListener<PostInfoBean>() {
            @Override
            public void onClick(int position, PostInfoBean bean) {
                // Posts marked deleted ignore taps; otherwise the row is remembered for
                // onActivityResult and the post opens through its own jump method.
                if (bean.isDel()) return;
                detailPosition = position;
                bean.jump(mActivity, false);

            }
        };
    }

    private PostInfoBean getPostInfoBean(int position) {

        // Returns null when position is at or past the list end, so a like result for a row no
        // longer in the list does nothing.
        return position < list.size() ? list.get(position) : null;

    }


    @Override
    public void onPause() {
        super.onPause();
        MediaManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A login or club info change sets the flag; the next resume refreshes once and clears it.
        if (isResumeRefresh) {
            onAutoPullDown();
            isResumeRefresh = false;
        }

    }

    /**
     * Sticky, so a login change posted before registering in onCreateView still sets the flag; the
     * club info handler below is not sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginChange(LoginChangeEvent event) {
        isResumeRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(ClubInfoChangeEvent event) {
        isResumeRefresh = true;
    }


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }


    @Override
    public boolean isEstablish() {
        return false;
    }


    @Override
    public Handler getMainHandler() {
        return mHandler;
    }


    private FeedToPostAdapter feedToPostAdapter;

    @Override
    public BaseRecyclerViewAdapter getAdapter() {

        // Type 1 builds the adapter with the true flag and an extra 1; type 2 uses the true flag
        // and hides the channel; any other type, including the default 0, uses false. Every
        // variant shares the list and the delete callback.
        int gettype = gettype();
        switch (gettype) {
            case FromActivityDetailTalkFragment:
                feedToPostAdapter = new FeedToPostAdapter(this, list, new SupportPresenter(this), true, deleteSelfComment, 1);
                break;
            case FromClubDynaListNewFragment:
                feedToPostAdapter = new FeedToPostAdapter(this, list, new SupportPresenter(this), true, deleteSelfComment);
                feedToPostAdapter.setHideChannel(true);
                break;
            default:
                feedToPostAdapter = new FeedToPostAdapter(this, list, new SupportPresenter(this), false, deleteSelfComment);
                break;
        }
        return feedToPostAdapter;
    }


    /**
     * Confirming asks the presenter to delete the comment and closes the dialog; cancel only
     * closes it.
     */
    private void showDeleteDialog(final int commentId, final int position) {
        final MyDialog mDeleteDialog = new MyDialog(getActivity(), false);

        View deleteView = LayoutInflater.from(mActivity).inflate(
                R.layout.dialog_isdelete, null);

        TextView sure_tv = (TextView) deleteView.findViewById(R.id.tv_sure);
        TextView cancle_tv = (TextView) deleteView.findViewById(R.id.tv_cancel);

        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteComment(commentId, position);
                mDeleteDialog.dismiss();

            }
        });
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.showCenter(deleteView);
    }


    //子类具体类型,默认 0
    protected int gettype() {
        return 0;
    }


    @Override
    public void showHotComment(List<CommentInfoBean> commentInfoBeanList) {
        // A row of -1, the default in onActivityResult when no key-int was sent, skips the update.
        if (currentCommentPosition == -1) {
            return;
        }
        //这里有可能已经从数据中删除了
        PostInfoBean bean = getItem(currentCommentPosition);
        if (bean == null) {
            return;
        }
        if (bean == null) {
            return;
        }

        bean.setCstCommentInfoBean(null);


        // Replaces the row's comments with the fetched list and applies the pending count change:
        // with a count of 5, a publish gives 6 and a delete gives 4.
        bean.setComments(commentInfoBeanList);

        bean.setCommentCt(bean.getCommentCt() + updateCommentNum);
        // Reset so a later hot comment fetch does not apply the same change again.
        updateCommentNum = 0;

        adapter.notifyItemChangedReally(currentCommentPosition);

    }

    /**
     * 添加 评论成功 更新当前的数据+1
     */
    @Override
    public void publishCommentSuccess(String id) {
        // Sets +1 before fetching, so showHotComment raises the count when the latest comments
        // arrive.
        updateCommentNum = 1;
        presenter.getLastTenComments(currentCommentRefId);
    }

    @Override
    public void deleteCommentSuccess(int position) {
        // Mirrors the publish path with -1 for a deleted comment.
        updateCommentNum = -1;
        presenter.getLastTenComments(currentCommentRefId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        // Every branch acts on the row at detailPosition and needs both the result Intent and a
        // current item there.
        PostInfoBean postInfo = getItem(detailPosition);
        if (data == null || postInfo == null) {
            return;
        }
        switch (requestCode) {

            // Codes 801 and 802 either remove the row, when the returned post is marked deleted,
            // or replace the whole item with it.
            case 801:
            case 802:
                PostInfoBean newPostInfo = data.getParcelableExtra("key-bean");
                if (newPostInfo.isDel()) {
                    list.remove(detailPosition);
                    adapter.notifyDataSetChanged();
                } else {
                    list.set(detailPosition, newPostInfo);
                    adapter.notifyItemChangedReally(detailPosition);
                }
                return;
            // 803 and 816 leave the switch so the comment data in the result is published below;
            // 840 refreshes the list, and other codes stop here.
            case 803:
                break;
            case 840:
                onAutoPullDown();
                return;
            case 816:
                if (data == null) {
                    list.remove(detailPosition);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                return;
        }
        //添加评论以后会传回来数据
        if (data != null) {
            String content = data.getStringExtra("key-string");
            currentCommentRefId = data.getStringExtra("key-id");
            currentCommentPosition = data.getIntExtra("key-int", -1);
            // A reply id of 0 means a plain comment; any other value is set as the reply target.
            int replyId = data.getIntExtra("key-other", 0);
            CommentAddBean addBean = new CommentAddBean();
            addBean.setContent(content);
            addBean.setHolderRefId(currentCommentRefId);
            // A null user id is sent as an empty string.
            addBean.setUserId(Constant.userId == null ? "" : Constant.userId);
            if (replyId != 0) {
                addBean.setReplyId(replyId);
            }
            presenter.publishComment(addBean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Passed to every adapter variant; on delete it stores the row and ref id, so the comment
     * refresh after deletion targets this row.
     */
    private IDeleteSelfComment deleteSelfComment = new IDeleteSelfComment() {
        @Override
        public void onDelete(int commentId, int position, String refId) {
            currentCommentPosition = position;
            currentCommentRefId = refId;
            showDeleteDialog(commentId, position);
        }
    };

    /*******贴子请求是否编辑权限****************************************/

    private void requestAuth() {
        // On success the returned admin flag goes to updateAdmin before the base listener handles
        // the bean.
        ChannelInfoDataSource.getBbsChannelAuth(channelId, new BaseFragment.TagRequestListner<ChannelAuthorizationInfoBean>(ChannelAuthorizationInfoBean.class) {
            @Override
            public boolean onSuccess(ChannelAuthorizationInfoBean channelAuthorizationInfoBean) throws Exception {
                boolean admin = channelAuthorizationInfoBean.isAdmin();
                updateAdmin(admin);
                return super.onSuccess(channelAuthorizationInfoBean);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Requests authorization only when onCreate found a channel id.
        if (!TextUtils.isEmpty(channelId)) {
            requestAuth();
        }
    }

    private void updateAdmin(boolean admin) {

        // equals is true when the new value differs; an unchanged value returns early, so the
        // adapter is refreshed only on a real change, such as false to true.
        boolean equals = isAdmin != admin;
        if (!equals) return;
        isAdmin = admin;
        // Before getAdapter has run there is no adapter, and only the field is updated.
        if (feedToPostAdapter != null) {
            feedToPostAdapter.setIsAdmin(isAdmin);
            feedToPostAdapter.notifyDataSetChangedReally();
        }
    }

    /**
     * 外部直接设置频道id
     */
    public void setChannelId(String channelId) {
        // An empty id is ignored; a non-empty one is stored as given, without the prefix stripping
        // done in onCreate, and triggers a new authorization request.
        if (!TextUtils.isEmpty(channelId)) {
            this.channelId = channelId;
            requestAuth();
        }
    }
}
