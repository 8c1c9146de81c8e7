/*
 * Shows a feed of FeedBean posts in a list headed by the current user's avatar, a post entry and a
 * gray spacer. A no-login overlay covers the list until the user logs in, and a login event
 * triggers a fresh pull-down load. Comment publishing and deleting go through a CommentPresenter,
 * and their success callbacks reload the latest comments for one post. The row and post to update
 * are kept in currentCommentPosition and currentCommentRefId, set before each request, and
 * updateCommentNum holds the change in the comment count to apply when the comments arrive.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.comment.ICommentConstract;
import cn.com.jalmevan.community.vp.home.BaseDynamicFragment;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.nologin.BbsRealNoLoginFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.dialog.MyDialog;

import java.util.List;

public class BbsFriendsFragment extends BaseDynamicFragment implements View.OnClickListener, ICommentConstract.IView {

    //当前用户头像
    private CircleImageView civUserHead;
    //无关注人时显示
    private View llFollowUserEmpty;
    /**
     * Created on first need and kept, so repeated logouts reuse the same fragment.
     */
    private BbsRealNoLoginFragment noLoginFragment;
    private View noLogin;

    //更新评论数
    private int updateCommentNum;

    /**
     * Created in onCreate, before any view exists, because the comment callbacks and the delete
     * dialog all rely on it.
     */
    private ICommentConstract.IPresenter presenter;
    /**
     * Row of the post whose comments are being changed; -1 when a reply result lacked a position,
     * which makes showHotComment do nothing.
     */
    private int currentCommentPosition;
    /**
     * Id of that post, used to fetch its latest comments after a publish or delete.
     */
    private String currentCommentRefId;

    /**
     * Handed to the adapter; it records the row and post before asking for confirmation, so the
     * refresh after a delete targets that row.
     */
    private IDeleteSelfComment deleteSelfComment = new IDeleteSelfComment() {
        @Override
        public void onDelete(int commentId, int position, String refId) {
            currentCommentPosition = position;
            currentCommentRefId = refId;
            showDeleteDialog(commentId, position);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CommentPresenter(this);
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getBbsUserDt("");
    }


    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Header views are looked up once the list is set up, and the avatar is filled straight
        // away for the current user.
        civUserHead = (CircleImageView) findViewById(R.id.civUserHead);
        findViewById(R.id.llRelase).setOnClickListener(this);
        initFindFriendsView();
        updateUser();
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // Adds a plain gray spacer, as tall as the q30 dimension, as a header above the feed
        // items.
        View space = new View(mActivity);
        RecyclerView.LayoutParams rl = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mActivity.getResources().getDimensionPixelOffset(R.dimen.q30));
        space.setLayoutParams(rl);
        space.setBackgroundColor(mActivity.getResources().getColor(R.color.app_main_gray));
        addHeaderView(space);
    }

    private void initFindFriendsView() {
        llFollowUserEmpty = findViewById(R.id.llFollowUserEmpty);
        findViewById(R.id.tvFindUser).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_friends;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        noLogin = findViewById(R.id.noLogin);
        // The empty listener makes the overlay take clicks, so taps do not reach the list beneath
        // it.
        noLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The initial overlay state follows the global login flag; later changes arrive through
        // onLoginChange.
        showNoLogin(!Constant.isLogin);
    }

    @Override
    public void onLoginChange(LoginChangeEvent event) {
        // Only a login triggers a reload; on logout the overlay simply covers the old list.
        if (event.isLogin()) {
            onAutoPullDown();
        }
        showNoLogin(!event.isLogin());
        updateUser();
    }

    private void showNoLogin(boolean types) {
        if (types) {
            setVisible(noLogin, true);
            if (noLoginFragment == null) {
                noLoginFragment = new BbsRealNoLoginFragment();
            }
            // Replaced each time the overlay is shown, placing the fragment into the overlay
            // container.
            replace(R.id.noLogin, noLoginFragment);
        } else {
            setVisible(noLogin, false);
        }
    }

    private void updateUser() {
        UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
        // Without a user bean the avatar image is cleared with resource 0.
        if (userBean3 != null) {
            LoadImgUtils.loadAvatar(civUserHead, userBean3.getAvatar(), Constant.userId);
            civUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toOtherUserCenterActivity111(mActivity, userBean3);
                }
            });
        } else {
            civUserHead.setImageResource(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Reply screen result: the extras carry the text, the post id, the row position
                // (default -1) and an optional reply target (default 0, meaning a top-level
                // comment, so no reply id is set).
                case 803:
                    if (data != null) {
                        String content = data.getStringExtra("key-string");
                        // Stored in the fields so that publishCommentSuccess and showHotComment
                        // later find the same post and row.
                        currentCommentRefId = data.getStringExtra("key-id");
                        currentCommentPosition = data.getIntExtra("key-int", -1);
                        int mReplyId = data.getIntExtra("key-other", 0);
                        //提交评论（回复评论）
                        CommentAddBean commentAddBean = new CommentAddBean();
                        commentAddBean.setContent(content);
                        commentAddBean.setHolderRefId(currentCommentRefId);
                        // A missing user id is sent as empty text instead of null.
                        commentAddBean.setUserId(Constant.userId == null ? "" : Constant.userId);
                        if (mReplyId != 0) {
                            commentAddBean.setReplyId(mReplyId);
                        }
                        presenter.publishComment(commentAddBean);
                    }
                    break;
                // Each of these result codes only reloads the feed from the top.
                case JumpUtils.REQUEST_CODE_ALL_KNOW_USER:
                case 832:
                case 833:
                    onAutoPullDown();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onLoadOver(boolean isEmpty) {
        super.onLoadOver(isEmpty);
        // The empty-state block, with its button to find users, appears only when the load
        // returned no items.
        setVisible(llFollowUserEmpty, isEmpty);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRelase:
                JumpUtils.toReleaseTalkActivity(mActivity);
                break;
            case R.id.tvFindUser:
                JumpUtils.toBbsMayKnowUserFragment(mActivity);
                break;
        }
    }

    @Override
    public void onTopBannerDoubleClick() {
        // Already at the top, it jumps without animation. When far down (last visible row past 5),
        // it jumps to row 5 first so the smooth scroll animates only a few rows; e.g. with rows 40
        // to 45 visible it snaps to 5, then glides to 0. Otherwise it smooth-scrolls whenever the
        // list has items.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            recyclerView.scrollToPosition(0);
        } else if (layoutManager.findLastVisibleItemPosition() > 5) {
            recyclerView.scrollToPosition(5);
            recyclerView.smoothScrollToPosition(0);
        } else if (list.size() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public BaseRecyclerViewAdapter<FeedBean> getAdapter() {
        // Builds a new adapter on each call, wiring likes to a SupportPresenter on this fragment
        // and own-comment deletion to deleteSelfComment.
        return new FriendPostAdapter(mActivity, list, new SupportPresenter(this), deleteSelfComment);
    }

    @Override
    public void showHotComment(List<CommentInfoBean> commentInfoBeanList) {
        // -1 comes from a reply result without a position and skips the update.
        if (currentCommentPosition != -1) {
            FeedBean feedbean = getItem(currentCommentPosition);
            if (feedbean != null) {
                PostInfoBean postInfoBean = feedbean.getPost();
                if (postInfoBean != null) {
                    // Replaces the post's comment data with the fetched list and shifts the count
                    // by updateCommentNum, then resets it to 0 so a later refresh does not apply
                    // it twice; e.g. a count of 7 after a publish becomes 8.
                    postInfoBean.setCstCommentInfoBean(null);
                    postInfoBean.setComments(commentInfoBeanList);
                    postInfoBean.setCommentCt(postInfoBean.getCommentCt() + updateCommentNum);
                    updateCommentNum = 0;
                    // Redraws only the affected row.
                    adapter.notifyItemChangedReally(currentCommentPosition);
                }
            }
        }
    }

    @Override
    public void publishCommentSuccess(String holderRefId) {
        // The holderRefId argument is not used; the stored currentCommentRefId selects the post to
        // reload.
        updateCommentNum = 1;
        presenter.getLastTenComments(currentCommentRefId);
    }

    @Override
    public void deleteCommentSuccess(int position) {
        // A delete marks a drop of one; the position argument is not used, and the stored row is
        // updated instead.
        updateCommentNum = -1;
        presenter.getLastTenComments(currentCommentRefId);
    }

    @Override
    public boolean isEstablish() {
        return false;
    }

    @Override
    public Handler getMainHandler() {
        return mHandler;
    }

    /**
     * A new dialog is built for each request; confirming sends the delete for the given comment
     * and row and then closes the dialog.
     */
    private void showDeleteDialog(final int commentId, final int position) {
        final MyDialog mDeleteDialog = new MyDialog(getActivity(), false);
        View dialog = LayoutInflater.from(mActivity).inflate(R.layout.dialog_isdelete, null);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.deleteComment(commentId, position);
                mDeleteDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.showCenter(dialog);
    }
}
