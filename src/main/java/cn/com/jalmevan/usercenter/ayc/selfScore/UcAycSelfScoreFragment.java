/*
 * Shows a summary of four personal achievement sections and routes to each section's screen. The
 * AchievementInfoBean from the arguments feeds both the row texts and the data passed on: the
 * language list goes to the language list screen, and school, score and rank go to the score
 * screen. Each row text is replaced only when its data is present, so empty sections keep the
 * layout's text.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.AchievementInfoBean;
import cn.com.jalmevan.utils.JumpUtils;

public class UcAycSelfScoreFragment extends BaseLodingFragment {
    private AchievementInfoBean mData;
    private TextView tvLanguage;
    private TextView tvAuth;
    private TextView tvScore;
    private TextView tvLike;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With arguments present, the bean comes from "key-other"; without them, an empty bean
            // is made so the getters below have an object to call.
            mData = bundle.getParcelable("key-other");
        } else {
            mData = new AchievementInfoBean();
        }
    }

    @Override

    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_self_score;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        tvLanguage = (TextView) findViewById(R.id.tvLanguage);
        findViewById(R.id.rlLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language list from the bean is passed on as it is to the list screen.
                JumpUtils.toUcAycLanguageListActivity(mActivity, mData.getLanguage_info_bean());
            }
        });

        tvAuth = (TextView) findViewById(R.id.tvAuth);
        findViewById(R.id.rlAuth).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpUtils.toUcAycAuthListActivity(mActivity);
            }
        });

        tvScore = (TextView) findViewById(R.id.tvScore);
        findViewById(R.id.rlScore).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Score is turned into a string by concatenation before it is passed on.
                JumpUtils.toUcAycScoreAuthActivity(mActivity, mData.getSchool(), mData.getScore() + "", mData.getRank());
            }
        });

        tvLike = (TextView) findViewById(R.id.tvLike);
        findViewById(R.id.rlLike).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpUtils.toUcAycInterestListActivity(mActivity);
            }
        });


        // Null and empty lists both keep the default text; three entries give "已列出3项语言能力".
        if (null != mData.getLanguage_info_bean() && !mData.getLanguage_info_bean().isEmpty()) {
            tvLanguage.setText("已列出" + mData.getLanguage_info_bean().size() + "项语言能力");
        }

        if (null != mData.getQualification_bean() && !mData.getQualification_bean().isEmpty()) {
            tvAuth.setText("已列出" + mData.getQualification_bean().size() + "项资格认证");
        }

        // Only a score above zero counts as filled; zero or a negative score keeps the default
        // text.
        if (mData.getScore() > 0) {
            tvScore.setText("已填写成绩证明");
        }

        if (null != mData.getInterest() && !mData.getInterest().isEmpty()) {
            tvLike.setText("已添加" + mData.getInterest().size() + "项兴趣爱好");
        }
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void initToolBar() {
        if (null != topBanner) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "个人成绩", null);
            // Passes nulls for the right slot, giving it no text or click handler here.
            topBanner.setRight(null, null, null);
        }
    }
}
