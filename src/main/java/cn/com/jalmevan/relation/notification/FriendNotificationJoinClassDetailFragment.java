/*
 * Shows one join application: the applicant, the target group and either approve/reject buttons or
 * a status hint. onCreate reads the application id and type, and initSuccessView binds the views.
 * It then creates the presenter with requestTag and that type and requests the info. The presenter
 * calls showClassInfo with the loaded bean, closeSelf after a successful decision, and the loading
 * and error views of the base class. Approving goes through the presenter directly. Rejecting
 * opens FriendRejectJoinClassFragment with the same id and type.
 */
package cn.com.jalmevan.relation.notification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.org.ClassInfoBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

public class FriendNotificationJoinClassDetailFragment extends BaseLodingFragment implements FriendNotificationJoinClassDetailContract.IView, IBeanTypes {

    private TextView mTvName;
    private TextView mTvSchool;
    private TextView mTvContent;
    private ImageView mIvAvatar;
    private ImageView mIvLogo;
    private Button mBtnYes;

    private LinearLayout mLLBtn;
    private TextView mTvHint;
    private String mApplyId;
    /**
     * Created in initSuccessView. Every use of it happens after that, through clicks or
     * onReloadData.
     */
    private FriendNotificationJoinClassDetailContract.IPresenter mPresenter;
    private int mType;
    private TextView mTvTitle;
    private Button mBtnNo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mApplyId = arguments.getString("key-string");
            // getInt without a default yields 0 for a missing key. The presenter only sends
            // requests for types 500 and 501, so with 0 nothing loads.
            mType = arguments.getInt("key-int");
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
            topBanner.setCentre(null, "群通知", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_notification_join_class_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        mIvAvatar = findViewById(R.id.circleImg);
        mIvLogo = findViewById(R.id.circleImg2);
        mTvName = findViewById(R.id.tvName);
        mTvTitle = findViewById(R.id.tvName2);
        mTvSchool = findViewById(R.id.tvSchool);
        mTvContent = findViewById(R.id.tvSchool2);

        mBtnNo = findViewById(R.id.btnNo);
        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is entered on the next screen; this fragment never calls the
                // presenter's reject itself.
                turnNextFragment(FriendRejectJoinClassFragment.newInstance(mApplyId, mType));
            }
        });

        mBtnYes = findViewById(R.id.btnYes);
        mBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the presenter calls closeSelf, which finishes the whole stack.
                mPresenter.pass(mApplyId);
            }
        });
        mLLBtn = findViewById(R.id.llBtn);
        mTvHint = findViewById(R.id.tvHint);
        // Must run before onReloadData on the next line, which uses the presenter. The requestTag
        // ties its requests to this fragment.
        mPresenter = new FriendNotificationJoinClassDetailPresenter(this, requestTag, mType);
        onReloadData();

    }

    @Override
    public void onReloadData() {
        mPresenter.getClassInfo(mApplyId);
    }

    @Override
    public void showClassInfo(final ClassInfoBean classInfoBean) {
        // A null bean or null user leaves every view unfilled and the buttons in their layout
        // state.
        if (classInfoBean != null) {
            final FUserBean user = classInfoBean.getUser();
            if (user != null) {
                LoadImgUtils.loadImAvatar(mIvAvatar, user.getAvatar(), user.getUserId());
                // The group logo goes through the avatar loader with a null user id.
                LoadImgUtils.loadImAvatar(mIvLogo, classInfoBean.getLogo(), null);

                mTvName.setText(user.getName());
                // mTvTitle receives the school name and mTvContent the class name, despite their
                // field names.
                mTvTitle.setText(classInfoBean.getSchoolName());
                mTvSchool.setText(user.getEntityName());
                mTvContent.setText(classInfoBean.getName());
                mIvAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The profile only opens for a non-empty user id. It is built from the id,
                        // name and entity name of the loaded user.
                        if (!TextUtils.isEmpty(user.getUserId())) {
                            UserBean3 userBean3 = new UserBean3();
                            userBean3.setUserId(user.getUserId());
                            userBean3.setName(user.getName());
                            userBean3.setEntityName(user.getEntityName());
                            JumpUtils.toOtherUserCenterActivity111(mActivity, userBean3);
                        }
                    }
                });
                // An unstarted audit shows the buttons. An accepted or rejected audit hides them
                // and shows a fixed hint. Any other status hides both.
                switch (classInfoBean.getStatus()) {
                    case AUDIT_NOT_STARTED:
                        mLLBtn.setVisibility(View.VISIBLE);
                        mTvHint.setVisibility(View.GONE);
                        break;
                    case AUDIT_ACCEPTED:
                        mLLBtn.setVisibility(View.GONE);
                        mTvHint.setVisibility(View.VISIBLE);
                        mTvHint.setText("已同意该申请");
                        break;
                    case AUDIT_REJECTED:
                        mLLBtn.setVisibility(View.GONE);
                        mTvHint.setVisibility(View.VISIBLE);
                        mTvHint.setText("已拒绝该申请");
                        break;
                    default:
                        mLLBtn.setVisibility(View.GONE);
                        mTvHint.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    @Override
    public void closeSelf() {
        // finishAll is used rather than a single back step, so the detail screen closes fully
        // after a decision.
        finishAll();
    }


    @Override
    protected String getPageName() {
        return "朋友-群通知-加入班级";
    }
}
