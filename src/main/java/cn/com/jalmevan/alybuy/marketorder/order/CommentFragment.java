/*
 * Shows the sender tied to an order and lets the user rate the order and submit a comment. The
 * order id arrives in the arguments under "key-string" and is read in onCreate, before any request
 * uses it. initSuccessView binds the views, wires the submit button and then calls loadUserInfo,
 * which fills in the name, text, avatar, points line and role badges from the server reply.
 * Submitting sends the id, the typed text and the star count. On success the hosting activity gets
 * RESULT_OK and finishAll is called.
 */
package cn.com.jalmevan.alybuy.marketorder.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.user.OrderUserInfoBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 评价界面
 *
 */
public class CommentFragment extends BaseLodingFragment {

    private TextView mTvUserName, mTvEnconce, mTvGetScore, mTvCommit;
    private ImageView mImgUserIcon, mImgUserSex, mImgCloud, mImgEt, mImgBf;
    private RatingBar mRatingbar;
    private EditText mEditCommentInput;
    /**
     * Order id used by both the info request and the submit request. It stays null when no
     * arguments were set.
     */
    private String mOrderId;

    /**
     * Factory that stores the order id under the same "key-string" key that onCreate reads back.
     */
    public static CommentFragment getInstance(String orderId) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mOrderId = mBundle.getString("key-string");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow calls finishFragment, and no result is set on this path,
                    // unlike a successful submit.
                    finishFragment();
                }
            });
            setCenter("评  价");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.comment_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mImgUserIcon = (ImageView) findViewById(R.id.img_user_icon);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mImgUserSex = (ImageView) findViewById(R.id.img_user_sex);
        mTvEnconce = (TextView) findViewById(R.id.tv_user_detail);
        mRatingbar = (RatingBar) findViewById(R.id.ratingbar);
        mEditCommentInput = (EditText) findViewById(R.id.edit_comment_input);
        mTvGetScore = (TextView) findViewById(R.id.tv_get_score);
        mTvCommit = (TextView) findViewById(R.id.tv_commit_content);
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ratings below one star are rejected here with a toast, and no request is sent.
                if (mRatingbar.getRating() < 1) {
                    AlyToast.show("最少一颗星");
                } else {
                    // The float rating is truncated to an int, so 3.5 stars would be sent as 3.
                    RequestParem param = RequestParemUtils.getCommentCommit(mOrderId
                            , mEditCommentInput.getText().toString(), (int) mRatingbar.getRating());
                    IonNetInterface.get().doRequest(param, new RequestListner<String>(requestTag, String.class) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showWaitDialog("加载中");
                        }

                        @Override
                        public boolean onSuccess(String res) throws Exception {
                            // Marks success for whatever started the hosting activity for a
                            // result.
                            getActivity().setResult(Activity.RESULT_OK);
                            finishAll();
                            return super.onSuccess(res);
                        }

                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            super.onEnd(resultMessage);
                            // Closes the dialog opened in onStart and toasts the message carried
                            // by the result.
                            dismissWaitDialog();
                            AlyToast.show(resultMessage.getMessage());
                        }
                    });
                }
            }
        });
        mImgCloud = (ImageView) findViewById(R.id.img_cloud);
        mImgEt = (ImageView) findViewById(R.id.img_earthtemple);
        mImgBf = (ImageView) findViewById(R.id.img_bf);
        // Every view must be bound before this call, because the success callback writes into
        // them.
        loadUserInfo();
    }

    private void loadUserInfo() {
        RequestParem param = RequestParemUtils.getMarketOrderComment(mOrderId);
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<OrderUserInfoBean>(OrderUserInfoBean.class) {
            @Override
            public boolean onSuccess(final OrderUserInfoBean orderUserInfoBean) throws Exception {
                mTvUserName.setText(orderUserInfoBean.getSenderName());
                mTvEnconce.setText(orderUserInfoBean.getEnounce());
                LoadImgUtils.loadAvatar(mImgUserIcon, orderUserInfoBean.getAvatar(), orderUserInfoBean.getUid());
                mImgUserIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a uid there is no user centre to open, so a warning toast is
                        // shown instead of the jump.
                        if (TextUtils.isEmpty(orderUserInfoBean.getUid())) {
                            AlyToast.showWarningToast("不能获取筋斗云信息");
                        } else {
                            JumpUtils.toOtherUserCenterActivity111(mActivity, orderUserInfoBean.getUid());
                        }
                    }
                });
                // For example, points of 20 are shown as 评价后可获20蟠桃.
                mTvGetScore.setText("评价后可获" + orderUserInfoBean.getPoints() + "蟠桃");
                // Each role id found in getRoleIds() reveals one badge. These checks only make
                // badges visible and never hide them.
                if (orderUserInfoBean.getRoleIds().contains("2")) {
                    mImgCloud.setVisibility(View.VISIBLE);
                }
                if (orderUserInfoBean.getRoleIds().contains("3")) {
                    mImgEt.setVisibility(View.VISIBLE);
                }
                if (orderUserInfoBean.getRoleIds().contains("8")) {
                    mImgBf.setVisibility(View.VISIBLE);
                }
                return super.onSuccess(orderUserInfoBean);
            }
        });
    }

    /**
     * This is the reload hook. It repeats loadUserInfo with the same mOrderId.
     */
    @Override
    public void onReloadData() {
        loadUserInfo();
    }
}
