/*
 * Shows a comment list for one item, with pull-down refresh and pull-up loading handled by the
 * base fragment using the request from getRequestParem and rows parsed as CommentInfoBeanDataList
 * into the shared list. The relation value from the arguments decides two things: 1 enables the
 * bottom reply bar, and 0 shows a delete icon on every row. Text returned under request code 803
 * is published through CommentPresenter and answered by a full reload. A confirmed delete goes
 * through the same presenter and comes back in deleteCommentSuccess, which removes that row from
 * list and the adapter.
 */
package cn.com.jalmevan.usercenter.ayc.exp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBeanDataList;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.comment.ICommentConstract;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class UcAycExpCommentListFragment extends BasePullRecyclerViewFragment<CommentInfoBeanDataList, CommentInfoBean> implements ICommentConstract.IView {


    /**
     * Created in initRecylerView; publishing in onActivityResult and deleting from the row dialog
     * both go through it, so they rely on that method having run.
     */
    private ICommentConstract.IPresenter mCommentPresenter;
    private TextView mTvCommet;
    private ImageButton mIbShowEmoji;
    /**
     * Kept from getAdapter so deleteCommentSuccess can send the removal notice to the adapter that
     * is actually showing list.
     */
    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Id of the item whose comments are listed; it scopes the list request and is set as the
     * holder id of each new comment.
     */
    private String mHoldRefId;
    /**
     * Built on the first delete click and reused afterwards; each click gives it a freshly
     * inflated content view.
     */
    private MyDialog mDeleteDialog;
    private boolean isCanReply = false;
    /**
     * Also gates deleting: 0 lets the user delete any row. It stays 0 when no arguments are given,
     * which turns on delete icons for every row and leaves replying off.
     */
    private int mRelation;
    private String mTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHoldRefId = bundle.getString("key-string");
            mTitle = bundle.getString("key-title");
            mRelation = bundle.getInt("key-int");
        }

        // Only relation 1 enables replying; any other value, including the default 0, hides the
        // reply bar in initRecylerView.
        switch (mRelation) {
            case 1:
                isCanReply = true;
                break;
            default:
                isCanReply = false;
                break;
        }

    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            // The title comes straight from the arguments and is null when none were passed.
            topBanner.setCentre(null, mTitle, null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uc_ayc_fragment_exp_comment_list;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);

        mCommentPresenter = new CommentPresenter(this);
        if (isCanReply) {
            mTvCommet = (TextView) findViewById(R.id.tv_comment);
            mTvCommet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both reply controls call the same jump; the emoji button passes "EMOJI"
                    // instead of null as the second argument, which is the only difference between
                    // them.
                    JumpUtils.toCommentFragment(mActivity, null);
                }
            });
            mIbShowEmoji = (ImageButton) findViewById(R.id.ib_show_emoji);
            mIbShowEmoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toCommentFragment(mActivity, "EMOJI");
                }
            });
        } else {
            // Hiding the whole bar means the reply views are never looked up, so mTvCommet and
            // mIbShowEmoji stay null in this case.
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        }
    }

    @Override
    public BaseRecyclerViewAdapter<CommentInfoBean> getAdapter() {
        // The adapter is built over the base class's list, the same list that deleteCommentSuccess
        // edits, and is stored in mAdapter as it is returned.
        return mAdapter = new BaseRecyclerViewAdapter<CommentInfoBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // Every row uses the one comment layout, so a single view type is enough.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<CommentInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_item_exp_comment, parent, false)) {
                    @Override
                    public void bindData(final int position, Object o) {
                        // bindData receives an Object, so each row item is cast back to
                        // CommentInfoBean.
                        final CommentInfoBean bean = (CommentInfoBean) o;
                        setText(R.id.tvContent, bean.getContent());
                        UserLayout userLayout = (UserLayout) getView(R.id.userLayout);
                        userLayout.setUserData(bean);
                        // Visible when relation is 0 or the comment's user id equals
                        // Constant.userId; a null userId leaves only the relation test. For
                        // example, relation 2 with user "a" on a comment by "b" hides the icon,
                        // while relation 0 shows it for any author.
                        setVisible(R.id.ivDel, mRelation == 0 || (Constant.userId != null && Constant.userId.equals(bean.getUserId())));
                        setOnClickListener(R.id.ivDel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The same rule is checked again at click time, so a tap opens the
                                // dialog only if it still holds against the current
                                // Constant.userId.
                                if ((Constant.userId != null && Constant.userId.equals(bean.getUserId())) ||mRelation == 0){
                                    if (mDeleteDialog == null)
                                        mDeleteDialog = new MyDialog(getActivity(), false);
                                    // The confirm layout is inflated with a null parent and handed
                                    // to the shared dialog, so its buttons are bound again on
                                    // every click.
                                    View dialog = LayoutInflater.from(mActivity).inflate(R.layout.dialog_isdelete, null);
                                    TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
                                    TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                                    tvSure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The bean's current index in list is looked up at
                                            // click time and passed to the presenter.
                                            // deleteCommentSuccess later removes that index from list.
                                            int current = list.indexOf(bean);
                                            if (current >= 0) {
                                                mCommentPresenter.deleteComment(bean.getCommentId(), current);
                                            }
                                            // The dialog closes on confirm even when the bean is
                                            // no longer in list and no delete is sent.
                                            mDeleteDialog.dismiss();
                                        }
                                    });
                                    tvCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mDeleteDialog.dismiss();
                                        }
                                    });
                                    mDeleteDialog.showCenter(dialog);
                                }
                            }
                        });
                    }

                };
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and among them only request code 803; a null Intent
        // is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 803:
                    if (data != null) {
                        // The entered text is read from the "key-string" extra, the same key name
                        // used for the item id in the arguments.
                        String content = data.getStringExtra("key-string");
                        CommentAddBean commentAddBean = new CommentAddBean();
                        commentAddBean.setContent(content);
                        commentAddBean.setHolderRefId(mHoldRefId);
                        // When no user is logged in, an empty user id is sent rather than null.
                        commentAddBean.setUserId(Constant.userId == null ? "" : Constant.userId);
                        mCommentPresenter.publishComment(commentAddBean);
                    }
                    break;

            }
        }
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
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Every page request is built from mHoldRefId, so a null id from missing arguments goes
        // into the request as is.
        return CommunityRequestUtils.getCommentList(mHoldRefId);
    }

    @Override
    public Class<CommentInfoBeanDataList> getDataClass() {
        return CommentInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<CommentInfoBean> getOnItemClickListener() {
        // Row taps do nothing; only the delete icon inside a row reacts.
        return new OnRecyclerViewItemClickListener<CommentInfoBean>() {
            @Override
            public void onClick(int position, CommentInfoBean commentInfoBean) {

            }
        };
    }

    @Override
    public void publishCommentSuccess() {
        // The new comment is not added to list here; onRefresh is called to reload the list
        // instead.
        onRefresh();
    }

    @Override
    public void deleteCommentSuccess(int position) {
        // Removes by the index looked up when the delete was confirmed.
        list.remove(position);
        // Only the removed row is announced, so the rows after it shift up; the position must
        // still match list, which holds as long as list has not changed since the delete was
        // confirmed.
        mAdapter.notifyItemRemoved(position);
    }

    /**
     * Hot comments from the presenter are ignored in this list.
     */
    @Override
    public void showHotComment(List<CommentInfoBean> commentInfoBeanList) {

    }

    @Override
    public boolean isEstablish() {
        return false;
    }

    @Override
    public Handler getMainHandler() {
        return null;
    }
}
