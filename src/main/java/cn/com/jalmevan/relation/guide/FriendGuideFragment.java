/*
 * First guide page: the user picks a school, then moves on, skips or backs out, and the activity
 * result set here tells the caller which. initSuccessView wires the skip link, the school picker
 * and a Next button that stays disabled until a school comes back, then requests the hint text.
 * onActivityResult handles a chosen school and an organisation-and-year pair; the pair either
 * finishes the guide or opens the fourth page with its skip link hidden.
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

public class FriendGuideFragment extends BaseLodingFragment implements IFriendGuideCommonContract.IView {
    private Button mEtSchollName;
    private Button mBtnNext;
    private TextView mTvSkip;
    private TextView mTvHint;

    private IFriendGuideCommonContract.IPresenter mPresenter;
    /**
     * School from the picker; null until one arrives, and passed as-is to the second guide page.
     */
    private GuideBean mData;

    private boolean mType = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();
        if (extras != null) {
            // Without arguments the skip link stays active.
            mType = extras.getBoolean("key-boolean", true);
        }

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_guide;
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
                JumpUtils.toFriendGuideSelectSchoolActivity(mActivity, false);
            }
        });

        mBtnNext = (Button) findViewById(R.id.btnNext);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next does not call finishAll; it opens the second page and sets RESULT_OK,
                // leaving this page in place.
                JumpUtils.toFriendGuideTwoActivity(mActivity, mData);
                getActivity().setResult(Activity.RESULT_OK);

            }
        });
        // Stays disabled until onActivityResult receives a non-null school, so mData is set
        // whenever Next can be clicked.
        mBtnNext.setEnabled(false);
        mPresenter.getGuideHint();
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().setResult(Activity.RESULT_OK);
                    mActivity.onBackPressed();
                }
            });
        }
        removeTopbanner();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, leaves mData and the button
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == JumpUtils.REQUEST_CODE_FRIEND_GET_GUIDE_SCHOOL_LIST) {
                GuideBean selGuide = data.getParcelableExtra("key-other");
                mData = selGuide;
                // A null school leaves Next disabled and falls through to the college check
                // instead of returning.
                if (mData != null) {
                    mEtSchollName.setText(mData.getLabel());
                    mBtnNext.setEnabled(true);
                    return;
                }
            }
            if (requestCode == JumpUtils.REQUEST_CODE_FRIEND_GET_GUIDE_COLLEGE_LIST) {
                String org_id = "";
                String year = "";
                // A missing intent counts as an empty answer: both strings stay empty and the
                // guide finishes with RESULT_OK.
                if (data != null) {
                    org_id = data.getStringExtra("key-string");
                    year = data.getStringExtra("key-other");
                }
                if (TextUtils.isEmpty(org_id) || TextUtils.isEmpty(year)) {
                    getActivity().setResult(Activity.RESULT_OK);
                    finishAll();
                } else {
                    // 1 equals Activity.RESULT_FIRST_USER, so the caller can tell this outcome
                    // apart from RESULT_OK (-1) and RESULT_CANCELED (0); the fourth page then
                    // opens with false, which hides its skip link.
                    getActivity().setResult(1);
                    finishAll();
                    JumpUtils.toFriendGuideFourActivity(mActivity, year, org_id, false);
                }

                return;
            }
        }
    }

    @Override
    public void onReloadData() {
        mPresenter.getGuideHint();

    }

    @Override
    public void showGuideHint(String msg) {
        setTextView(mTvHint, msg);
    }


    @Override
    public boolean onFragmentBackPressd() {
        // The back key reports RESULT_CANCELED, whereas the toolbar arrow sets RESULT_OK before
        // calling onBackPressed.
        getActivity().setResult(Activity.RESULT_CANCELED);
        finishAll();
        return true;
    }

    @Override
    protected boolean firstShowLoding() {
        // Overrides the base default with false; the loading view instead appears from the
        // presenter's onStart when the hint request begins.
        return false;
    }

    @Override
    protected String getPageName() {
        return "引导页-学校";
    }
}
