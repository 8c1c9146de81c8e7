/*
 * Shows one certification request, identified by the certify id in the arguments, and lets the
 * viewer approve or reject it. initSuccessView binds the views and buttons, creates the presenter
 * and loads the request. The presenter calls showAuthInfo and then, for another user's request,
 * showContractName with the result of a contacts lookup. A successful approval or rejection ends
 * in closeSelf, which closes the whole flow.
 */
package cn.com.jalmevan.relation.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.auth.ReviewAuthMsgBean;

/**
 * 朋友 ~ 申请认证（审核认证）
 */
@Deprecated
public class FriendReviewAuthFragment extends BaseLodingFragment implements IBeanTypes, IFriendReviewAutuContract.IView {

    private TextView mTvName;
    private TextView mTvSchool;
    private TextView mTvCollege;
    private TextView mTvMajor;
    private TextView mTvClass;
    private TextView mTvPhone;
    private TextView mTvHint;
    private Button mBtnYes;
    private Button mBtnNo;

    /**
     * Null when no arguments were given; the value is passed unchanged to every presenter call.
     */
    private String mCertifyId;
    private IFriendReviewAutuContract.IPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            mCertifyId = data.getString("key-string");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back calls finishAll rather than only popping this fragment, the same exit
                    // closeSelf uses.
                    finishAll();
                }
            });
            topBanner.setCentre(null, "申请认证", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_review_auth;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mTvName = (TextView) findViewById(R.id.tvName);
        mTvSchool = (TextView) findViewById(R.id.tvSchool);
        mTvCollege = (TextView) findViewById(R.id.tvCollege);
        mTvMajor = (TextView) findViewById(R.id.tvMajor);
        mTvClass = (TextView) findViewById(R.id.tvClass);
        mTvPhone = (TextView) findViewById(R.id.tvPhone);
        mTvHint = (TextView) findViewById(R.id.tvHint);
        mBtnYes = (Button) findViewById(R.id.btnYes);
        // The button listeners read mPresenter, which is assigned only further down. This works
        // because clicks can only arrive after initSuccessView has returned.
        mBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.authYes(mCertifyId);
            }
        });
        mBtnNo = (Button) findViewById(R.id.btnNo);
        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.authNo(mCertifyId);
            }
        });
        // The presenter has to be created before onReloadData, which calls into it.
        mPresenter = new FriendReviewAuthPresenter(this, requestTag);
        onReloadData();
    }

    /**
     * Returns false so the base class does not start in its loading display; the presenter's
     * onStart shows the loading view once the request actually begins.
     */
    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {
        mPresenter.getAuthInfo(mCertifyId);
    }

    @Override
    public void showAuthInfo(final ReviewAuthMsgBean bean) {
        // Both buttons are hidden when certified is 2, or when the request belongs to the
        // signed-in user (Constant.userId). For example, certified 1 with another user's id leaves
        // both buttons visible, while certified 1 with the viewer's own id hides them.
        if (bean.getCertified() == 2) {
            mBtnYes.setVisibility(View.GONE);
            mBtnNo.setVisibility(View.GONE);
        } else {
            if (Constant.userId.equals(bean.getUserId())) {
                mBtnYes.setVisibility(View.GONE);
                mBtnNo.setVisibility(View.GONE);
            }
        }

        mTvName.setText(bean.getName());
        mTvPhone.setText(bean.getPhoneNumber());
        mTvSchool.setText(bean.getSchool());
        // Tapping the hint opens the dialer prefilled with the applicant's number. ACTION_DIAL
        // does not place the call, so the user still confirms it.
        mTvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getPhoneNumber()));
                // NEW_TASK lets the dialer start as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void closeSelf() {
        finishAll();
    }

    @Override
    public void showContractName(String name) {
        // A null or empty name means no contact matched, so the hint asks the user to call and
        // confirm. Otherwise the hint names the contact whose number matches.
        if (TextUtils.isEmpty(name)) {
            mTvHint.setText("拨打电话去确认是否本人");
        } else {
            mTvHint.setText("该手机号码与通讯录" + name + "的号码匹配");
        }
    }
}
