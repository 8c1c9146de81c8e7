/*
 * Shows the resume's personal achievements screen with four rows: languages, qualifications, score
 * proof and interests. Each row opens its own screen. Each start of the fragment reloads the blog
 * header for Constant.userId through the add presenter, and fillBlogData then replaces mData and
 * sets every row's summary. A row's label falls back to the layout's own text, saved in
 * initSuccessView, whenever its section is empty.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.add.UcAycAddContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.add.UcAycAddPresenter;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.AchievementInfoBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;

public class UcAycSelfScoreFragment extends BaseLodingFragment implements UcAycAddContract.IView {

    private UcAycAddContract.IPresenter mPresenter;

    /**
     * Starts from the arguments, or from an empty bean when there are none. Each fillBlogData
     * replaces it, so the click handlers read whatever was loaded last.
     */
    private AchievementInfoBean mData;
    private TextView tvLanguage;
    private TextView tvAuth;
    private TextView tvScore;
    private TextView tvLike;
    private CharSequence mDefaultLanguage;
    private CharSequence mDefaultAuth;
    private CharSequence mDefaultScore;
    private CharSequence mDefaultLike;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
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
        mPresenter = new UcAycAddPresenter(this, requestTag);
        tvLanguage = findViewById(R.id.tvLanguage);
        // The layout text is saved before any data arrives, so fillBlogData can restore it when
        // the section is empty.
        mDefaultLanguage = tvLanguage.getText();
        findViewById(R.id.rlLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language list is read when the row is clicked, so it reflects the latest
                // reload.
                JumpUtils.toUcAycLanguageListActivity(mActivity, mData.getLanguage_info_bean());
            }
        });
        tvAuth = findViewById(R.id.tvAuth);
        mDefaultAuth = tvAuth.getText();
        findViewById(R.id.rlAuth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toUcAycAuthListActivity(mActivity);
            }
        });
        tvScore = findViewById(R.id.tvScore);
        mDefaultScore = tvScore.getText();
        findViewById(R.id.rlScore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score is turned into a string by concatenation, so a score of 0 is passed as
                // "0".
                JumpUtils.toUcAycScoreAuthActivity(mActivity, mData.getSchool(), mData.getScore() + "", mData.getRank());
            }
        });
        tvLike = findViewById(R.id.tvLike);
        mDefaultLike = tvLike.getText();
        findViewById(R.id.rlLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toUcAycInterestListActivity(mActivity);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start refreshes the summaries after the user comes back from one of
        // the row screens.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        mPresenter.getBlogHeader(Constant.userId);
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
            topBanner.setCentre(null, "个人成绩", null);
            // The right slot gets no text and no click handler.
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void fillBlogData(BlogInfoBean blogInfoBean) {
        // mData is swapped before the labels are set, so each summary below reads the newly loaded
        // bean.
        mData = blogInfoBean.getAchievementInfoBean();
        // Each label shows a summary when data exists; an empty list or a score of 0 restores
        // the layout's default text.
        if (mData.getLanguage_info_bean() != null && !mData.getLanguage_info_bean().isEmpty()) {
            // The count is the list size; with three entries the label reads the prefix, then 3,
            // then the suffix.
            tvLanguage.setText("已列出" + mData.getLanguage_info_bean().size() + "项语言能力");
        } else {
            tvLanguage.setText(mDefaultLanguage);
        }
        if (mData.getQualification_bean() != null && !mData.getQualification_bean().isEmpty()) {
            tvAuth.setText("已列出" + mData.getQualification_bean().size() + "项资格认证");
        } else {
            tvAuth.setText(mDefaultAuth);
        }
        // Only a positive score counts as filled; 0 or below shows the default text.
        if (mData.getScore() > 0) {
            tvScore.setText("已填写成绩证明");
        } else {
            tvScore.setText(mDefaultScore);
        }
        if (mData.getInterest() != null && !mData.getInterest().isEmpty()) {
            tvLike.setText("已添加" + mData.getInterest().size() + "项兴趣爱好");
        } else {
            tvLike.setText(mDefaultLike);
        }
    }

    @Override
    public void fillPostData(int i) {

    }

    @Override
    public void closeSelf() {

    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "俺有才-我的简历-个人成绩";
    }
}
