/*
 * Shows one vote in detail: a header with its holder channel, author, title and a list of options
 * that can be voted on, above a pull-to-refresh list of the vote's comments. VotePresenter
 * delivers the vote to refresh, which fills optionInfoBeanList and mVoteFlag, the state the option
 * adapter reads when it draws rows. Comments load through the base class from getRequestParem, and
 * showHotComment puts hot comments and section title rows in front of the shared list. A new
 * comment is written on a separate comment screen and published from onActivityResult, where
 * mReplyId decides whether it is a reply. The toolbar back button, the system back key and a
 * successful delete all leave through finishWithResult, which hands the loaded VoteInfoBean back
 * to the caller.
 */
package cn.com.jalmevan.community.vp.vote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBeanDataList;
import cn.com.jalmevan.community.model.vote.OptionInfoBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.model.vote.VotePointBean;
import cn.com.jalmevan.community.vp.comment.CommentAdpter;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.comment.ICommentConstract;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.community.widget.VoteProgressBar;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteDeatilFragment extends BasePullRecyclerViewFragment<CommentInfoBeanDataList, CommentInfoBean>
        implements IVoteConstract.IView, ICommentConstract.IView, View.OnClickListener, ISupportConstract.IView {

    /**
     * Vote id from the "key-id" argument. It is used to load, vote on and delete the vote, and to
     * build holdRefId.
     */
    private String mId;
    /**
     * Last vote delivered to refresh. It stays null until the first load returns, and
     * deleteSuccess and finishWithResult check for that.
     */
    private VoteInfoBean mVoteInfoBean;

    private TextView mTvChannelName;
    private TextView mTvPostNum;
    private RelativeLayout mRlChannel;
    private ImageView mImgChannel;
    private UserLayout mUserLayout;
    private EmojiconTextView mTvPostContent;
    private ListViewForScrollView mVoteListView;
    private TextView mTvCommet;
    private TextView mTvPublish;

    private LinearLayout mLlNormal;
    /**
     * Backing list of mVoteAdapter. refresh clears and refills this same list object, so the
     * adapter never needs a new reference.
     */
    private List<OptionInfoBean> optionInfoBeanList = new ArrayList<>();
    /**
     * Copied from the loaded vote. A value of 1 means the current user has voted, and the option
     * bars then show each option's flag and percentage.
     */
    private int mVoteFlag = 0;

    /**
     * "vote_" followed by the vote id, for example "vote_42" for id 42. It names this vote as the
     * holder when comments are listed, published or reported.
     */
    private String holdRefId;
    /**
     * Id of the comment that a new comment answers. 0 means a plain comment, and onActivityResult
     * sets a reply id only when this is non-zero.
     */
    private int mReplyId = 0;
    /**
     * Taken from the "key-boolean" argument. When true, the comment screen opens as soon as the
     * fragment is created.
     */
    private boolean isComment = false;

    private MyDialog mDeleteDialog;

    private VotePresenter mVotePresenter;
    private CommentPresenter mCommentPresenter;
    private SupportPresenter mSupportPresenter;
    /**
     * User id of the vote's author, set by refresh. The more menu does nothing while it is empty.
     */
    private String mUid;

    private ImageView mImgDetailShare, mImgDetailMore;
    private CommonAdapter<OptionInfoBean> mVoteAdapter;
    /**
     * Static, so every instance of this fragment shares it. The delete and report handlers dismiss
     * whichever menu dialog was created most recently.
     */
    private static MyDialog dialogHelper;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        setCenter("详情");
        // The share and more icons come from their own layout, which is added to the right side of
        // the banner. Both icons are handled in onClick.
        View rightView = mInflater.inflate(R.layout.bbs_detail_top_right, null);
        mImgDetailShare = rightView.findViewById(R.id.img_share);
        mImgDetailShare.setOnClickListener(this);
        mImgDetailMore = rightView.findViewById(R.id.img_detail_more);
        mImgDetailMore.setOnClickListener(this);
        topBanner.addToRight(rightView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mId and holdRefId stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("key-id");
            holdRefId = "vote_" + mId;
            isComment = bundle.getBoolean("key-boolean");
        }
        // Opens the comment screen with no prefill and mReplyId 0, which is a plain comment.
        // onActivityResult publishes the text that comes back under REQUEST_CODE_COMMENT.
        if (isComment) {
            JumpUtils.toCommentFragment(mActivity, holdRefId, null, mReplyId);
        }

        // mVotePresenter must exist before addHeaderFooterView uses it to request the vote.
        mVotePresenter = new VotePresenter(this);
        mCommentPresenter = new CommentPresenter(this);
        mSupportPresenter = new SupportPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_posts_detail;
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        //头部
        View headView = mInflater.inflate(R.layout.bbs_detail_headview, null);
        mRlChannel = headView.findViewById(R.id.rl_channel);
        mRlChannel.setOnClickListener(this);
        mTvChannelName = headView.findViewById(R.id.tv_channel_name);
        mTvPostNum = headView.findViewById(R.id.tv_post_num);
        mImgChannel = headView.findViewById(R.id.img_channel);
        mUserLayout = headView.findViewById(R.id.userLayout);
        mTvPostContent = headView.findViewById(R.id.tvPostContent);
        mVoteListView = headView.findViewById(R.id.img_listview);

        mLlNormal = headView.findViewById(R.id.ll_normal);
        mLlNormal.setVisibility(View.GONE);
        // Draws one option row. The bar's appearance depends on mVoteFlag, so the adapter must be
        // notified after that flag changes.
        mVoteAdapter = new CommonAdapter<OptionInfoBean>(getActivity(), optionInfoBeanList, R.layout.bbs_item_vote_post) {
            @Override
            public void convert(ViewHolder holder, final OptionInfoBean optionInfoBean, final int position) {
                if (holder == null)
                    return;

                // A null option hides its row instead of drawing it.
                if (optionInfoBean != null) {
                    LoadImgUtils.loadImage((ImageView) holder.getView(R.id.img), optionInfoBean.getImage());
                    final VoteProgressBar progressBar = holder.getView(R.id.voteProgressBar);
                    progressBar.setVote(mVoteFlag == 1);//1:已投票
                    if (optionInfoBeanList != null && optionInfoBeanList.size() != 0) {
                        // The row number is 1-based, so position 0 shows "1".
                        holder.setText(R.id.tv_num, "" + (position + 1));
                        // Percentages appear only after the user has voted. getPercent must be a
                        // whole-number string, because Integer.parseInt throws
                        // NumberFormatException on anything else.
                        if (mVoteFlag == 1) {
                            progressBar.setOption(optionInfoBeanList.get(position).getOptionFlag());
                            progressBar.setmProgress(Integer.parseInt(optionInfoBeanList.get(position).getPercent()));
                        }
                    }

                    // Tapping a bar casts one point for this option, and the row position is
                    // passed along with the vote.
                    progressBar.setVoteListener(new VoteProgressBar.IVoteListener() {
                        @Override
                        public void voteClick() {
                            VotePointBean votePointBean = new VotePointBean();
                            votePointBean.setOptionId(optionInfoBean.getOptionId());
                            votePointBean.setPoint(1);
                            mVotePresenter.vote(mId, votePointBean, position);
                        }
                    });
                    progressBar.setmTitle(optionInfoBean.getContent());

                } else {
                    holder.getConvertView().setVisibility(View.GONE);
                }
            }
        };
        mVoteListView.setAdapter(mVoteAdapter);
        // Opens a photo viewer on every option image, starting at the tapped row. getImageList
        // keeps the option order, so a row's position points to its own image.
        mVoteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                JumpUtils.toSimplePhotosActivity(mActivity, position, getImageList());
            }
        });

        // The header views must be in place before the vote is requested, because refresh writes
        // into them.
        addHeaderView(headView);
        mVotePresenter.getVoteItem(mId, 0);
    }

    private List<String> getImageList() {
        // Builds one entry per option, in list order. Null images are added as they are.
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < optionInfoBeanList.size(); i++) {
            imgList.add(optionInfoBeanList.get(i).getImage());
        }
        return imgList;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Comment entry bar that opens the comment screen. publishCommentSuccess clears its text.
        mTvCommet = findViewById(R.id.tv_comment);
        mTvCommet.setOnClickListener(this);
        mTvPublish = findViewById(R.id.tv_publish);
    }

    private void deleteComment(final CommentInfoBean commentInfoBean, final int position) {
        // A comment without a user is ignored.
        if (commentInfoBean.getUser() == null)
            return;
        // Tapping your own comment offers to delete it. Tapping anyone else's comment opens a
        // reply to them, prefilled with "@name". The reply id stays set until a comment is
        // published or a plain comment is started.
        if (Constant.userId != null && Constant.userId.equals(commentInfoBean.getUser().getUserId())) {
            // The dialog is created once and reused. Its content view is rebuilt on every tap so
            // that its listeners capture this comment and position.
            if (mDeleteDialog == null) {
                mDeleteDialog = new MyDialog(mActivity, false);
            }
            View layoutView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_isdelete, null);
            TextView tvSure = layoutView.findViewById(R.id.tv_sure);
            TextView tvCancel = layoutView.findViewById(R.id.tv_cancel);

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCommentPresenter.deleteComment(commentInfoBean.getCommentId(), position);
                    mDeleteDialog.dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDeleteDialog.dismiss();
                }
            });
            mDeleteDialog.showCenter(layoutView);

        } else {
            mReplyId = commentInfoBean.getCommentId();
            if (commentInfoBean.getUser() != null) {
                JumpUtils.toCommentFragment(mActivity, holdRefId, "@" + commentInfoBean.getUser().getName(), mReplyId);
            }
        }
    }

    @Override
    public void showHotComment(List<CommentInfoBean> list) {
        //热门评论的标题
        if (list != null && list.size() != 0) {
            CommentInfoBean infoBean1 = new CommentInfoBean(1, "热门评论");
            list.add(0, infoBean1);
        }

        //最新评论，有几条
        String text = "最新评论" + this.list.size() + "条";
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3C6C9F"));

        spannableString.setSpan(yellowSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(blueSpan, 4, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yellowSpan, text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The latest-comments title goes at the end of the hot list only when latest comments
        // exist. The whole hot list is then inserted at index 0, giving this order: hot title, hot
        // comments, latest title, latest comments.
        if (this.list != null && this.list.size() != 0) {
            CommentInfoBean infoBean2 = new CommentInfoBean(1, spannableString);
            list.add(infoBean2);
        }

        this.list.addAll(0, list);
        notifyDataSetChanged();
    }

    @Override
    public void publishCommentSuccess(String data) {
        // Clears the entry bar and the reply target, then reloads so the new comment comes from
        // the server list.
        mTvCommet.setText("");
        mReplyId = 0;
        onRefresh();
    }

    @Override
    public void deleteCommentSuccess(int position) {
        AlyToast.show("删除成功~");
        // Reloads the whole list instead of removing the row at position.
        onRefresh();
    }

    @Override
    public void refresh(final VoteInfoBean data, int postion) {
        this.mVoteInfoBean = data;
        mUserLayout.setUserData(data);
        mTvPostContent.setText(data.getTitle());
        // Clear and addAll keep the adapter's list reference.
        this.optionInfoBeanList.clear();
        this.optionInfoBeanList.addAll(data.getOptionList());
        // Set before the notify call so that convert draws the new voted state.
        this.mVoteFlag = data.getVoteFlag();
        mVoteAdapter.notifyDataSetChanged();

        HolderInfoBean holderInfoBean = data.getHolder();
        if (holderInfoBean != null) {
            LoadImgUtils.loadImage(mImgChannel, holderInfoBean.getAvatar());
            mTvChannelName.setText(holderInfoBean.getName());
            mTvPostNum.setText(holderInfoBean.getNewPublishCt() + "");
        }

        // Setting mUid enables the more menu in onClick.
        UserBean3 userBean3 = data.getUser();
        if (userBean3 != null)
            mUid = userBean3.getUserId();
    }

    @Override
    public void deleteSuccess() {
        if (mVoteInfoBean != null) {
            // Marks the vote as deleted before returning it. VoteListFragment checks isDel() on
            // the returned bean and removes the row.
            mVoteInfoBean.setIsDel(1);
            finishWithResult();
        } else {
            AlyToast.show("还未加载出来,请稍后再试~");
        }
    }

    private void finishWithResult() {
        // Closes the keyboard, then always finishes with RESULT_OK. The bean is attached only once
        // it has loaded.
        SoftInputUtils.closedSoftInput(mActivity);
        Intent intent = new Intent();
        if (mVoteInfoBean != null) {
            intent.putExtra("key-bean", mVoteInfoBean);
        }
        finishAllWithResult(Activity.RESULT_OK, intent);
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returning true consumes the back press, so the result is always set before leaving.
        finishWithResult();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                // Share has no action.
                break;
            case R.id.img_detail_more:
                // The menu stays closed until refresh has supplied the author id.
                if (TextUtils.isEmpty(mUid))
                    return;
                View rightView = mInflater.inflate(R.layout.bbs_vote_detail_more, null);
                TextView tvDel = rightView.findViewById(R.id.tv_delete);
                TextView tvReport = rightView.findViewById(R.id.tv_report);
                // The author sees delete, and everyone else sees report.
                if (Constant.userId != null && Constant.userId.equals(mUid)) {
                    tvDel.setVisibility(View.VISIBLE);
                    tvReport.setVisibility(View.GONE);
                } else {
                    tvDel.setVisibility(View.GONE);
                    tvReport.setVisibility(View.VISIBLE);
                }

                tvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //是否登录使用
                        if (!Constant.isLogin) {
                            JumpUtils.toLoginActivity(mActivity);
                            return;
                        }
                        mVotePresenter.deleteVote(mId);
                        dialogHelper.dismiss();

                    }
                });

                tvReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Constant.isLogin) {
                            JumpUtils.toLoginActivity(mActivity);
                            return;
                        }
                        JumpUtils.toReportFragment(mActivity, holdRefId);
                        dialogHelper.dismiss();
                    }
                });
                // A new dialog is created on each tap and stored in the static field that the
                // handlers above dismiss.
                dialogHelper = new MyDialog(mActivity);
                dialogHelper.showTop(rightView);
                break;
            case R.id.rl_channel:
                if (mVoteInfoBean != null && mVoteInfoBean.getHolder() != null)
                    JumpUtils.toBbsChannelMainFragment(mActivity, mVoteInfoBean.getHolder().getRefId().replace("channel_", ""));
                break;
            case R.id.tv_comment:
                // Starts a plain comment: the reply target is reset and the prefill is empty.
                mReplyId = 0;
                JumpUtils.toCommentFragment(mActivity, holdRefId, "", mReplyId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case JumpUtils.REQUEST_CODE_COMMENT:
                if (data != null) {
                    // Comment text arrives under "key-string". The user id falls back to "" when
                    // nobody is logged in, and a reply id is added only when one is set.
                    String content = data.getStringExtra("key-string");
                    CommentAddBean commentAddBean = new CommentAddBean();
                    commentAddBean.setContent(content);
                    commentAddBean.setHolderRefId(holdRefId);
                    commentAddBean.setUserId(Constant.userId == null ? "" : Constant.userId);
                    if (mReplyId != 0)
                        commentAddBean.setReplyId(mReplyId);
                    mCommentPresenter.publishComment(commentAddBean);
                }
                break;

        }
    }

    @Override
    public void supportSuccess(int position, String string) {
        // Toggles the like on every type-0 row whose comment id matches the tapped row, so a
        // comment listed among both hot and latest comments changes in both places. For example,
        // upCt 5 with upFlag 1 becomes upCt 4 with upFlag 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 0) {
                int upCount = list.get(i).getUpCt();
                if (list.get(position).getCommentId() == list.get(i).getCommentId()) {
                    if (list.get(i).getUpFlag() == 1) {
                        list.get(i).setUpCt(upCount - 1);
                        list.get(i).setUpFlag(0);
                    } else {
                        list.get(i).setUpCt(upCount + 1);
                        list.get(i).setUpFlag(1);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewAdapter<CommentInfoBean> getAdapter() {
        // Builds a new CommentAdpter over the shared list each time it is called. Like taps go to
        // mSupportPresenter.
        return new CommentAdpter(getActivity(), list, mSupportPresenter);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Comments are listed by holdRefId.
        return CommunityRequestUtils.getCommentList(holdRefId);
    }

    @Override
    public Class<CommentInfoBeanDataList> getDataClass() {
        return CommentInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<CommentInfoBean>() {
            @Override
            public void onClick(int position, CommentInfoBean bean) {
                // Only type-0 rows react to taps. The title rows built in showHotComment have type
                // 1.
                if (bean.getType() == 0)
                    deleteComment(bean, position);
            }
        };
    }

    @Override
    public boolean isEstablish() {
        return isRefreshOver();
    }

    @Override
    public Handler getMainHandler() {
        return mHandler;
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
    protected void onRefresh() {
        super.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // Reloads both the comments and the vote, because the own-comment check and the voted
        // state depend on who is logged in.
        onRefresh();
        mVotePresenter.getVoteItem(mId,-1);
        mVoteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered when the view is created and unregistered in onDestroyView, so login events
        // arrive only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
