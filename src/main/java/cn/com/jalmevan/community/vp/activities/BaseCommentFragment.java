/*
 * Shows an activity's comments in a pull-to-refresh list and handles deleting, replying to, liking
 * and publishing comments, plus a "more" menu for quitting, editing or reporting the activity.
 * onCreate reads the activity id from the arguments, builds holdRefId from it and creates the
 * three presenters and the adapter. holdRefId keys the list request, new comments, the comment
 * editor and the report screen. Tapping a type-0 comment opens a delete dialog if it is the user's
 * own, or else stores mReplyId and opens the editor. The editor's result comes back through
 * onActivityResult, which publishes the text with that reply id. Subclasses supply isJoin and
 * onEditActivityClick.
 */
package cn.com.jalmevan.community.vp.activities;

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
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBeanDataList;
import cn.com.jalmevan.community.vp.comment.CommentAdpter;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.comment.ICommentConstract;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCommentFragment extends BasePullRecyclerViewFragment<CommentInfoBeanDataList, CommentInfoBean> implements ICommentConstract.IView, ISupportConstract.IView, View.OnClickListener , IActivityConstract.IView{
    private boolean isComment = false;
    public CommentPresenter mCommentPresenter;
    public CommentAdpter mCommentAdpter;
    //回复者的ID（comment的ID）
    public int mReplyId = 0;
    /**
     * "activity_" + mId. It stays null when the fragment has no arguments bundle, and the list
     * request is then built with null.
     */
    protected String holdRefId;
    protected String mId;
    //是否顶踩用，赞
    private SupportPresenter mSupportPresenter;
    /**
     * Set by subclasses; it decides whether the edit entry appears in the more menu.
     */
    protected boolean canEditActivity = false;
    /**
     * A new dialog is built each time the more menu opens; its click listeners read this field
     * when clicked, so they dismiss the latest menu.
     */
    private MyDialog myDialog;
    private ActivityPresenter mActivityPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommentPresenter = new CommentPresenter(this);
        mSupportPresenter = new SupportPresenter(this);
        mActivityPresenter = new ActivityPresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("key-id");
            holdRefId = "activity_" + mId;
            isComment = bundle.getBoolean("key-boolean");
        }
        // The adapter receives the support presenter so that its like actions reach
        // supportSuccess, which edits the same list given here.
        mCommentAdpter = new CommentAdpter(getActivity(), list, mSupportPresenter);
        // Passes the adapter's delete callback to the overridable deleteOtherComment hook.
        mCommentAdpter.setDeleteOtherComment(new CommentAdpter.DeleteCommentListener() {
            @Override
            public void deleteOtherComment(CommentInfoBean commentInfoBean, int position) {
                BaseCommentFragment.this.deleteOtherComment(commentInfoBean,position);
            }
        });
    }

    @Override
    public void showHotComment(List<CommentInfoBean> commentInfoBeanList) {

    }

    @Override
    public boolean isEstablish() {
        return false;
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
    public BaseRecyclerViewAdapter<CommentInfoBean> getAdapter() {
        return mCommentAdpter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    /**
     * 是否删除回复,可以重写
     */
    public void deleteOtherComment(CommentInfoBean commentInfoBean,int position){

    }


    @Override
    public RequestParem getRequestParem() {
        // Each page of the list is requested for holdRefId, so the list is empty of meaning until
        // mId was set in onCreate.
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
            public void onClick(int postion, final CommentInfoBean data) {
                // Only type-0 items react to taps; supportSuccess likewise only touches type-0
                // items.
                if (data.getType() == 0) {
                    deleteComment(data, postion);
                }
            }
        };
    }


    /**
     * 弹出删除提示
     */
    public void deleteComment(final CommentInfoBean info, final int position) {
        // A comment without a user can be neither deleted nor replied to.
        if (info.getUser() == null) {
            return;
        }
        // A comment is the user's own when its user id equals Constant.userId. When logged out,
        // Constant.userId is null, so every tap is handled as a reply.
        if (Constant.userId != null && Constant.userId.equals(info.getUser().getUserId())) {
            showDeleteDialog(info, position);
        } else {
            // Stored before the jump so that onActivityResult can attach it to the comment the
            // editor returns.
            mReplyId = info.getCommentId();
            if (info.getUser() != null) {
                JumpUtils.toCommentFragment(mActivity, holdRefId, info.getUser().getName(), mReplyId);//进入评论界面
            }

        }

    }


    public MyDialog mDeleteDialog;

    /**
     * 弹出对话框
     */
    public void showDeleteDialog(final CommentInfoBean commentInfoBean, final int position) {
        // The dialog object is reused, but its content is inflated fresh on each call, so the
        // listeners capture the current comment and position.
        if (mDeleteDialog == null) {
            mDeleteDialog = new MyDialog(getActivity());
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_delete_comment, null);
        TextView tvComment = (TextView) view.findViewById(R.id.tv_comment);
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvComment.setText(commentInfoBean.getContent());

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is passed on, but deleteCommentSuccess reloads the whole list
                // rather than removing that row.
                mCommentPresenter.deleteComment(commentInfoBean.getCommentId(), position);
                mDeleteDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.showBottom(view);
    }

    @Override
    public void publishCommentSuccess(String commentId) {
        // Reset so that the next comment is published as a top-level comment, not as a reply.
        mReplyId = 0;
        onRefresh();
    }

    /**
     * 删除评论成功
     *
     * @param posotion
     */
    @Override
    public void deleteCommentSuccess(int posotion) {
        AlyToast.show("删除成功~");
        onRefresh();
    }

    @Override
    public Handler getMainHandler() {
        return mHandler;
    }

    @Override
    public void supportSuccess(int commentId, String s) {
        // The commentId argument is used as a position in list. Every type-0 entry whose comment
        // id matches the entry at that position is toggled: upFlag 1 with upCt 5 becomes flag 0
        // and count 4, and flag 0 with count 5 becomes flag 1 and count 6.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 0) {
                int colNum = list.get(i).getUpCt();
                if (list.get(commentId).getCommentId() == list.get(i).getCommentId()) {
                    if (list.get(i).getUpFlag() == 1) {
                        list.get(i).setUpCt(--colNum);
                        list.get(i).setUpFlag(0);
                    } else {
                        list.get(i).setUpCt(++colNum);
                        list.get(i).setUpFlag(1);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled editor leaves mReplyId at whatever the last reply
        // tap set.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case JumpUtils.REQUEST_CODE_COMMENT:
                    if (data != null) {
                        String content = data.getStringExtra("key-string");
                        CommentAddBean commentAddInfoBean = new CommentAddBean();
                        commentAddInfoBean.setContent(content);
                        commentAddInfoBean.setHolderRefId(holdRefId);
                        // A logged-out user is sent as an empty user id.
                        commentAddInfoBean.setUserId(Constant.userId == null ? "" : Constant.userId);
                        // 0 marks a top-level comment; any other value is sent as the id of the
                        // comment being replied to.
                        if (mReplyId != 0) {
                            commentAddInfoBean.setReplyId(mReplyId);
                        }
                        mCommentPresenter.publishComment(commentAddInfoBean);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reloads the list on the main thread whenever the login state changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeBean) {
        onRefresh();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with the unregister in onDestroyView, so login events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_detail_more) {
            // Without an activity id the menu is not shown.
            if (TextUtils.isEmpty(mId)) {
                return;
            }
            View moreView = mInflater.inflate(R.layout.bbs_activity_detail_more, null);
            final TextView tvCollect = (TextView) moreView.findViewById(R.id.tv_collect);
            TextView tvEditActivity = (TextView) moreView.findViewById(R.id.tv_edit_activity);
            // The collect entry is reused as the quit entry and is shown only when the subclass
            // reports, through isJoin, that the user has joined.
            tvCollect.setText("退出活动");
            if (isJoin()) {
                //已参加活动
                tvCollect.setVisibility(View.VISIBLE);
            } else {
                tvCollect.setVisibility(View.GONE);
            }
            tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quitting needs a login. On success the presenter calls quitSuccess, which
                    // shows a toast.
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(mActivity);
                        return;
                    }
                    mActivityPresenter.quitActivity(mId);
                    myDialog.dismiss();

                }
            });


            if (canEditActivity) {
                tvEditActivity.setVisibility(View.VISIBLE);
            } else {
                tvEditActivity.setVisibility(View.GONE);
            }
            tvEditActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditActivityClick();
                    myDialog.dismiss();
                }
            });
            // A tap on the menu's background, outside its entries, closes it.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            moreView.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(mActivity);
                        return;
                    }
                    JumpUtils.toReportFragment(mActivity, holdRefId);
                    myDialog.dismiss();
                }
            });
            // Assigned before showing, so the listeners above dismiss this instance.
            myDialog = new MyDialog(mActivity);
            myDialog.showTop(moreView);

        }
    }

    /**
     * Subclasses decide joined state and what editing the activity does.
     */
    public abstract boolean isJoin();
    public abstract void onEditActivityClick();


    @Override
    public void quitSuccess() {
        AlyToast.show("退出成功~");
    }
}
