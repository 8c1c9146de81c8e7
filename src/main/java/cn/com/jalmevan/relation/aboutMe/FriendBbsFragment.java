/*
 * A pull-up and pull-down list of BbsAboutMeBean items whose mode is fixed by the status argument.
 * Status 1 uses FriendBbsSendAdapter with FriendRQUtils.getFriendBbsSend, and any other status
 * uses FriendBbsAboutMeAdapter with FriendRQUtils.getFriendBbsAboutMe. The fragment also acts as
 * the view for the comment, support and activity presenters. Their success callbacks remove the
 * affected row from the shared list and redraw the adapter. The send adapter and all presenters
 * are created in onCreate.
 */
package cn.com.jalmevan.relation.aboutMe;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.vp.activities.ActivityPresenter;
import cn.com.jalmevan.community.vp.activities.IActivityConstract;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.comment.ICommentConstract;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.relation.model.aboutMe.BbsAboutMeBean;
import cn.com.jalmevan.relation.model.aboutMe.BbsAboutMeBean3;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class FriendBbsFragment extends BasePullRecyclerViewFragment<BbsAboutMeBean3,BbsAboutMeBean> implements ICommentConstract.IView, ISupportConstract.IView, IActivityConstract.IView {

    /**
     * The status is stored under "key-int" in the fragment arguments, which the system keeps when
     * it re-creates the fragment. onCreate reads it back from there.
     */
    static public FriendBbsFragment getInstance(int status) {
        FriendBbsFragment fragment = new FriendBbsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int mStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments mStatus stays 0, which selects the FriendBbsAboutMeAdapter mode.
        if (null != arguments) {
            mStatus = arguments.getInt("key-int");
        }
        mCommentPresenter = new CommentPresenter(this);
        mSupportPresenter = new SupportPresenter(this);
        mActivityPresenter = new ActivityPresenter(this);
        // The send adapter is built in both modes, so it and its quit listener exist even when
        // getAdapter returns the other adapter.
        friendBbsSendAdapter = new FriendBbsSendAdapter(mActivity, list, mCommentPresenter,mSupportPresenter);
        friendBbsSendAdapter.setQuitActivityListener(new FriendBbsSendAdapter.QuitActivityListener() {
            @Override
            public void quitActivity(int position) {
                // The position is saved before the request so that quitSuccess knows which row to
                // remove. Only the latest position is kept, and it is recorded even when the item
                // or its activity is null and no request is sent.
                mPosition = position;
                if (list.get(position) != null && list.get(position).getActivity() != null) {
                    mActivityPresenter.quitActivity(list.get(position).getActivity().getActivityId());
                }
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter<BbsAboutMeBean> getAdapter() {
        if (mStatus == 1) {
            return friendBbsSendAdapter;
        } else {
            // Outside status 1, each call creates a new adapter over the same shared list.
            return new FriendBbsAboutMeAdapter(mActivity, list);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        if (mStatus == 1) {
            return FriendRQUtils.getFriendBbsSend();
        } else {
            return FriendRQUtils.getFriendBbsAboutMe();
        }
    }

    @Override
    public Class<BbsAboutMeBean3> getDataClass() {
        return BbsAboutMeBean3.class;
    }

    private FriendBbsSendAdapter friendBbsSendAdapter;

    //评论的
    private CommentPresenter mCommentPresenter;
    private SupportPresenter mSupportPresenter;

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


    //评论的
    @Override
    public Handler getMainHandler() {
        return null;
    }

    @Override
    public OnRecyclerViewItemClickListener<BbsAboutMeBean> getOnItemClickListener() {
        // No list-level click handler is supplied. FriendBbsAboutMeAdapter rows set their own
        // click listeners on the quoted comment and the preview.
        return null;
    }

    @Override
    public void showHotComment(List<CommentInfoBean> commentInfoBeanList) {

    }

    @Override
    public void deleteCommentSuccess(int position) {
        // Removes the row at the position the presenter reports, then redraws every row with
        // notifyDataSetChanged instead of a single removal.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void supportSuccess(final int position, String msg) {
        // A successful support removes the row the same way a deleted comment does. msg is not
        // used.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    private ActivityPresenter mActivityPresenter;
    private int mPosition;

    @Override
    public void publishCommentSuccess(String commentId) {
    }

    //活动退出
    @Override
    public void quitSuccess() {
        // Removes the row whose position the quit listener saved when the request started.
        list.remove(mPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getPageName() {
        return "朋友-社区相关(我收到的)";
    }
}
