/*
 * Collects a rejection reason of at most 30 characters for a request to join a class, and sends it
 * with the apply id through the presenter's reject call. newInstance packs the apply id and type
 * into the arguments, and onCreate reads them back. initSuccessView then wires the input, its
 * counter and the presenter. The toolbar's send button calls reject only when the trimmed text is
 * non-empty. Cancel leaves at once on empty input, and otherwise asks for confirmation through a
 * dialog that is created once and then reused.
 */
package cn.com.jalmevan.relation.notification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.relation.model.org.ClassInfoBean;
import cn.com.jalmevan.sell.view.MyEditText;
import cn.com.jalmevan.widget.dialog.CstDialog;

/**
 * 拒绝理由
 */
public class FriendRejectJoinClassFragment extends BaseLodingFragment implements FriendNotificationJoinClassDetailContract.IView {
    private FriendNotificationJoinClassDetailContract.IPresenter mPresenter;
    private String mApplyId;//通过applyId调拒绝接口
    /**
     * Read from "key-int" and only used as a constructor argument for the presenter in
     * initSuccessView.
     */
    private int mType;
    private MyEditText mEt;
    private TextView mTv;
    private CstDialog mDialogConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // These keys must match the ones written in newInstance; if there are no arguments,
            // both fields keep their defaults (null and 0).
            mApplyId = arguments.getString("key-string");
            mType = arguments.getInt("key-int");
        }
    }

    public static FriendRejectJoinClassFragment newInstance(String applyID, int type) {
        FriendRejectJoinClassFragment fragment = new FriendRejectJoinClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", applyID);
        bundle.putInt("key-int", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(null, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty or whitespace-only input leaves straight away, while typed text
                    // triggers a confirmation so the reason is not dropped silently.
                    if (mEt.getText() == null || TextUtils.isEmpty(mEt.getText().toString().trim())) {
                        mActivity.onBackPressed();
                    } else {
                        showConfirmDialog("是否确定取消");
                    }
                }
            });
            topBanner.setCentre(null, "拒绝申请", null);
            topBanner.setRight(null, "发送", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the trimmed text is sent, so "  busy " is sent as "busy"; blank input
                    // makes the button do nothing.
                    if (mEt.getText() != null && !TextUtils.isEmpty(mEt.getText().toString().trim())) {
                        mPresenter.reject(mApplyId, mEt.getText().toString().trim());
                    }
                }
            });
        }
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_reject_join_class;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mEt = findViewById(R.id.etContent);
        mTv = findViewById(R.id.tvContentNum);
        mEt.setTextView(mTv);
        // Caps the reason at 30 characters, and the counter is shown in mTv.
        mEt.setMaxLength(30);
        // The send listener uses mPresenter, so a click relies on this method having already run.
        mPresenter = new FriendNotificationJoinClassDetailPresenter(this, requestTag, mType);
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void showClassInfo(ClassInfoBean classInfoBean) {

    }

    @Override
    public void closeSelf() {
        // The contract's close callback finishes through finishAll rather than a single back
        // press.
        finishAll();
    }

    /**
     * The same dialog instance is reused, and it is shown only if it is not already visible, so
     * repeated taps do not show it twice.
     */
    public void showConfirmDialog(String msg) {
        createConfirmDialog(msg);
        if (!mDialogConfirm.isShowing()) {
            mDialogConfirm.show();
        }
    }

    private void createConfirmDialog(String msg) {
        // The dialog is built lazily on first use; later calls only replace its message.
        if (mDialogConfirm == null) {
            mDialogConfirm = new CstDialog(getActivity());

            mDialogConfirm.setSure("确定");
            mDialogConfirm.setTitleImitateIos("", msg);
            mDialogConfirm.setCancel("取消");
            mDialogConfirm.setCanceledOnTouchOutside(false);
            mDialogConfirm.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    // Confirming leaves the screen and discards the typed reason.
                    mActivity.onBackPressed();
                }

                @Override
                public void onClickCancel() {
                }
            });
        } else {
            mDialogConfirm.setTitleImitateIos("", msg);

        }
    }

    @Override
    protected String getPageName() {
        return "朋友-拒绝申请加入班级";
    }

}
