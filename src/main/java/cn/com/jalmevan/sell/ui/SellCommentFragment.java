/*
 * Shows the comment list for one goods item in a pull-to-refresh list and lets the user post a
 * comment, reply to one, or delete their own. Taps on top-level items come through
 * getOnItemClickListener, and taps on nested replies come through onComment from the adapter.
 * Either path opens a delete dialog for the user's own comment, or stores reply_uid and comment_id
 * as the reply target. The commit button sends the trimmed text with that target through
 * SellCommentListHelper. The updata callback clears the target, reloads the list and closes the
 * wait dialog.
 */
package cn.com.jalmevan.sell.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.adapter.SellCommentRecylerAdapter;
import cn.com.jalmevan.sell.bean.Comments;
import cn.com.jalmevan.sell.bean.CommentsListData3;
import cn.com.jalmevan.sell.helper.SellCommentListHelper;
import cn.com.jalmevan.sell.interfaces.ICommentCallBack;
import cn.com.jalmevan.sell.interfaces.ISellCommentList;
import cn.com.jalmevan.common.util.SoftKeyboardUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class SellCommentFragment extends OldBasePullRecyclerViewFragment<SellCommentRecylerAdapter.ViewHolder,CommentsListData3 ,Comments.Comment> implements ICommentCallBack, ISellCommentList, View.OnClickListener {


    private EditText mCommentInputEditText;
    private Button mCommentCommitBtn;
    private SellCommentListHelper<SellCommentFragment> mSellCommentListHelper;
    private SellCommentRecylerAdapter mSellCommentRecylerAdapter;
    /**
     * Read from the "key-string" argument in onCreate, and stays null when there is no bundle; the
     * list request and sendComment both use it.
     */
    private String goods_id; //gid

    /**
     * Together with comment_id this is the reply target; both empty means the next commit posts a
     * top-level comment rather than a reply.
     */
    private String reply_uid = ""; //回复谁 uid
    private String comment_id = ""; //comment_id
    /**
     * index, child_index and type record which item was last tapped; setDefaultData puts them back
     * to -1, -1 and 0.
     */
    private int index = -1; //列表 item 索引
    private int child_index = -1; //子列表 item 索引
    private int type = 0; // 0 , 默认, 1 主列表, 2 子列表
    private MyDialog myDialog;




    @Override
    protected int getLayoutId() {
        return R.layout.sell_recyler_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCommentInputEditText = (EditText) findViewById(R.id.edit_comment_input);
        mCommentCommitBtn = (Button) findViewById(R.id.btn_comment_commit);
        mCommentCommitBtn.setOnClickListener(this);
        super.initView(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            goods_id = bundle.getString("key-string");
        }
        // Created in onCreate, so it exists before any click can reach onClick, onComment or the
        // delete dialog.
        mSellCommentListHelper = new SellCommentListHelper<>(this);
    }

    @Override
    protected String getPageName() {
        return "俺来卖-评论列表";
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.sell_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        topBanner.setBackColor(getResources().getColor(R.color.sell_yellow));
        topBanner.setCentreTextColor(getResources().getColor(R.color.black));
        setCenter("评论列表");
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
    public OnRecyclerViewItemClickListener<Comments.Comment> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<Comments.Comment>() {
            @Override
            public void onClick(int position, Comments.Comment comment) {
                if (comment != null) {
                    type = 1;
                    index = position;
                    LogUtils.d("====主列表====" + comment + "comment========" + comment.getUid() + "uid==" + Constant.userId);
                    // A comment by the logged-in user offers deletion; anyone else's becomes the
                    // reply target for the next commit, and the hint shows the nickname being
                    // answered.
                    if (Constant.userId.equals(comment.getUid())) {
                        showDeleteDiaLog(comment.getId());
                    } else {
                        reply_uid = comment.getUid();
                        comment_id = comment.getId();
                        //设置 hint
                        mCommentInputEditText.setHint("回复" + comment.getNickname() + ":");
                        mCommentInputEditText.requestFocus();
                        SoftKeyboardUtil.showInputMethod(mCommentInputEditText);
                    }
                }

            }
        };
    }

    @Override
    public OldBaseRecyclerViewAdapter<SellCommentRecylerAdapter.ViewHolder, Comments.Comment> getOldAdapter() {
        // Built once and kept, sharing the base class's list; this is passed as the
        // ICommentCallBack, so nested reply taps come back to onComment.
        if (mSellCommentRecylerAdapter == null) {
            mSellCommentRecylerAdapter = new SellCommentRecylerAdapter(getActivity(), list, this);
        }
        return mSellCommentRecylerAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getCommentList(0, 0, goods_id);
    }

    @Override
    public Class<CommentsListData3> getDataClass() {
        return CommentsListData3.class;
    }


    @Override
    public void updata() {
        // Clearing the reply target first means the next comment after a reply goes to the top
        // level unless another item is tapped; the wait dialog closed here is the one opened when
        // posting.
        setDefaultData();
        onAutoPullDown();
        dismissWaitDialog();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment_commit: {
                // A user who is not logged in is sent to login and nothing is posted, so the login
                // check comes before the content check.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                    return;
                }
                // Input is trimmed before the check, so "   " becomes "" and is rejected with a
                // toast.
                if (TextUtils.isEmpty(mCommentInputEditText.getText().toString().trim())) {
                    AlyToast.show("请输入评论内容");
                    return;
                }

                //评论内容 , 回复 uid, 回复评论 comment_id
                showWaitDialog("发表中");
                // reply_uid and comment_id are still empty here when no item was tapped since the
                // last reset, which makes this a plain comment.
                mSellCommentListHelper.sendComment(goods_id, mCommentInputEditText.getText().toString().trim(), reply_uid, comment_id);
                break;
            }
        }
    }

    @Override
    public void onComment(String nickName, String id, String replyUid, String commentId, int index, int childIndex) {
        type = 2;
        this.index = index;
        this.child_index = childIndex;
        Log.d("====子列表 ", "uid=" + Constant.userId + ",reply_uid2 = " + replyUid + ",comment_id2 =" + commentId+"nick_name2=="+nickName);
        // Ownership is judged by replyUid, so a nested item whose replyUid equals the current user
        // opens the delete dialog.
        if (Constant.userId.equals(replyUid)) {
            showDeleteDiaLog(id);
        } else {
            reply_uid = replyUid;
            comment_id = commentId;
            //设置 hint
            mCommentInputEditText.setHint("回复" + nickName + ":");
            mCommentInputEditText.requestFocus();
            SoftKeyboardUtil.showInputMethod(mCommentInputEditText);
        }

    }

    private void showDeleteDiaLog(final String comment_id) {
        // The dialog object is reused, but its content is inflated again on each call, so the
        // listeners always capture the comment_id of this call.
        if (myDialog == null)
            myDialog = new MyDialog(mActivity);
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_isdelete, null);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        tvContent.setText("要删除这条评论？");
        inflate.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes as soon as the delete is handed to the helper, without waiting
                // for its result.
                mSellCommentListHelper.delete(comment_id);
                myDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.showCenter(inflate);
    }

    /**
     * Puts the input back into the new top-level comment state: empty text, default hint and
     * keyboard hidden.
     */
    private void setDefaultData() {
        reply_uid = "";
        comment_id = "";
        type = 0;
        index = -1;
        child_index = -1;
        mCommentInputEditText.getText().clear();
        mCommentInputEditText.setHint("添加一条评论");
        SoftKeyboardUtil.hidenInputMethod(mActivity);

    }
}
