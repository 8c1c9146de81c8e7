/*
 * Screen with one row per profile section, each showing a short summary label and opening that
 * section's editor when tapped. The post count comes from the "key-int" argument at creation, and
 * later from an activity result. All other labels come from fillBlogData, which the presenter
 * calls after loading BlogInfoBean for Constant.userId. The presenter is created in
 * initSuccessView, and onStart reloads on every start, so the labels are refreshed when the user
 * comes back to the screen. Each fillBlogData rebinds the row click handlers, so they capture the
 * latest bean.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.ApplyInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.utils.JumpUtils;

public class UcAycAddFragment extends BaseLodingFragment implements IBeanTypes, UcAycAddContract.IView {
    private TextView tvContactMethod;
    private TextView tvJobLike;
    private TextView tvJobShow;
    private TextView tvSkill;
    private TextView tvWorkExp;
    private TextView tvProExp;
    private TextView tvEduExp;
    private TextView tvSelfScore;
    private TextView tvProducts;
    /**
     * This is the count shown in tvProducts, seeded from the "key-int" argument and replaced by a
     * matching activity result.
     */
    private int mPostCount;
    private UcAycAddContract.IPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 when the key is absent, and fillPostData shows 0 as an empty label.
            mPostCount = bundle.getInt("key-int");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_add;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // requestTag is handed on as the tag of the presenter's request listener.
        mPresenter = new UcAycAddPresenter(this, requestTag);

        tvContactMethod = (TextView) findViewById(R.id.tvContactMethod);
        tvJobLike = (TextView) findViewById(R.id.tvJobLike);
        tvJobShow = (TextView) findViewById(R.id.tvJobShow);
        tvSkill = (TextView) findViewById(R.id.tvSkill);
        tvWorkExp = (TextView) findViewById(R.id.tvWorkExp);
        tvProExp = (TextView) findViewById(R.id.tvProExp);
        tvEduExp = (TextView) findViewById(R.id.tvEduExp);
        tvSelfScore = (TextView) findViewById(R.id.tvSelfScore);
        tvProducts = (TextView) findViewById(R.id.tvProducts);

        findViewById(R.id.llPost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toUcAycPostListActivity(mActivity);
            }
        });

        // Shows the argument count right away, without waiting for any request.
        fillPostData(mPostCount);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading here rather than once refreshes every section label each time the fragment
        // starts again, e.g. after returning from an editor.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // mPresenter must already exist here; it is created in initSuccessView.
        mPresenter.getBlogHeader(Constant.userId);
    }

    /**
     * data is dereferenced without a check, so the presenter must not pass null. Labels are
     * cleared on the empty path, so no stale "added" text remains after a section is emptied.
     */
    @Override
    public void fillBlogData(final BlogInfoBean data) {

        //联系方式
        if(!TextUtils.isEmpty(data.getMobile())){
            tvContactMethod.setText("已添加");
        } else {
            tvContactMethod.setText("");
        }
        // The contact editor receives the mobile, email and residence from the captured bean,
        // though only the mobile decides the label above.
        findViewById(R.id.llContactMethod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toUcAycContactWayActivity(mActivity, data.getMobile(),
                        data.getEmail(), data.getResidence());
            }
        });

        //求职意向
        if (data.getApply_info_bean() == null || data.getApply_info_bean().getList() == null || data.getApply_info_bean().getList().isEmpty()) {
            tvJobLike.setText("");
        } else {
            // Only the first intention's title is shown; with three entries, the other two are not
            // reflected in the label.
            tvJobLike.setText(data.getApply_info_bean().getList().get(0).getJobTitle());
        }
        findViewById(R.id.llJoblike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toUcAycJobLikeListActivity(mActivity);
            }
        });

        //作品展示
        if (data.getImages() != null && !data.getImages().isEmpty()) {
            // For example, four images give "已添加4张".
            tvJobShow.setText("已添加" + data.getImages().size() + "张");
        } else {
            tvJobShow.setText("");
        }
        findViewById(R.id.llJobShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album screen is opened with global Constant ids, not with values from the
                // bean.
                JumpUtils.toBlogAlbumDetailActivity(mActivity, Constant.JobpAlbumId,"职场展示", Constant.JobBlogId, Constant.userId);
            }
        });

    //专业技能
        if (data.getSkill_info_bean() != null && data.getSkill_info_bean().getCount() > 0) {
            // Uses the skill bean's count field rather than a list size: a count of 3 shows
            // "已添加3项", and a count of 0 or less clears the label.
            tvSkill.setText("已添加" + data.getSkill_info_bean().getCount() + "项");
        } else {
            tvSkill.setText("");
        }
        findViewById(R.id.llSkill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toUcAycSkillApproveListActivity(mActivity, 0);
            }
        });

    //工作经验
        if (data.getWork_exp_bean() != null && !data.getWork_exp_bean().isEmpty()) {
            tvWorkExp.setText("已添加" + data.getWork_exp_bean().size() + "项");
        } else {
            tvWorkExp.setText("");
        }
        findViewById(R.id.llWorkExp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean's list as is, which can be null since the check above allows it.
                JumpUtils.toUcAycExpListActivity(mActivity, data.getWork_exp_bean());
            }
        });

    //项目经验
        if (data.getProject_exp_bean() != null && !data.getProject_exp_bean().isEmpty()) {
            tvProExp.setText("已添加" + data.getProject_exp_bean().size() + "项");
        } else {
            tvProExp.setText("");
        }
        findViewById(R.id.llProjExp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with work experience, the list passed on may be null.
                JumpUtils.toUcAycProjExpListActivity(mActivity, data.getProject_exp_bean());
            }
        });

        //教育经历
        if (data.getEdu_exp_bean() != null && !data.getEdu_exp_bean().isEmpty()) {
            tvEduExp.setText("已添加" + data.getEdu_exp_bean().size() + "项");
        } else {
            tvEduExp.setText("");
        }
        findViewById(R.id.llEduExp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the work and project rows, the education editor receives no list from the
                // bean.
                JumpUtils.toUcAycEduListActivity(mActivity);
            }
        });

    //自我评价
        if (data.getAchievementInfoBean() != null) {
            // Counts how many of the four self-assessment parts are present, for example interests
            // and a score above 0 give "已添加2项". This label is cleared when the bean is null.
            int counts = 0;
            if (data.getAchievementInfoBean().getInterest() != null && !data.getAchievementInfoBean().getInterest().isEmpty()) {
                counts++;
            }
            if (data.getAchievementInfoBean().getQualification_bean() != null && !data.getAchievementInfoBean().getQualification_bean().isEmpty()) {
                counts++;
            }
            if (data.getAchievementInfoBean().getLanguage_info_bean() != null && !data.getAchievementInfoBean().getLanguage_info_bean().isEmpty()) {
                counts++;
            }
            // Only a score above 0.0 counts; 0.0 or below adds nothing.
            if (data.getAchievementInfoBean().getScore() > 0.0) {
                counts++;
            }

            // Once the bean exists, the label always carries a number, so a bean with all four
            // parts missing shows "已添加0项" rather than an empty label.
            tvSelfScore.setText("已添加" + counts + "项");
        } else {
            tvSelfScore.setText("");
        }
        findViewById(R.id.llSelfScore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is passed even when it is null.
                JumpUtils.toUcAycSelfScoreActivity(mActivity, data.getAchievementInfoBean());
            }
        });
    }

    @Override
    public void fillPostData(int datasSize) {
        // Zero or a negative count clears the label; 5 shows "5".
        if (datasSize > 0) {
            tvProducts.setText(datasSize + "");
        } else {
            tvProducts.setText("");
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void initToolBar() {
        // The toolbar is set up only when the base class supplies topBanner.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "添加", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void closeSelf() {
        mActivity.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying REQUEST_CODE_UA_ZUOPINJI and an intent update the count; a missing
        // "key-int" extra reads as 0 and clears the label.
        if (requestCode == JumpUtils.REQUEST_CODE_UA_ZUOPINJI && data != null) {
            fillPostData(data.getIntExtra("key-int", 0));
        }

    }

    @Override
        protected String getPageName() {
            return "俺有才-我的简历-添加简历内容";
        }

    }
