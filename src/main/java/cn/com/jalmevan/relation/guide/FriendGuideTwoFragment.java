/*
 * Runs the guide step that picks a college within an already chosen school. The school comes in as
 * a GuideBean argument. Tapping the name button opens the college picker for that school, and its
 * result fills mData and enables Next. Next opens the year selection with the school id, college
 * value and school bean. A RESULT_OK under request code 701 is passed up unchanged and closes the
 * guide. A common presenter supplies the hint text.
 */
package cn.com.jalmevan.relation.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FriendGuideTwoFragment extends BaseLodingFragment implements IFriendGuideCommonContract.IView {
    private String mSchoolId;
    private TextView mTvSkip;
    private Button mEtSchollName;
    private Button mBtnNext;
    /**
     * College returned by the picker; it stays null until a result arrives.
     */
    private GuideBean mData;
    private GuideBean mSchoolData;
    private boolean mType = true;
    private TextView mTvHint;
    private IFriendGuideCommonContract.IPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The school bean sits under key-other, and its value becomes mSchoolId; without the
            // bean, mSchoolId stays null.
            mSchoolData = arguments.getParcelable("key-other");
            if (mSchoolData != null) {
                mSchoolId = mSchoolData.getValue();
            }
            mType = arguments.getBoolean("key-boolean", true);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_guide_two;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mPresenter = new FriendGuidePresenter(this, requestTag);
        mTvSkip = (TextView) findViewById(R.id.tvSkip);
        if (mType) {
            mTvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toBbsMayKnowUserFragment(mActivity, 1);
                    getActivity().setResult(Activity.RESULT_OK);
                    finishAll();
                }
            });
        } else {
            mTvSkip.setVisibility(View.INVISIBLE);
        }
        mTvHint = (TextView) findViewById(R.id.tvGuideHint);
        mEtSchollName = (Button) findViewById(R.id.etSchoolName);
        mEtSchollName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFriendGuideSelectCollegeActivity(mActivity, mSchoolId);
            }
        });
        mBtnNext = (Button) findViewById(R.id.btnNext);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no school argument mSchoolId is empty, so this branch shows the toast even
                // after a college has been picked.
                if (!TextUtils.isEmpty(mSchoolId) && mData != null && mSchoolData != null) {
                    JumpUtils.toFriendGuideSelectYearActivity(mActivity, mSchoolId, mData.getValue(), mSchoolData);
                } else {
                    AlyToast.show("请选择学校和学院");
                }
            }
        });
        mBtnNext.setEnabled(false);
        mPresenter.getGuideHint();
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
        }
        removeTopbanner();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The return here means a college result never reaches the 701 check below.
            if (requestCode == JumpUtils.REQUEST_CODE_FRIEND_GET_GUIDE_COLLEGE_LIST) {
                mData = data.getParcelableExtra("key-other");
                if (null != mData) {
                    mEtSchollName.setText(mData.getLabel());
                    mBtnNext.setEnabled(true);
                    return;
                }
            }
            // A RESULT_OK with code 701 forwards the returned intent as this screen's result, then
            // finishes the guide.
            if (requestCode == 701) {
                getActivity().setResult(Activity.RESULT_OK, data);
                finishAll();
            }
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {
        // Retry only fetches the hint text again.
        mPresenter.getGuideHint();
    }

    @Override
    protected String getPageName() {
        return "引导页-(第二页)院系";
    }

    @Override
    public void showGuideHint(String content) {
        setTextView(mTvHint, content);
    }
}
