package cn.com.jalmevan.community.vp.Posts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for post detail screens: a pull-to-refresh list of the post's comments (holder "post_" +
 * the post id), at most getMaxCommentSize() a page. Tapping one's own comment offers to delete
 * it, anyone else's opens the reply screen; the comment count goes to getCommentNum.
 */
public abstract class BaseCommentFragment extends BasePullRecyclerViewFragment<CommentInfoBeanDataList, CommentInfoBean> implements ICommentConstract.IView, ISupportConstract.IView, View.OnClickListener {
    public CommentPresenter mCommentPresenter;
    public CommentAdpter mCommentAdpter;
    //回复者的ID（comment的ID）
    public int mReplyId = 0;
    protected String holdRefId;
    protected String mId;
    private int commentNum;
    /**
     * The newest comments shown, at most five; the page that opened the post gets them back.
     */
    protected List<CommentInfoBean> newestComment5 = new ArrayList<>();
    private SupportPresenter mSupportPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommentPresenter = new CommentPresenter(this);
        mSupportPresenter = new SupportPresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("key-id");
            holdRefId = "post_" + mId;
        }
        mCommentAdpter = new CommentAdpter(getActivity(), list, mSupportPresenter);
        mCommentAdpter.setDeleteOtherComment(new CommentAdpter.DeleteCommentListener() {
            @Override
            public void deleteOtherComment(CommentInfoBean commentInfoBean, int position) {
                BaseCommentFragment.this.deleteOtherComment(commentInfoBean, position);
            }
        });
    }

    /**
     * Receives the post's comment count whenever it is known or changes.
     */
    public abstract void getCommentNum(int commentNum);

    public void setCommentNum(int commentNum) {
        this.commentNum = Math.max(0, commentNum);
        getCommentNum(this.commentNum);
    }

    /**
     * The comments loaded a page.
     */
    protected int getMaxCommentSize() {
        return UrlAddress.PAGE_SIZE;
    }

    @Override
    protected int getPageSize() {
        return getMaxCommentSize();
    }

    @Override
    protected void onSuccess(CommentInfoBeanDataList data) {
        super.onSuccess(data);
        newestComment5 = new ArrayList<>();
        for (CommentInfoBean bean : list) {
            if (bean != null && bean.getType() == 0 && newestComment5.size() < 5) {
                newestComment5.add(bean);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showHotComment(List<CommentInfoBean> commentInfoBeanList) {

    }

    @Override
    public boolean isEstablish() {
        return isAdded();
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
    public void deleteOtherComment(CommentInfoBean commentInfoBean, int position) {

    }

    @Override
    public RequestParem getRequestParem() {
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
        if (info.getUser() == null) {
            return;
        }
        if (Constant.userId != null && Constant.userId.equals(info.getUser().getUserId())) {
            showDeleteDialog(info, position);
        } else {
            mReplyId = info.getCommentId();
            JumpUtils.toCommentFragment(mActivity, holdRefId, info.getUser().getName(), mReplyId);//进入评论界面
        }
    }

    public MyDialog mDeleteDialog;

    /**
     * 弹出对话框
     */
    public void showDeleteDialog(final CommentInfoBean commentInfoBean, final int position) {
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
        mReplyId = 0;
        setCommentNum(commentNum + 1);
        onRefresh();
    }

    @Override
    public void deleteCommentSuccess(int posotion) {
        AlyToast.show("删除成功~");
        setCommentNum(commentNum - 1);
        onRefresh();
    }

    @Override
    public Handler getMainHandler() {
        return mHandler;
    }

    @Override
    public void supportSuccess(int position, String s) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        CommentInfoBean bean = list.get(position);
        int colNum = bean.getUpCt();
        if (bean.getUpFlag() == 1) {
            bean.setUpCt(--colNum);
            bean.setUpFlag(0);
        } else {
            bean.setUpCt(++colNum);
            bean.setUpFlag(1);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == JumpUtils.REQUEST_CODE_COMMENT && data != null) {
            String content = data.getStringExtra("key-string");
            CommentAddBean commentAddInfoBean = new CommentAddBean();
            commentAddInfoBean.setContent(content);
            commentAddInfoBean.setHolderRefId(holdRefId);
            commentAddInfoBean.setUserId(Constant.userId == null ? "" : Constant.userId);
            if (mReplyId != 0) {
                commentAddInfoBean.setReplyId(mReplyId);
            }
            mCommentPresenter.publishComment(commentAddInfoBean);
        }
    }
}
