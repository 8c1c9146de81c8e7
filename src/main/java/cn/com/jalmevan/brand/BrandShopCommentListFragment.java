/*
 * Shows one shop's comments as a list that refreshes on pull-down and loads more on pull-up, with
 * an input box for posting. The base fragment fetches pages using getRequestParem, parses them as
 * BrandShopCommentData and fills the inherited list that the adapter shares. Tapping a comment
 * while logged out opens login. Tapping your own comment offers deletion, and tapping someone
 * else's makes it the reply target for the input box. Posting, deleting and praising go through
 * BrandShopCommentHelper, which reports back through the IBrandCommentView callbacks onAddComment,
 * onDelete and onPraise. Any add or delete sets a flag, so leaving the screen returns RESULT_OK to
 * the caller.
 */
package cn.com.jalmevan.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.brand.adapter.ShopCommentListAdapter;
import cn.com.jalmevan.brand.helper.BrandShopCommentHelper;
import cn.com.jalmevan.brand.viewinterface.IBrandCommentView;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.brand.BrandShopCommentBean;
import cn.com.jalmevan.model.brand.BrandShopCommentData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * <p>功能描述：品牌评论列表<br>
 */

public class BrandShopCommentListFragment
        extends OldBasePullRecyclerViewFragment<ShopCommentListAdapter.ViewHolder, BrandShopCommentData, BrandShopCommentBean>
        implements View.OnClickListener, IBrandCommentView {

    /**
     * Read from the "key-id" argument and used by the request, the adapter and every helper call;
     * it stays null when there are no arguments.
     */
    private String shopId;

    private EditText mCommentInputEditText;
    private Button mCommentCommitBtn;

    private ShopCommentListAdapter mCommentListAdapter;

    private BrandShopCommentHelper<BrandShopCommentListFragment> mShopCommentHelper;

    /**
     * Reply target: 0 and an empty name are the reset values. A tap on another user's comment
     * fills them in, and they are cleared after a post, after returning from login and after each
     * successful load.
     */
    private int targetId = 0;
    private String targetUserName = "";
    /**
     * Set once a comment is added or deleted, and never cleared; both the toolbar back button and
     * system back then report RESULT_OK.
     */
    private boolean isAddNewComment = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_shop_comment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            shopId = bundle.getString("key-id");
        }
        // Created before the list adapter is built in getOldAdapter, which passes this helper into
        // the adapter.
        mShopCommentHelper = new BrandShopCommentHelper<>(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Mirrors onFragmentBackPressd, so leaving by either route reports changes the same way.
        setLeft(R.drawable.icon_back,  new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (isAddNewComment) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
                finishFragment();
            }
        });
        setCenter("评论");
    }


    @Override
    protected void initView(Bundle bundle) {
        mCommentInputEditText = (EditText) findViewById(R.id.edit_comment_input);
        mCommentCommitBtn = (Button) findViewById(R.id.btn_comment_commit);
        mCommentCommitBtn.setOnClickListener(this);
        super.initView(bundle);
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
    public OldBaseRecyclerViewAdapter getOldAdapter() {
        // Kept in a field because the callbacks below call notifyDataSetChanged on it; it shares
        // the base list, so edits to list show after notifying.
        mCommentListAdapter = new ShopCommentListAdapter(mActivity, shopId, list, mShopCommentHelper);
        return mCommentListAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return BrandRequestParemUtils.getBrandShopCommentList(shopId);
    }

    @Override
    public Class<BrandShopCommentData> getDataClass() {
        return BrandShopCommentData.class;
    }


    @Override
    public OnRecyclerViewItemClickListener<BrandShopCommentBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<BrandShopCommentBean>() {
            @Override
            public void onClick(final int position, final BrandShopCommentBean brandShopCommentBean) {
                // Any tap while logged out only opens login; onActivityResult then reloads the
                // list once login succeeds.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                } else {
                    if (brandShopCommentBean != null) {
                        // The numeric user id becomes a string by concatenation so it can be
                        // compared with Constant.userId; for example, 42 becomes "42".
                        if (("" + brandShopCommentBean.getUserId()).equals(Constant.userId)) {
                            DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "",
                                    "确定删除该评论吗?", new DialogUtil.OnDialogCallBackListener() {
                                        @Override
                                        public void clickSure(Object object) {
                                            mShopCommentHelper.deleteComment(position, shopId, brandShopCommentBean);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                        } else {
                            // Turns the tapped comment into the reply target: the input is
                            // cleared, given an "@nickname" hint and focused, and the soft
                            // keyboard is toggled.
                            targetId = (brandShopCommentBean).getCommentId();
                            targetUserName = (brandShopCommentBean).getUserNickname();
                            mCommentInputEditText.setText("");
                            mCommentInputEditText.setHint("@"+targetUserName);
                            mCommentInputEditText.requestFocus();
                            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, the reply target and input are reset and the list is reloaded
        // for the logged-in user.
        if (requestCode == JumpUtils.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            targetId = 0;
            targetUserName = "";
            //获取添加成功码，刷新
            mCommentInputEditText.setHint("输入评论内容");
            mCommentInputEditText.setText("");
            onAutoPullDown();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment_commit:
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                    return;
                }
                // Text that is blank after trimming is rejected. Otherwise the trimmed text is
                // posted with position -1 and the current reply target.
                if (TextUtils.isEmpty(mCommentInputEditText.getText().toString().trim())) {
                    AlyToast.show("请输入评论内容");
                } else {
                    mShopCommentHelper.addShopComment(-1, shopId, targetId, targetUserName,
                            mCommentInputEditText.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 评论点赞回调
     *
     * @param position 位置数据修改
     * @param status   点赞(2)/取消点赞
     */
    @Override
    public void onPraise(int position, int status) {
        // Status 2 adds one like and any other status removes one, and the liked flag is flipped
        // in both cases; for example, a total of 5 becomes 6 on status 2. The position is used
        // without a range check.
        if (2 == status) {
            list.get(position).setLikeItTotal(list.get(position).getLikeItTotal() + 1);
        } else {
            list.get(position).setLikeItTotal(list.get(position).getLikeItTotal() - 1);
        }
        list.get(position).setLikeIt(!list.get(position).isLikeIt());
        mCommentListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete(int position) {
        // -1 or an index past the end is ignored; otherwise the row is removed and the change is
        // recorded for the back result.
        if (position == -1 || position >= list.size()) {
            return;
        }
        list.remove(position);
        mCommentListAdapter.notifyDataSetChanged();
        isAddNewComment = true;
    }

    @Override
    public void onAddComment(int position) {
        // A successful post resets the reply target and input, records the change and reloads the
        // list so the new comment appears.
        targetId = 0;
        targetUserName = "";
        //获取添加成功码，刷新
        mCommentInputEditText.setHint("输入评论内容");
        mCommentInputEditText.setText("");
        isAddNewComment = true;
        onAutoPullDown();
    }
    @Override
    protected void onSuccess(BrandShopCommentData responseBean) {
        super.onSuccess(responseBean);
        // Every successful load also clears the reply target and input, so a refresh discards a
        // reply that was being typed.
        targetId = 0;
        targetUserName = "";
        mCommentInputEditText.setHint("输入评论内容");
        mCommentInputEditText.setText("");
    }

    @Override
    public boolean onFragmentBackPressd() {
        // The result is set before the base class handles back, so the caller receives it when the
        // activity finishes.
        if (isAddNewComment) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        return super.onFragmentBackPressd();
    }
}
