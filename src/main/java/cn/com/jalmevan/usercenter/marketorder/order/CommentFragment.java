/*
 * Shows who an order's rating is for and lets the user submit a star rating with text. The order
 * id travels through the fragment arguments and is read back in onCreate. Two requests then use
 * it: loadUserInfo fetches the other party's profile to fill the header and role badges, and the
 * commit button posts the rating. A successful post returns RESULT_OK to the host activity and
 * closes the screen. onReloadData repeats only the profile request.
 */
package cn.com.jalmevan.usercenter.marketorder.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.user.OrderUserInfoBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class CommentFragment extends BaseLodingFragment {

    private ImageView mImgUserIcon;
    private TextView mTvUserName;
    private ImageView mImgUserSex;
    private TextView mTvEnconce;
    private RatingBar mRatingbar;
    private EditText mEditCommentInput;
    private TextView mTvGetScore;
    private TextView mTvCommit;


    private String mOrderId;

    /**
     * The argument key must match the one onCreate reads, or mOrderId stays null.
     */
    public static CommentFragment getInstance(String orderId) {
        Bundle bundle = new Bundle();
        CommentFragment commentFragment = new CommentFragment();
        bundle.putString("key-string", orderId);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are absent when the fragment is built without getInstance, leaving mOrderId
        // null for both requests.
        if (bundle != null) {
            mOrderId = bundle.getString("key-string");
        }
    }

    @Override
    public void initToolBar() {

        // The toolbar is only set up when the base class supplies a banner view.
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            setCenter("评  价");
        }
    }

    /**
     * Role badge images start hidden and are shown only when loadUserInfo finds the matching role
     * id.
     */
    private ImageView mImgCloud;
    private ImageView mImgEt;
    private ImageView mImgBf;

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

                // A rating below one star is rejected before any request; for example, 0 stars
                // shows a toast and returns.
                if (mRatingbar.getRating() < 1)
                {
                    AlyToast.show("最少一颗星");
                    return;
                }

                // The float rating is cast to int, which drops any fraction, so 3.5 would be sent
                // as 3.
                RequestParem param = RequestParemUtils.getCommentCommit(mOrderId, mEditCommentInput.getText().toString(), (int) mRatingbar.getRating());
                IonNetInterface.get().doRequest(param, new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        // The result is set before finishAll so the launching screen receives
                        // RESULT_OK.
                        getActivity().setResult(Activity.RESULT_OK);
                        finishAll();
                        return super.onSuccess(s);
                    }
                });
            }
        });
        mImgCloud = (ImageView) findViewById(R.id.img_cloud);
        mImgEt = (ImageView) findViewById(R.id.img_earthtemple);
        mImgBf = (ImageView) findViewById(R.id.img_bf);
        // The profile is requested only after every view is found, including the badges, because
        // its callback writes to all of them.
        loadUserInfo();
    }

    private void loadUserInfo() {

        RequestParem param = RequestParemUtils.getMarketOrderComment(mOrderId);
        IonNetInterface.get().doRequest(param, new LodingRequestListner<OrderUserInfoBean>(OrderUserInfoBean.class) {
            @Override
            public boolean onSuccess(OrderUserInfoBean orderUserInfoBean) throws Exception {
                mTvUserName.setText(orderUserInfoBean.getSenderName());
                mTvEnconce.setText(orderUserInfoBean.getEnounce());
                LoadImgUtils.loadImage(mImgUserIcon, R.drawable.find_photo, orderUserInfoBean.getAvatar());
                // The reward text shows the points value the server returns for this order.
                mTvGetScore.setText("评价后可获" + orderUserInfoBean.getPoints() + "蟠桃");
                // Each role id is checked on its own, so several badges can show at once; a reload
                // never hides a badge that is already shown.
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

    @Override
    public void onReloadData() {
        loadUserInfo();
    }
}
