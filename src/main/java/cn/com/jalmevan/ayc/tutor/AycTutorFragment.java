/*
 * Shows the tutor profile card, authentication state, published-task count and level badge for the
 * user in Constant.userId, all from one network request. loadData moves the base pull view through
 * loading, success or error states. On success it stores the response in mData, and showData fills
 * the views and attaches click handlers. Those handlers read mData when tapped, and some open
 * screens for a result; every result that comes back calls onAutoRefresh. Opening the
 * authentication screen first fetches full mentor info in toAuthFragment and passes its documents
 * along.
 */
package cn.com.jalmevan.ayc.tutor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.MentorIndexInfo;
import cn.com.jalmevan.ayc.model.user.MentorInfo;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @授课经验
 */
public class AycTutorFragment extends BasePullAnyViewFragment {


    /**
     * Tapping this row opens the first-to-tutor screen with request code 2.
     */
    private RelativeLayout mRlTutorInfo;
    private SimpleDraweeView mIvAvator;
    private TextView mTvName;
    private TextView mTvPosition;
    private TextView mTvCompany;
    /**
     * Authentication row; it only gets a click handler for statuses 0, 1 and 3.
     */
    private LinearLayout mLLToAuth;
    private TextView mTvAuth;
    private ImageView mIvAuth;
    private LinearLayout mLLPublish;
    /**
     * Badge over the publish row, shown or hidden by setPublishNumHint.
     */
    private TextView mTvPublishNum;
    private LinearLayout mLLReview;
    private ImageView mIvLevel;
    /**
     * Last successful response. It stays null until the first request succeeds, and the click
     * handlers read it when tapped, so they see the newest load.
     */
    private MentorIndexInfo mData;


    @Override
    protected int getLayoutById() {
        return R.layout.ayc_fragment_tutor_experience;
    }

    @Override
    protected void initView() {
        mRlTutorInfo = findViewById(R.id.rl_tutor_info);
        mIvAvator = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mTvPosition = findViewById(R.id.tv_position);
        mTvCompany = findViewById(R.id.tv_company);
        mIvLevel = findViewById(R.id.iv_level);
        mLLToAuth = findViewById(R.id.ll_to_auth);
        mTvAuth = findViewById(R.id.tv_auth);
        mIvAuth = findViewById(R.id.iv_to_auth);
        mLLPublish = findViewById(R.id.ll_publish);
        mTvPublishNum = findViewById(R.id.tv_publish_num);
        mLLReview = findViewById(R.id.ll_review);


    }

    @Override
    public void onReloadData() {
        // Retry path from the base view; it reissues the same request.
        loadData();
    }

    @Override
    public void initToolBar() {

        // The toolbar is set up only when topBanner exists. Back closes everything through
        // finishAll, and the right slot is cleared.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "师父经历", null);
            topBanner.setRight(null, null, null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.d("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        // Runs for both request codes used here (1 from the auth screen, 2 from the tutor info
        // row) and for any result code, so returning from either screen always calls
        // onAutoRefresh.
        onAutoRefresh();
    }

    private void loadData() {

        // Queries tutor experience for Constant.userId, tagged with requestTag.
        mNetInterface.doRequest(AycRequestParemUtils.getTutorExperience(Constant.userId),
                new RequestListner<MentorIndexInfo>(requestTag, MentorIndexInfo.class) {
                    @Override
                    public void onStart() {
                        super.onStart();

                        showLodingView();
                    }

                    @Override
                    public boolean onSuccess(MentorIndexInfo info) throws Exception {

                        // Stored before showData, which reads only mData.
                        mData = info;
                        showData();

                        return super.onSuccess(info);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {

                        // The view follows the final outcome: a failure after onStart ends on the
                        // error view. onLoadFinish runs in both cases.
                        if (e.isSuccess()) {
                            showSuccessView();
                        } else {
                            showErrorView();
                        }

                        onLoadFinish();

                        super.onEnd(e);
                    }
                });
    }

    private void showData() {
        LoadImgUtils.loadImageByType(mIvAvator, mData.getAvatar(), 1);
        mTvName.setText(mData.getName());
        mTvPosition.setText(mData.getPosition().getName());
        mTvCompany.setText(mData.getCompanyName());
        // Passes the current isIsAuth flag under key-boolean and false under key-other. Request
        // code 2 routes the return through onActivityResult.
        mRlTutorInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("key-boolean", mData.isIsAuth());
                bundle.putBoolean("key-other", false);
                JumpUtils.toAycCommonActivityForResult(mActivity, bundle, AycFirstToTutorFragment.class.getName(), 2);
            }
        });


        //0 未认证 1 审核中 2 已认证 3 需重新认证
        int authStatus = mData.getAuthStatus();
        // Statuses 0, 1 and 3 show the arrow and make the row call toAuthFragment. Status 2 hides
        // the arrow with INVISIBLE, so the row keeps its width, and attaches no handler. Other
        // values leave the label, arrow and handler as they were.
        switch (authStatus) {
            case 0:
                mTvAuth.setText("去认证");
                mIvAuth.setVisibility(View.VISIBLE);
                mLLToAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAuthFragment();
                    }
                });
                break;
            case 1:

                mTvAuth.setText("审核中");
                mIvAuth.setVisibility(View.VISIBLE);
                mLLToAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAuthFragment();
                    }
                });
                break;
            case 2:
                mTvAuth.setText("已认证");
                mIvAuth.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mTvAuth.setText("重新认证");
                mIvAuth.setVisibility(View.VISIBLE);
                mLLToAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAuthFragment();
                    }
                });

                break;
        }

        // The publish row always opens the task list, even when a zero count hides the badge.
        setPublishNumHint(mData.getTaskCount());
        mLLPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toAycCommonActivity(mActivity, AycMyPublishTaskFragment.class.getName());
            }
        });
        mLLReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JumpUtils.toAycCommonActivity(mActivity, AycTutorCommentFragment.class.getName());
            }
        });

        // Levels 101 to 105 map in order to the five badge images. Any other value keeps whatever
        // image the view already has.
        switch (mData.getLevel()) {

            case 101:
                mIvLevel.setImageResource(R.drawable.ayc_tutor_level1);
                break;
            case 102:
                mIvLevel.setImageResource(R.drawable.ayc_tutor_level2);
                break;
            case 103:
                mIvLevel.setImageResource(R.drawable.ayc_tutor_level3);
                break;
            case 104:
                mIvLevel.setImageResource(R.drawable.ayc_tutor_level4);
                break;
            case 105:
                mIvLevel.setImageResource(R.drawable.ayc_tutor_level5);
                break;

        }

    }

    /**
     * Fetches full mentor info through the shared IonNetInterface instance while a wait dialog
     * shows, then opens the authentication screen with request code 1.
     */
    private void toAuthFragment() {
        RequestParem requestParem = AycRequestParemUtils.getMentorInfo();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<MentorInfo>(requestParem, MentorInfo.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("");
            }

            @Override
            public boolean onSuccess(MentorInfo info) throws Exception {
                Bundle bundle = new Bundle();
                // key-int is always 2. The business licence and incumbency certificate are added
                // only when non-empty, so the next screen finds the keys missing rather than
                // holding empty strings.
                bundle.putInt("key-int", 2);
                if (!TextUtils.isEmpty(info.getCompany().getBusinessLicence())) {
                    bundle.putString("key-string", info.getCompany().getBusinessLicence());
                }
                if (!TextUtils.isEmpty(info.getIncumbencyCert())) {
                    bundle.putString("key-other", info.getIncumbencyCert());
                }
                JumpUtils.toAycCommonActivityForResult(mActivity, bundle, AycTutorAuthFragment.class.getName(), 1);

                return super.onSuccess(info);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Dismissed on both outcomes; only a failure shows the retry toast.
                dismissWaitDialog();


                if (!e.isSuccess()) {
                    AlyToast.show("请重试");
                }

                super.onEnd(e);
            }
        });
    }

    /**
     * Caps the badge at two digits: a count below 1 hides it, 1 to 99 shows the number, and 100 or
     * more shows 99. For example, 0 hides the badge, 42 shows 42 and 250 shows 99.
     */
    private void setPublishNumHint(int num) {
        if (num < 1) {
            mTvPublishNum.setVisibility(View.GONE);

        } else if (num < 100) {
            mTvPublishNum.setVisibility(View.VISIBLE);
            mTvPublishNum.setText(num + "");
        } else {
            mTvPublishNum.setVisibility(View.VISIBLE);
            mTvPublishNum.setText("99");
        }
    }
}
