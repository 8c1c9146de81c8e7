/*
 * Shows a user's feed of posts and votes as a list with pull-down refresh and pull-up paging from
 * the base class, each request built from userId and feedType. A filter listener changes feedType,
 * resets paging and reloads; if that load fails, onFailure restores the previous page, cursor and
 * type. The adapter and presenters call back here when a like, vote or comment changes, and the
 * row is patched in place. Results from detail screens (codes 801 and 800) update the row at
 * clickPosition. Code 803 publishes a comment, and showHotComment then loads the latest comments
 * into the row at currentCommentPosition.
 */
package cn.com.jalmevan.usercenter.track;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.comment.ICommentConstract;
import cn.com.jalmevan.community.vp.newhome.IDeleteSelfComment;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.vote.IVoteConstract;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.usercenter.IClickToDetail;
import cn.com.jalmevan.usercenter.IUserCenterView;
import cn.com.jalmevan.usercenter.LoginUserCenterAdapter;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.feed.UserFeedData;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.track.fliter.BaseFliterLayout;
import cn.com.jalmevan.usercenter.track.fliter.TrackFilterLayout;
import cn.com.jalmevan.usercenter.track.fliter.TrackFliter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.CstSearchLayout;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view callbacks of the support, vote, comment and user-center contracts, so the
 * adapter and presenters report their results to this fragment.
 */
public class TrackFragment extends BasePullRecyclerViewFragment<UserFeedData, UserFeedBean>
        implements ISupportConstract.IView, IVoteConstract.IView, IUserCenterView, ICommentConstract.IView, IDeleteSelfComment, IClickToDetail {

    /**
     * Id of the user whose feed is shown, read from the "key-id" argument; it scopes both the list
     * request and the search screen.
     */
    private String userId;
    /**
     * Stays null until a filter sets it, and is passed as-is to the track list request.
     */
    private Integer feedType;
    private ImageView topImg;
    private Animation upAnim;
    private Animation downAnim;
    private TextView title;
    /**
     * True from a filter switch until that load succeeds or fails, so onFailure knows whether to
     * roll back.
     */
    private boolean isChanged;
    /**
     * The feedType in force before the latest filter switch, restored if the new load fails.
     */
    private Integer lastFeedType;
    private TrackFilterLayout fliterLayout;
    /**
     * True only when the shown user id equals Constant.userId; it picks the empty-state text and
     * is passed to the adapter.
     */
    private boolean isSelf;
    /**
     * Index of the tapped row, kept so a later result can patch that row; -1 means none, and the
     * patch methods set it back to -1 after use.
     */
    private int clickPosition = -1;

    private ICommentConstract.IPresenter commentPresenter;

    /**
     * Row whose comments showHotComment replaces; set by onDelete and by the 803 publish result.
     */
    private int currentCommentPosition;

    /**
     * +1 after a publish and -1 after a delete; showHotComment adds it to the comment count once,
     * then sets it to 0.
     */
    private int updateCommentNum;

    /**
     * Ref id of the post whose comments are being published, deleted or reloaded.
     */
    private String currentCommentRefId;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The bundle is read before super.initView, so userId and isSelf are already set when the
        // base setup runs; a null id leaves isSelf false.
        if (bundle != null) {
            String id = bundle.getString("key-id");
            userId = id;
            if (id != null && id.equals(Constant.userId)) {
                isSelf = true;
            }
        }

        // Passes the fragment's bundle field rather than savedInstanceState.
        super.initView(bundle);

        //初始化动画
        upAnim = new RotateAnimation(0, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        // Both rotations turn about the icon's centre for 300 ms: up goes 0 to 180 degrees, and
        // down goes 180 to 360 to finish a full turn; setFillAfter keeps the end angle after each
        // one.
        downAnim = new RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        upAnim.setFillAfter(true);
        upAnim.setDuration(300);
        downAnim.setFillAfter(true);
        downAnim.setDuration(300);
        // The presenter reports back through this fragment's ICommentConstract.IView methods.
        commentPresenter = new CommentPresenter(this);

        // On your own feed the empty view gets a button that returns RESULT_OK with "key-boolean"
        // true and then closes; other users get only a message.
        if (isSelf) {
            setNoData("尚未添加任何帖子哟");
            setNoDataBtn("去社区看看", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("key-boolean", true);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finishAll();
                }
            });
        } else {
            setNoData("此人很懒，什么都没有留下");
        }

    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        setCenter("帖子");
        // The back icon closes the fragment by calling finishAll.
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

    }

    @Override
    protected void addHeaderFooterView() {
        // Adds the search box header; tapping it opens the track search, limited to this userId.
        View view = View.inflate(getActivity(), R.layout.diary_list_fragment_header, null);

        CstSearchLayout cstSearchLayout = view.findViewById(R.id.diary_list_header_search);

        NoNullUtils.setOnClickListener(cstSearchLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toTrackSearchFragment(getActivity(), userId);
            }
        });
        addHeaderView(view);
    }

    private void setTopTitle(String titleStr) {
        NoNullUtils.setText(title, titleStr);
    }


    /**
     * Rotates topImg as the filter panel opens and closes, and on close switches the feed if a
     * different entry was chosen.
     */
    private BaseFliterLayout.OnActionListener<TrackFliter> onActionListener = new BaseFliterLayout
            .OnActionListener<TrackFliter>() {
        @Override
        public void startShow() {
            NoNullUtils.startAnimation(topImg, upAnim);
        }

        @Override
        public void startHidden() {
            NoNullUtils.startAnimation(topImg, downAnim);
        }

        @Override
        public void endHidden(int currentPosition, TrackFliter currentFliter, int lastPosition, TrackFliter
                lastFliter) {
            // Picking the same position again does nothing; otherwise paging resets to the first
            // page with no cursor, and the old type is saved in lastFeedType for rollback.
            if (currentPosition != lastPosition) {
                currentNt = null;
                pageNo = getFirstPageNo();
                isChanged = true;
                lastFeedType = feedType;
                // With a null filter, the paging reset and isChanged stay set but no reload
                // starts.
                if (currentFliter != null) {
                    setTopTitle(currentFliter.getFeedName());
                    feedType = currentFliter.getFeedType();
                    onAutoPullDown();
                }
            }
        }
    };

    @Override
    public BaseRecyclerViewAdapter<UserFeedBean> getAdapter() {

        // The fragment serves as all three callback roles, and isSelf is passed on so the adapter
        // can tell the owner's own feed from others.
        return new LoginUserCenterAdapter(getActivity(), list, this, this,
                this, true, isSelf)
                .setDeleteSelfComment(this)
                .setClickToDetail(this)
                ;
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
    public Class<UserFeedData> getDataClass() {
        return UserFeedData.class;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        return UcRequestParemUtils.getUcTrackList(userId, feedType);
    }


    @Override
    public boolean isEstablish() {
        return false;
    }

    @Override
    public OnRecyclerViewItemClickListener<UserFeedBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<UserFeedBean>() {
            @Override
            public void onClick(int position, UserFeedBean userFeedBean) {
                // The position is stored before the jump so onActivityResult and onDetail results
                // can find this row again.
                clickPosition = position;
                if (userFeedBean != null) {
                    userFeedBean.jump(getActivity(), false);
                }
            }
        };
    }

    @Override
    protected void onSuccess(UserFeedData data) {
        super.onSuccess(data);
        // Clears the flag on success, so a later failed page load does not undo the filter switch.
        isChanged = false;
    }

    @Override
    protected void onFailure(ResultMessage resultMessage) {
        super.onFailure(resultMessage);
        // Rolls back only a failed filter switch, restoring the base class's saved page number and
        // cursor and the previous feedType.
        if (isChanged) {
            isChanged = false;
            pageNo = lastPageNo;
            currentNt = lastNt;
            feedType = lastFeedType;
        }
    }

    @Override
    public void supportSuccess(int position, String refId) {
        UserFeedBean item = getItem(position);
        if (item != null) {
            PostInfoBean post = item.getPost();

            if (post != null && refId != null && refId.equals("post_" + post.getPostId())) {
                // (upFlag + 1) % 2 flips the flag: 0 becomes 1 and 1 becomes 0; the count then
                // moves by +1 or -1 to match.
                post.setUpFlag((post.getUpFlag() + 1) % 2);
                post.setCstChangeCt(true);
                post.setCstCommentInfoBean(null);
                if (post.isUp()) {
                    post.setUpCt(post.getUpCt() + 1);
                } else {
                    post.setUpCt(post.getUpCt() - 1);
                }
                //本地判断
                List<UserBean3> ups = item.getUps();
                if (post.isUp()) {

                    if (ups == null) {
                        ups = new ArrayList<>();
                        ups.add(UserInfoSettingUtils.getUserBean3());
                        post.setUps(ups);
                    } else {
                        // At 6 or more entries the first is overwritten, so the size stays the
                        // same (6 stays 6); below that the user is inserted at the front (3
                        // becomes 4).
                        if (ups.size() >= 6) {
                            ups.set(0, UserInfoSettingUtils.getUserBean3());
                        } else {
                            ups.add(0, UserInfoSettingUtils.getUserBean3());
                        }
                    }
                } else {
                    // Unlike removes the first entry whose userId matches the logged-in user; the
                    // break stops the loop right after the removal shifts the indexes.
                    if (ups != null && Constant.userId != null) {
                        for (int i = 0; i < ups.size(); i++) {
                            UserBean3 ub3 = ups.get(i);
                            if (ub3 != null) {

                                if (Constant.userId.equals(ub3.getUserId())) {
                                    ups.remove(i);
                                    break;
                                }
                            }
                        }
                    }

                }

                notifyItemChanged(position);
            }
        }
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void publishCommentSuccess(String commentId) {
        // Marks one added comment and reloads the post's latest ten comments; showHotComment
        // applies both.
        updateCommentNum = 1;
        commentPresenter.getLastTenComments(currentCommentRefId);
    }

    @Override
    public void deleteCommentSuccess(int commentId) {
        updateCommentNum = -1;
        // Same reload as after a publish, but the comment count will drop by one.
        commentPresenter.getLastTenComments(currentCommentRefId);
    }

    @Override
    public Handler getMainHandler() {
        return mHandler;
    }

    @Override
    public void refresh(VoteInfoBean infoBean, int position) {
        UserFeedBean item = getItem(position);

        // Replaces the vote only on FEED_TYPE_201 rows whose vote id is non-empty and equals the
        // new bean's id.
        if (infoBean != null && item != null && item.getFeedType() == UserFeedBean.FEED_TYPE_201) {
            VoteInfoBean vote = item.getVote();
            if (vote != null) {
                String voteId = vote.getVoteId();

                if (!TextUtils.isEmpty(voteId) && voteId.equals(infoBean.getVoteId())) {
                    item.setVote(infoBean);
                    notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are handled; 801 (post) and 800 (vote) copy the returned
        // "key-bean" into the row at clickPosition.
        if (resultCode == Activity.RESULT_OK) {
            //对于主动的帖子删除、点赞、关注
            if (clickPosition > -1) {
                if (requestCode == 801) {
                    PostInfoBean postInfoBean = getItemPostInfoBean();
                    if (data != null && postInfoBean != null) {
                        PostInfoBean nbean = data.getParcelableExtra("key-bean");
                        if (nbean != null) {
                            initNewPostInfoBean(postInfoBean, nbean);
                        }
                    }
                } else if (requestCode == 800) {
                    VoteInfoBean voteInfoBean = getItemVoteInfoBean();
                    if (data != null && voteInfoBean != null) {
                        VoteInfoBean nbean = data.getParcelableExtra("key-bean");
                        if (nbean != null) {
                            initNewVoteInfoBean(voteInfoBean, nbean);
                        }
                    }
                }
            }

            // Code 803 is handled whether or not a row was clicked, because the row position comes
            // from "key-int" (default -1).
            if (requestCode == 803) {
                if (data != null) {
                    String content = data.getStringExtra("key-string");
                    currentCommentRefId = data.getStringExtra("key-id");
                    clickPosition = data.getIntExtra("key-int",-1);
                    currentCommentPosition = clickPosition;
                    // A "key-other" value of 0 means a new top-level comment, so no reply id is
                    // set; a user who is not logged in is sent as an empty string.
                    int replyId = data.getIntExtra("key-other", 0);

                    CommentAddBean addBean = new CommentAddBean();
                    addBean.setContent(content);
                    addBean.setHolderRefId(currentCommentRefId);
                    addBean.setUserId(Constant.userId == null ? "" : Constant.userId);
                    if (replyId != 0) {
                        addBean.setReplyId(replyId);
                    }
                    commentPresenter.publishComment(addBean);
                }
            }
        }
    }

    private PostInfoBean getItemPostInfoBean() {
        // Returns null for -1, an index past the end, or a null row.
        if (clickPosition > -1 && list != null && list.size() > clickPosition) {
            UserFeedBean bean = list.get(clickPosition);
            if (bean != null) {
                return bean.getPost();
            }
        }
        return null;
    }

    private VoteInfoBean getItemVoteInfoBean() {
        if (clickPosition > -1 && list != null && list.size() > clickPosition) {
            UserFeedBean bean = list.get(clickPosition);
            if (bean != null) {
                return bean.getVote();
            }
        }
        return null;
    }

    public void initNewPostInfoBean(PostInfoBean old, PostInfoBean nbean) {

        // If the detail screen deleted the post, the row is removed and the whole list redrawn,
        // since later positions shift.
        if (clickPosition > -1 && list != null && list.size() > clickPosition && nbean.isDel()) {
            list.remove(clickPosition);
            notifyDataSetChanged();
        } else {
            // Comments and likers are set on both the feed item and its post, and the cached
            // comment bean is cleared so the row rebuilds from these lists.
            UserFeedBean item = getItem(clickPosition);
            List<UserBean3> ups = nbean.getUps();
            List<CommentInfoBean> comments = nbean.getComments();
            if (item != null) {
                item.setComments(comments);
                item.setUps(ups);
            }
            old.setCstCommentInfoBean(null);
            old.setUps(ups);
            old.setComments(comments);
            old.setUpCt(nbean.getUpCt());
            old.setUpFlag(nbean.getUpFlag());
            old.setCommentCt(nbean.getCommentCt());
            old.setCollectFlag(nbean.getCollectFlag());
            old.setTitle(nbean.getTitle());
            old.setContent(nbean.getContent());

            notifyItemChanged(clickPosition);
        }
        // Cleared in both branches, so a later result cannot hit a stale row.
        clickPosition = -1;

    }

    public void initNewVoteInfoBean(VoteInfoBean old, VoteInfoBean nbean) {

        UserFeedBean item = getItem(clickPosition);

        // A vote row is removed only when the vote was deleted and the row's action type is
        // ACTION_TYPE_0; otherwise its count, the user's choice and the options are copied over.
        if (clickPosition > -1 && list != null && list.size() > clickPosition && item != null && item.getActionType() == UserFeedBean.ACTION_TYPE_0 && nbean.isDel()) {
            list.remove(clickPosition);
            notifyDataSetChanged();
        } else {
            old.setNumber(nbean.getNumber());
            old.setVoteFlag(nbean.getVoteFlag());
            old.setOptionList(nbean.getOptionList());

            notifyItemChanged(clickPosition);
            // clickPosition is cleared here only in the update branch.
            clickPosition = -1;
        }
    }


    @Override
    public void onDelSucess(int feedType, String id) {
        // After the adapter removes a row or a quit succeeds, an emptied list shows the no-data
        // view.
        if (list != null && list.isEmpty()) {
            showNoDataView();
        }
    }

    @Override
    public void onQuiteSucess() {
        if (list != null && list.isEmpty()) {
            showNoDataView();
        }
    }

    @Override
    protected void onNoData() {
        showNoDataView();
    }


    @Override
    public void showHotComment(List<CommentInfoBean> beanList) {
        // A value of -1 means no comment target. Both onDelete and the publish result set
        // currentCommentPosition.
        if (currentCommentPosition == -1) {
            return;
        }
        // getItem returns null for a row that is no longer present, so the reload is dropped.
        UserFeedBean item = getItem(currentCommentPosition);
        if (item == null) {
            return;
        }
        PostInfoBean post = item.getPost();
        if (post == null) {
            return;
        }
        item.setComments(beanList);

        post.setCstCommentInfoBean(null);
        post.setComments(beanList);
        // With 5 comments, a publish shows 6 and a delete shows 4; resetting to 0 stops a later
        // reload from changing the count again.
        post.setCommentCt(post.getCommentCt() + updateCommentNum);
        updateCommentNum = 0;

        notifyItemChanged(currentCommentPosition);
    }

    private void showDeleteDialog(final int replyId, final int position) {
        // Confirmation dialog: "sure" asks the presenter to delete the comment, and its result
        // comes back through deleteCommentSuccess.
        final MyDialog deleteDialog = new MyDialog(getActivity(), false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_isdelete, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPresenter.deleteComment(replyId, position);
                deleteDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.showCenter(view);
    }

    @Override
    public void onDelete(int replyId, int position, String refId) {
        // Records the row and post ref so the reload after the delete refreshes the right row.
        currentCommentPosition = position;
        currentCommentRefId = refId;
        showDeleteDialog(replyId,position);
    }

    @Override
    public void onDetail(int position) {
        // Records the row opened in detail so its returned result can patch it.
        clickPosition = position;
    }
}
