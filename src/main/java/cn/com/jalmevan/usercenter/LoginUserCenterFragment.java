/*
 * Shows one user's profile screen: a profile header above a paged feed of that user's posts, votes
 * and activities, with a follow button and a chat button when the profile belongs to someone else.
 * During a refresh the header load and the feed load finish in any order, so each callback
 * increments a shared counter and the result is applied only when both have reported. Results from
 * detail and editor screens come back through onActivityResult, which patches, inserts or removes
 * rows by the remembered clickPosition. Comment publishing and deletion go through
 * CommentPresenter, then the latest ten comments are fetched again and written into the affected
 * row.
 */
package cn.com.jalmevan.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PhotoPresenter;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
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
import cn.com.jalmevan.db.modle.IBaseUserInfo;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.feed.UserFeedData;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.school.UcSchool;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.userprofile.UserProfileLayout;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is the callback target for the support, vote, photo, comment and profile contracts.
 * It also hands itself to the adapter so that row actions such as deleting a comment or opening a
 * detail screen come back here.
 */
public class LoginUserCenterFragment extends BasePullRecyclerViewFragment<
        UserFeedData, UserFeedBean> implements ISupportConstract.IView, IVoteConstract.IView,
        IPhotoContract.IView, IUserCenterView, ICommentConstract.IView, IDeleteSelfComment, IClickToDetail {
    /**
     * Last relation code given to setFollow. The follow button's switch reads it: 1 or 3 asks to
     * confirm an unfollow, 0 or 2 follows at once, and any other value does nothing.
     */
    private int relation;
    /**
     * Created only when the profile is the logged-in user's own (see getLayoutId), otherwise null.
     * Every caller checks it for null before use.
     */
    private IPhotoContract.IPresenter photoPresenter;
    private String userId;
    /**
     * Set in getLayoutId when the viewed id equals Constant.userId. A null userId leaves it false.
     */
    private boolean isSelf;
    private TextView followBtn;
    private TextView authorTv;
    private View otherLayout;
    private View chatBtn;
    private UserProfileLayout header;
    private UserBean3 user;
    /**
     * Header height in pixels, read once after the header is added. setAuthorTv uses it as the
     * height of the empty-state text, with the q500 dimension as the floor.
     */
    private int headerHeight;
    /**
     * Becomes true on any follow-button tap made while logged in. On back press it makes the
     * activity return RESULT_OK.
     */
    private boolean isClickFollow;
    /**
     * The latest feed response, kept so that a feed load which finishes before the header can
     * still be applied later by onSucess.
     */
    private UserFeedData userFeedData;
    /**
     * Outcome of the feed load in the current refresh: 0 means not yet reported, 1 success, 2
     * failure.
     */
    private int loadListState;
    /**
     * Number of loads that have finished in the current refresh. The header and the feed each add
     * one, and a value of 2 means both are done.
     */
    private int count;
    private boolean isFromOther;
    /**
     * The last feed failure, kept for the deferred onFailure().
     */
    private ResultMessage resultMessage;
    /**
     * True after a feed failure with error code 422. While it is true, pullDownFailureToast
     * returns false.
     */
    private boolean isNoAuth;
    /**
     * Built on the first unfollow tap and reused afterwards. Its listener keeps the AddDelBean
     * from that first tap, which holds the same userId.
     */
    private CstDialog cancelDialog;
    /**
     * Adapter position of the row last opened for detail; -1 means none. The handlers in
     * onActivityResult read it and set it back to -1.
     */
    private int clickPosition = -1;
    private boolean isNoData;
    private ICommentConstract.IPresenter commentPresenter;
    /**
     * Row position and reference id of the post whose comments last changed. showHotComment reads
     * them after a publish or a delete.
     */
    private int currentCommentPosition;
    private String currentCommentRefId;
    /**
     * Change to apply to the comment count once fresh comments arrive: +1 after a publish, -1
     * after a delete. It is reset to 0 once applied.
     */
    private int updateCommentNum;

    /**
     * The bundle is read later, in getLayoutId, under "key-bean" (the user) and "key-boolean"
     * (passed to the header as isFromOther).
     */
    public static LoginUserCenterFragment newInStance(Bundle bundle) {
        LoginUserCenterFragment fragment = new LoginUserCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Setting isRefresh routes both the header result and the feed result through the
        // two-count join. Without it, the header callbacks return early.
        if (header != null) {
            isRefresh = true;
            header.onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        // Besides choosing the layout, this resolves which user is shown. A user object that is
        // not a UserBean3 is copied into a new one with only id, avatar and name, and gender set
        // to -1.
        if (bundle != null) {
            IBaseUserInfo userBase = bundle.getParcelable("key-bean");
            if (userBase != null) {
                if (userBase instanceof UserBean3) {
                    user = (UserBean3) userBase;
                } else {
                    user = new UserBean3();
                    user.setUserId(userBase.getUserId());
                    user.setAvatar(userBase.getAvatar());
                    user.setName(userBase.getName());
                    user.setGender(-1);
                }
            }
            isFromOther = bundle.getBoolean("key-boolean");
        }
        if (user != null) {
            userId = user.getUserId();
            // The photo presenter exists only for your own profile, so avatar upload and
            // new-intent handling do nothing for other users.
            if (userId != null && userId.equals(Constant.userId)) {
                isSelf = true;
                photoPresenter = new PhotoPresenter(this);
            }
        }
        return R.layout.usercenter_other_usercenter_fragment;
    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        super.initView(mSavedInstanceState);
        commentPresenter = new CommentPresenter(this);
        if (recyclerView != null) {
            // Casts to RelativeLayout params, so the recycler must sit in a RelativeLayout; the
            // height becomes WRAP_CONTENT.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            if (lp != null) {
                lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
        }

        showRecyclerView();
        // Swipe refresh stays off until the first successful feed load; onSucess then turns it on.
        setSwipeRefreshLayoutEnable(false);
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        authorTv = (TextView) findViewById(R.id.pull_author);
        otherLayout = findViewById(R.id.uc_other_usercenter_layout);
        // On your own profile followBtn and chatBtn stay null, so the click listener's comparisons
        // never match.
        if (!isSelf) {
            followBtn = (TextView) findViewById(R.id.uc_other_usercenter_left);
            chatBtn = findViewById(R.id.uc_other_usercenter_right);
            NoNullUtils.setOnClickListener(followBtn, onClickListener);
            NoNullUtils.setOnClickListener(chatBtn, onClickListener);
        }
        View topLayout = findViewById(R.id.user_center_header_fragment_top_layout);
        // The header gets the load and post listeners defined below. Its load results take part in
        // the refresh join.
        header = new UserProfileLayout(getActivity(), user, getRequestTag(), photoPresenter, onLoadResultListener, onPostListener, isFromOther, topLayout);
        addHeaderView(header);
        headerHeight = header.getMHeight();

        // Tapping the top bar calls the base class's onDoubleClick.
        NoNullUtils.setOnClickListener(topLayout, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoubleClick();
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter<UserFeedBean> getAdapter() {
        // The fragment is passed three times as a callback, with isSelf last. It is also
        // registered for comment deletion and for detail opening.
        return new LoginUserCenterAdapter(getActivity(), list, this, this, this, false, isSelf).setDeleteSelfComment(this).setClickToDetail(this);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        // Builds the feed request for the viewed userId. Paging uses getPageSize.
        return UcRequestParemUtils.getUcUserFeed(userId);
    }

    @Override
    public Class<UserFeedData> getDataClass() {
        return UserFeedData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<UserFeedBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<UserFeedBean>() {
            @Override
            public void onClick(int position, UserFeedBean userFeedBean) {
                // Remembers the tapped row so that a result from the detail screen can update that
                // same row.
                LoginUserCenterFragment.this.clickPosition = position;
                if (userFeedBean != null) {
                    userFeedBean.jump(getActivity(), false);
                }
            }
        };
    }

    private android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            // Following needs a login; a guest is sent to the login screen and no request is made.
            if (v == followBtn) {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(getActivity());
                    return;
                }
                isClickFollow = true;
                List<String> userIds = new ArrayList<>();
                userIds.add(userId);
                // The relation codes here match the labels in setFollow: 1 and 3 show followed
                // states, 0 and 2 show the follow label.
                switch (relation) {
                    case 1:
                    case 3:
                        final AddDelBean cancelAddDel = new AddDelBean(null, userIds);
                        if (cancelDialog == null) {
                            cancelDialog = new CstDialog(getActivity());
                            // Confirmation text asking whether to stop following.
                            cancelDialog.setTitleImitateIos("", "是否确定取消关注？");
                            cancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                                @Override
                                public void onClickSure() {
                                    String operate = "取消关注";
                                    showWaitDialog("正在" + operate + "...");
                                    // isCancel is true, so a successful unfollow clears and
                                    // reloads the feed.
                                    onActionFollow(cancelAddDel, true, operate);
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                        }
                        cancelDialog.show();
                        break;
                    case 0:
                    case 2:
                        // The follow request puts userIds in the first constructor slot; the
                        // unfollow path above uses the second slot.
                        AddDelBean addDelBean = new AddDelBean(userIds, null);
                        String operate = "关注";
                        showWaitDialog("正在" + operate + "...");
                        onActionFollow(addDelBean, false, operate);
                        break;
                    default:
                        break;
                }
            } else if (v == chatBtn) {
                // Opens a chat with the viewed user.
                JumpUtils.toImChatAcivity(getActivity(), userId, 0, "104");
            }
        }
    };

    private void onActionFollow(AddDelBean addDelBean, final boolean isCancel, final String operate) {
        // The new relation is read from the response map under the viewed userId. It is applied
        // only when that value parses as an int.
        UserCenterDs.onFollow(addDelBean, new RequestListner<FollowResult>(getRequestTag(), FollowResult.class) {
            @Override
            public boolean onSuccess(FollowResult followResult) throws Exception {
                if (followResult != null) {
                    Map<String, String> relationMap = followResult.getRelation();
                    if (relationMap != null && userId != null) {
                        String relationStr = relationMap.get(userId);
                        if (NumberUtils.isInt(relationStr)) {
                            setFollow(Integer.valueOf(relationStr));
                        }
                    }
                }
                // A private profile starts a reload after any follow change succeeds.
                if (isSceret) {
                    //还得刷新   isSecert  和noData
                    onAutoPullDown();
                }
                // After an unfollow the rows are cleared at once. The notifyDataSetChanged
                // override then updates the empty-state text before the reload starts.
                if (isCancel) {
                    list.clear();
                    notifyDataSetChanged();
                    onAutoPullDown();
                }
                return super.onSuccess(followResult);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // The wait dialog closes on every outcome. A failure shows the operation label
                // followed by the failure text.
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(operate + "失败");
                }
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * When shown, the text is as tall as the larger of headerHeight and q500. For example, a 300
     * px header with q500 at 500 px gives 500 px.
     */
    private void setAuthorTv(boolean visable, String str) {
        if (authorTv != null) {
            if (visable) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) authorTv.getLayoutParams();
                if (lp != null) {
                    int q500 = mActivity.getResources().getDimensionPixelOffset(R.dimen.q500);
                    if (headerHeight > q500) {
                        lp.height = headerHeight;
                    } else {
                        lp.height = q500;
                    }
                }
                authorTv.setVisibility(android.view.View.VISIBLE);
                authorTv.setText(str);
            } else {
                authorTv.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * Sets the button label for codes 0 to 3. Any other code only updates relation and leaves the
     * label as it was.
     */
    private void setFollow(int relation) {
        this.relation = relation;
        if (0 == relation) {
            NoNullUtils.setText(followBtn, "+关注");
        }
        if (1 == relation) {
            NoNullUtils.setText(followBtn, "已关注");
        }
        if (2 == relation) {
            NoNullUtils.setText(followBtn, "+关注");
        }
        if (3 == relation) {
            NoNullUtils.setText(followBtn, "互相关注");
        }
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        // Passed on only when this is your own profile.
        if (photoPresenter != null) {
            photoPresenter.handlerNewIntent(bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // These two codes trigger a reload whatever the result code.
        if (requestCode == 4018 || requestCode == 4019) {
            onAutoPullDown();
        }
        if (resultCode == Activity.RESULT_OK) {
            // When the returned boolean extra is true, the app switches to the main tab screen.
            if (requestCode == 4015 && intent != null) {
                boolean isToTakCard = intent.getBooleanExtra("key-boolean", false);
                if (isToTakCard) {
                    JumpUtils.toMainTabFragment(getActivity(), 2, 2);
                }
            }

            if (1008 == requestCode) {
                if (header != null && intent != null) {
                    // Sets the header's count from the extra, which defaults to 0 when missing.
                    int blogCount = intent.getIntExtra("key-job-blog-num", 0);
                    header.setOrbitNum(blogCount);
                }
            }

            // Rows opened for detail are patched only when a clickPosition was recorded: code 801
            // returns a post, code 800 returns a vote.
            if (clickPosition > -1) {
                if (requestCode == 801) {
                    PostInfoBean postItem = getItemPostInfoBean();
                    if (intent != null && postItem != null) {
                        PostInfoBean resultBean = intent.getParcelableExtra("key-bean");
                        if (resultBean != null) {
                            initNewPostInfoBean(postItem, resultBean);
                        }
                    }
                } else if (requestCode == 800) {
                    VoteInfoBean voteItem = getItemVoteInfoBean();
                    if (intent != null && voteItem != null) {
                        VoteInfoBean resultBean = intent.getParcelableExtra("key-bean");
                        if (resultBean != null) {
                            initNewVoteInfoBean(voteItem, resultBean);
                        }
                    }
                }

            }


            // Every RESULT_OK result also reaches the photo presenter, after the handling above.
            if (photoPresenter != null) {
                photoPresenter.handlerActivityResult(requestCode, resultCode, intent);
            }

            if (requestCode == 4012 && list != null && intent != null) {
                PostInfoBean postInfoBean = intent.getParcelableExtra("key-bean");
                if (postInfoBean != null) {
                    // A new post becomes a row only when its sync flag is 1. It is inserted at the
                    // top as feed type 106 and the header's diary count goes up.
                    if (1 == postInfoBean.getSyncUserSpace()) {//如果同步到个人空间
                        UserFeedBean userFeedBean = new UserFeedBean();
                        userFeedBean.setDisplayTime(postInfoBean.getDisplayTime());
                        userFeedBean.setActionType(0);
                        userFeedBean.setFeedType(106);
                        userFeedBean.setPost(postInfoBean);
                        list.add(0, userFeedBean);
                        notifyDataSetChanged();
                        if (header != null) {
                            header.plusDiaryNum();
                        }
                    }
                }
            }

            // Always inserted at the top as feed type 103. The header counts do not change.
            if (requestCode == 831 && list != null && intent != null) {
                PostInfoBean postInfoBean = intent.getParcelableExtra("key-bean");
                if (postInfoBean != null) {
                    UserFeedBean userFeedBean = new UserFeedBean();
                    userFeedBean.setDisplayTime(postInfoBean.getDisplayTime());
                    userFeedBean.setActionType(0);
                    userFeedBean.setFeedType(103);
                    userFeedBean.setPost(postInfoBean);
                    list.add(0, userFeedBean);
                    notifyDataSetChanged();
                }
            }

            if (requestCode == 816 && adapter != null && list != null) {
                if (list.size() > clickPosition && clickPosition > -1 && intent != null) {
                    ActivityInfoBean resultBean = intent.getParcelableExtra("key-bean");
                    if (resultBean != null) {
                        // On your own profile, an activity you have left is removed. On someone
                        // else's profile the row just gets the new activity data. clickPosition
                        // resets only when a result bean came back.
                        if (isSelf) {
                            if (!resultBean.isJoin()) {
                                adapter.remove(clickPosition);
                                notifyDataSetChanged();
                            }
                        } else {
                            UserFeedBean activityFeed = list.get(clickPosition);
                            if (activityFeed != null) {
                                activityFeed.setActivity(resultBean);
                                notifyItemChanged(clickPosition);
                            }
                        }
                        clickPosition = -1;
                    }
                }
            }

            if (list != null && requestCode == 833 && intent != null) {
                // A new talk post goes to the top as feed type 105, and the header shows it as the
                // current talk.
                PostInfoBean talkPost = intent.getParcelableExtra("key-bean");
                if (talkPost != null) {
                    UserFeedBean userFeedBean = new UserFeedBean();
                    if (talkPost != null)
                        userFeedBean.setDisplayTime(talkPost.getDisplayTime());
                    userFeedBean.setFeedType(105);
                    userFeedBean.setActionType(0);
                    userFeedBean.setPost(talkPost);
                    list.add(0, userFeedBean);
                    notifyDataSetChanged();
                    if (header != null) {
                        header.setTalk(talkPost);
                    }
                }
            }

            if (requestCode == 4021 && intent != null) {
                // The school comes back as a Serializable extra, not a Parcelable.
                UcSchool ucSchool = (UcSchool) intent.getSerializableExtra("key-bean");
                if (ucSchool != null) {
                    if (header != null) {
                        header.setNewSchool(ucSchool);
                    }
                }
            }

            if (requestCode == 4022) {
                if (header != null) {
                    header.resetName();
                }
            }
        }

        // This handler and those below run whatever the result code is.
        if (requestCode == 706 && header != null) {
            header.onRefresh();

        }

        if ((isSelf && requestCode == 3001) || requestCode == 3002 && header != null) {
            header.modifyNameSchool();
        }

        if (requestCode == 703 && header != null) {
            header.onRefresh();
        }

        // Publishes a comment typed on another screen. The ref id and position are stored so
        // showHotComment can refresh that row once publishCommentSuccess fires. A missing position
        // gives -1, which makes showHotComment return early.
        if (requestCode == 803 && intent != null) {
            String content = intent.getStringExtra("key-string");
            currentCommentRefId = intent.getStringExtra("key-id");
            currentCommentPosition = intent.getIntExtra("key-int", -1);
            int commentId = intent.getIntExtra("key-other", 0);
            CommentAddBean commentAddBean = new CommentAddBean();
            commentAddBean.setContent(content);
            commentAddBean.setHolderRefId(currentCommentRefId);
            commentAddBean.setUserId(Constant.userId == null ? "" : Constant.userId);
            // A commentId of 0 means a top-level comment, so no reply id is set.
            if (commentId != 0)
                commentAddBean.setReplyId(commentId);
            commentPresenter.publishComment(commentAddBean);
        }

        // Hides the empty-state text whenever rows exist and the profile is not private.
        if (list != null && !list.isEmpty() && !isSceret) {
            setAuthorTv(false, "不显示");
        }
    }

    /**
     * Returns null when no row was recorded, the list is missing, or the position is out of range.
     */
    private PostInfoBean getItemPostInfoBean() {
        PostInfoBean postInfoBean = null;
        if (clickPosition > -1 && list != null && list.size() > clickPosition) {
            UserFeedBean userFeedBean = list.get(clickPosition);
            if (userFeedBean != null) {
                postInfoBean = userFeedBean.getPost();
            }
        }
        return postInfoBean;
    }

    private VoteInfoBean getItemVoteInfoBean() {
        VoteInfoBean voteInfoBean = null;
        if (clickPosition > -1 && list != null && list.size() > clickPosition) {
            UserFeedBean userFeedBean = list.get(clickPosition);
            if (userFeedBean != null) {
                voteInfoBean = userFeedBean.getVote();
            }
        }
        return voteInfoBean;
    }

    /**
     * A deletion result removes the row only for action-type-0 rows. In every other case the
     * reply's ups, comments, counts, flags, title and content are copied into the existing post,
     * and the ups and comments are also set on the feed row.
     */
    public void initNewPostInfoBean(PostInfoBean postInfoBean, PostInfoBean resultBean) {
        UserFeedBean userFeedBean = getItem(clickPosition);
        if (clickPosition > -1 && list != null && list.size() > clickPosition
                && userFeedBean != null && userFeedBean.getActionType() == UserFeedBean.ACTION_TYPE_0
                && resultBean.isDel()) {//删除的
            list.remove(clickPosition);
            notifyDataSetChanged();
        } else {//新的值过来
            List<UserBean3> ups = resultBean.getUps();
            List<CommentInfoBean> comments = resultBean.getComments();
            if (userFeedBean != null) {
                userFeedBean.setComments(comments);
                userFeedBean.setUps(ups);
            }

            postInfoBean.setCstCommentInfoBean(null);
            postInfoBean.setComments(comments);
            postInfoBean.setUps(ups);
            postInfoBean.setUpCt(resultBean.getUpCt());
            postInfoBean.setUpFlag(resultBean.getUpFlag());
            postInfoBean.setCommentCt(resultBean.getCommentCt());
            postInfoBean.setCollectFlag(resultBean.getCollectFlag());
            postInfoBean.setTitle(resultBean.getTitle());
            postInfoBean.setContent(resultBean.getContent());
            notifyItemChanged(clickPosition);
        }
        clickPosition = -1;
    }

    /**
     * Same flow as initNewPostInfoBean for votes: either the row is removed, or its count, vote
     * flag and options are copied over.
     */
    public void initNewVoteInfoBean(VoteInfoBean voteInfoBean, VoteInfoBean resultBean) {
        UserFeedBean userFeedBean = getItem(clickPosition);
        if (clickPosition > -1 && list != null && list.size() > clickPosition
                && userFeedBean != null && userFeedBean.getActionType() == UserFeedBean.ACTION_TYPE_0
                && resultBean.isDel()) {//删除的
            list.remove(clickPosition);
            notifyDataSetChanged();
        } else {//新的值过来
            voteInfoBean.setNumber(resultBean.getNumber());
            voteInfoBean.setVoteFlag(resultBean.getVoteFlag());
            voteInfoBean.setOptionList(resultBean.getOptionList());
            notifyItemChanged(clickPosition);
            clickPosition = -1;
        }

    }

    /**
     * Toggles the like state of the post at position. It acts only when digest equals "post_" plus
     * that post's id.
     */
    @Override
    public void supportSuccess(int position, String digest) {
        //找当前position那个对象；看是不是当前的主题
        UserFeedBean userFeedBean = getItem(position);
        if (userFeedBean != null) {
            PostInfoBean postInfoBean = userFeedBean.getPost();
            if (postInfoBean != null && digest != null && digest.equals("post_" + postInfoBean.getPostId())) {
                // (x + 1) % 2 flips between 0 and 1. For example, upFlag 0 with upCt 5 becomes
                // flag 1, and if isUp then reports true the count becomes 6.
                postInfoBean.setUpFlag((postInfoBean.getUpFlag() + 1) % 2);
                postInfoBean.setCstChangeCt(true);
                if (postInfoBean.isUp()) {
                    postInfoBean.setUpCt(postInfoBean.getUpCt() + 1);
                } else {
                    postInfoBean.setUpCt(postInfoBean.getUpCt() - 1);
                }

                List<UserBean3> ups = userFeedBean.getUps();
                postInfoBean.setCstCommentInfoBean(null);
                if (postInfoBean.isUp()) {
                    if (ups == null) {
                        ups = new ArrayList<>();
                        ups.add(UserInfoSettingUtils.getUserBean3());
                        userFeedBean.setUps(ups);
                    } else {
                        // When six or more likers are already shown, the current user replaces the
                        // first entry instead of being added, so the list does not grow. Otherwise
                        // the user is inserted at the front.
                        if (ups.size() >= 6) {
                            ups.set(0, UserInfoSettingUtils.getUserBean3());
                        } else {
                            ups.add(0, UserInfoSettingUtils.getUserBean3());
                        }
                    }
                } else {
                    // Unliking removes only the first entry whose id matches the logged-in user.
                    if (ups != null && Constant.userId != null) {
                        for (int i = 0; i < ups.size(); i++) {
                            UserBean3 up = ups.get(i);
                            if (up != null && Constant.userId.equals(up.getUserId())) {
                                ups.remove(i);
                                break;
                            }
                        }
                    }
                }
                notifyItemChanged(position);
            }
        }

    }

    @Override
    public void refresh(VoteInfoBean newVoteInfoBean, int voteCurrentPosition) {
        UserFeedBean userFeedBean = getItem(voteCurrentPosition);
        if (newVoteInfoBean != null && userFeedBean != null && userFeedBean.getFeedType() == UserFeedBean.FEED_TYPE_201) {
            VoteInfoBean voteInfoBean = userFeedBean.getVote();
            if (voteInfoBean != null) {
                String voteID = voteInfoBean.getVoteId();
                if (!TextUtils.isEmpty(voteID) && voteID.equals(newVoteInfoBean.getVoteId())) {
                    userFeedBean.setVote(newVoteInfoBean);
                    notifyItemChanged(voteCurrentPosition);
                }
            }
        }
    }

    @Override
    public void onResultPhoto(List<String> photos) {
        // Only the first photo is used, matching getMax.
        if (header != null && photos != null && !photos.isEmpty()) {
            header.onUpload(photos.get(0));
        }
    }

    @Override
    public void onUploadComplete(List<ImageResult> results, List<String> paths, String msg) {
        // An empty result shows the message and closes the wait dialog. Otherwise the header gets
        // the first URL and the first local path, or null when there are no paths.
        if (results == null || results.isEmpty()) {
            AlyToast.showWarningToast(msg);
            dismissWaitDialog();
        } else {
            if (header != null && results != null && !results.isEmpty()) {
                ImageResult imageResult = results.get(0);
                if (imageResult != null) {
                    String path = paths == null || paths.isEmpty() ? null : paths.get(0);
                    header.onUpdateAvatar(imageResult.getUrl(), path, false);
                }
            }
        }
    }

    @Override
    public int getMax() {
        // The photo picker may return at most one image.
        return 1;
    }

    @Override
    public List<String> getExistPhoto() {
        return null;
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returns RESULT_OK to the caller when the follow button was used.
        if (isClickFollow) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        return super.onFragmentBackPressd();
    }

    @Override
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (header != null) {
            // The header changes its alpha according to the vertical scroll amount dy.
            header.changeAlpha(recyclerView, dy);
        }
    }

    private UserProfileLayout.OnPostListener onPostListener = new UserProfileLayout.OnPostListener() {
        @Override
        public void onSucess(UserFeedBean userFeedBean) {
            // A talk posted from the header goes to the top of the feed.
            if (userFeedBean != null && list != null) {
                list.add(0, userFeedBean);
                notifyDataSetChanged();
                AlyToast.show("发表说说成功~");
            }

        }

        @Override
        public void onFailure(String msg) {
            AlyToast.showWarningToast("发表说说失败~");
        }
    };

    private UserProfileLayout.OnLoadResultListener onLoadResultListener = new UserProfileLayout.OnLoadResultListener() {
        @Override
        public void onSucess(UserBean3 user, boolean isSceret) {
            // isSceret is stored before the join, so initAuthTv can show the no-permission text.
            LoginUserCenterFragment.this.isSceret = isSceret;

            if (user != null)
                setFollow(user.getRelation());
            if (!isSelf) {
                NoNullUtils.setVisible(otherLayout, true);
            }

            // During a refresh the header adds its share to the count. The list result is applied
            // only once both loads are done. A header failure still counts, so the screen never
            // waits forever.
            if (!isRefresh) {
                return;
            }
            onCount();
            if (isLoadOver()) {
                if (isLoadListSucess()) {
                    LoginUserCenterFragment.this.onSucess();
                } else if (isLoadListFailure()) {
                    LoginUserCenterFragment.this.onFailure();
                }
                // Resets the join for the next refresh. isRefresh itself was already cleared
                // inside onSucess() or onFailure().
                initLoadListState();
                initAuthTv();
                initCount();
            }
        }

        @Override
        public void onFailure() {
            if (!isRefresh) {
                return;
            }
            onCount();
            if (isLoadOver()) {
                if (isLoadListSucess()) {
                    LoginUserCenterFragment.this.onSucess();
                } else if (isLoadListFailure()) {
                    LoginUserCenterFragment.this.onFailure();
                }
                initLoadListState();
                initAuthTv();
                initCount();
            }
        }
    };

    /**
     * Outside a refresh, such as a page loaded by pulling up, the data is applied at once. During
     * a refresh: if the header reports first, the count is 1, and the feed result then makes it 2
     * and applies the data. If the feed reports first, the header's callback finishes the join.
     */
    @Override
    protected void onSuccess(UserFeedData userFeedData) {
        this.userFeedData = userFeedData;
        if (isRefresh) {
            loadListState = 1;
            onCount();
            if (isLoadOver()) {
                onSucess();
                initAuthTv();
                initCount();
            }
        } else {
            onSucess();
        }
    }

    /**
     * Applies the saved data through the base class and turns on swipe refresh the first time. It
     * clears the no-permission flag, recomputes isNoData and ends the refresh.
     */
    private void onSucess() {
        super.onSuccess(userFeedData);
        if (!isEnable()) {
            setSwipeRefreshLayoutEnable(true);
        }
        isNoAuth = false;
        initNodata();
        isRefresh = false;
    }

    /**
     * Read by isToastErr; onFailure() sets it to false for error 422.
     */
    private boolean canTost = true;
    /**
     * Starts as true so the first load also waits for both the header and the feed.
     */
    private boolean isRefresh = true;

    @Override
    protected void onFailure(ResultMessage resultMessage) {
        this.resultMessage = resultMessage;
        if (isRefresh) {
            loadListState = 2;
            onCount();
            if (isLoadOver()) {
                onFailure();
                initAuthTv();
                initCount();
            }
        } else {
            onFailure();
        }
    }


    private void onFailure() {
        // canTost is set before super.onFailure so that any isToastErr check made during that call
        // already reflects this error. Error 422 also sets the footer back to Normal and sets
        // isNoAuth.
        if (resultMessage.getErrorCode() == 422) {
            canTost = false;
        } else {
            canTost = true;
        }
        super.onFailure(resultMessage);
        initNodata();
        if (resultMessage.getErrorCode() == 422) {
            isNoAuth = true;
            setFooterState(LoadingFooter.State.Normal);
        } else {
            isNoAuth = false;
        }
        isRefresh = false;
    }

    @Override
    public boolean isEstablish() {
        // Always false; the base class decides what that means.
        return false;
    }

    @Override
    protected boolean isToastErr() {
        return canTost;
    }

    @Override
    protected boolean pullDownFailureToast() {
        return !isNoAuth;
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
    protected int getPageSize() {
        // Ten feed items per page.
        return 10;
    }

    @Override
    public void onDelSucess(int feedType, String refId) {
        if (header != null) {
            switch (feedType) {
                case UserFeedBean.FEED_TYPE_201://投票
                case UserFeedBean.FEED_TYPE_301: {
                    header.minuseTrackNum();
                    break;
                }
                case UserFeedBean.FEED_TYPE_101:
                    header.minuseTrackNum();
                    break;
                case UserFeedBean.FEED_TYPE_102: {//日记
                    header.minuseDiaryNum();
                    break;
                }
                case UserFeedBean.FEED_TYPE_105:
                    header.delTalk(refId);
            }
        }
        initAfterAction();
    }

    @Override
    public void onQuiteSucess() {
        initAfterAction();
    }

    /**
     * The helpers below hold the join state for a refresh. The count reaches exactly 2 once both
     * loads have reported, and initCount sets it back to 0.
     */
    private void initLoadListState() {
        loadListState = 0;
    }

    private boolean isLoadListSucess() {
        return loadListState == 1;
    }

    private boolean isLoadListFailure() {
        return loadListState == 2;
    }

    private synchronized void onCount() {
        count += 1;
    }

    private synchronized void initCount() {
        count = 0;
    }

    private boolean isLoadOver() {
        return count == 2;
    }

    private void initNodata() {
        // Assumes list is not null.
        if (list.isEmpty()) {
            isNoData = true;
        } else {
            isNoData = false;
        }
    }

    private void initAuthTv() {
        // Order of precedence: a private profile shows the no-permission text; an empty feed shows
        // a prompt worded for yourself or for another user; otherwise the text is hidden.
        if (isSceret) {
            setAuthorTv(true, "很抱歉， " +
                    "你没有查看权限\n⊙﹏⊙|||" +
                    " ");
        } else if (isNoData) {
            if (isSelf) {
                setAuthorTv(true, "写下你的心路历程");
            } else {
                setAuthorTv(true, "此人太懒，什么都没有留下");
            }
        } else {
            setAuthorTv(false, "不显示");
        }
    }

    @Override
    protected void notifyDataSetChanged() {
        // Every full refresh of the list also updates the empty-state text when the list has
        // become empty.
        super.notifyDataSetChanged();
        initAfterAction();
    }

    private boolean isSceret;

    /**
     * Only handles the empty case. A non-empty list is handled at the end of onActivityResult and
     * by initAuthTv.
     */
    private void initAfterAction() {
        if (list != null && list.isEmpty()) {
            initAuthTv();
        }
    }

    /**
     * Puts the freshly fetched comments into the stored row and adds updateCommentNum to its
     * count. For example, a count of 4 becomes 5 after a publish or 3 after a delete.
     */
    public void showHotComment(List<CommentInfoBean> body) {
        if (currentCommentPosition == -1)
            return;
        UserFeedBean feedBean = getItem(currentCommentPosition);
        if (feedBean == null)
            return;
        PostInfoBean postInfoBean = feedBean.getPost();
        if (postInfoBean == null)
            return;
        feedBean.setComments(body);
        postInfoBean.setCstCommentInfoBean(null);
        postInfoBean.setComments(body);
        postInfoBean.setCommentCt(postInfoBean.getCommentCt() + updateCommentNum);
        updateCommentNum = 0;
        adapter.notifyItemChangedReally(currentCommentPosition);
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void publishCommentSuccess(String commentId) {
        updateCommentNum = 1;
        commentPresenter.getLastTenComments(currentCommentRefId);
    }

    @Override
    public void deleteCommentSuccess(int position) {
        updateCommentNum = -1;
        commentPresenter.getLastTenComments(currentCommentRefId);
    }

    @Override
    public Handler getMainHandler() {
        // Returns the base class's mHandler as the main-thread handler.
        return mHandler;
    }

    private void showDeleteDialog(final int commentId, final int position){

        // A new dialog is built each time. Confirming deletes the comment through the presenter
        // and closes the dialog.
        final MyDialog mDeleteDialog = new MyDialog(getActivity(), false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_isdelete, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPresenter.deleteComment(commentId, position);
                mDeleteDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.showCenter(view);
    }

    @Override
    public void onDelete(int commendId, int position, String id) {
        currentCommentPosition = position;
        currentCommentRefId = id;
        showDeleteDialog(commendId, position);
    }

    @Override
    public void onDetail(int position) {
        clickPosition = position;
    }
}
