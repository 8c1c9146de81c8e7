/*
 * Shows a checklist of profile sections, where each row sums up how much has been filled in and
 * opens an editor screen when tapped. The post count comes from the "key-int" argument at creation
 * and later from results with request code 1005. The blog data is reloaded through the presenter
 * on every onStart. The presenter shows the loading view, then calls fillBlogData, then shows the
 * success or error view. Each load re-attaches the row click listeners so that they capture the
 * newest bean.
 */
package cn.com.jalmevan.usercenter.ayc.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.usercenter.ayc.model.main.BlogInfoBean;
import cn.com.jalmevan.utils.JumpUtils;

public class UcAycAddFragment extends BaseLodingFragment implements IBeanTypes, UcAycAddContract.IView {
    private TextView tvContactMethod, tvJobLike, tvJobShow, tvSkill, tvWorkExp, tvProExp, tvEduExp, tvSelfScore, tvProducts;
    private UcAycAddContract.IPresenter mPresenter;
    /**
     * Number of posts shown in tvProducts, taken from the "key-int" argument and 0 when there are
     * no arguments.
     */
    private int mPostCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, and fillPostData shows 0 as an empty label.
            mPostCount = bundle.getInt("key-int");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_add;
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // onReloadData uses mPresenter without a null check, so this assignment has to happen
        // before the first onStart.
        mPresenter = new UcAycAddPresenter(this, requestTag);
        tvContactMethod = findViewById(R.id.tvContactMethod);
        tvJobLike = findViewById(R.id.tvJobLike);
        tvJobShow = findViewById(R.id.tvJobShow);
        tvSkill = findViewById(R.id.tvSkill);
        tvWorkExp = findViewById(R.id.tvWorkExp);
        tvProExp = findViewById(R.id.tvProExp);
        tvEduExp = findViewById(R.id.tvEduExp);
        tvSelfScore = findViewById(R.id.tvSelfScore);
        tvProducts = findViewById(R.id.tvProducts);
        // The posts row needs no blog data, so its listener is set here and not in fillBlogData.
        findViewById(R.id.llPost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toUcAycPostListActivity(mActivity);
            }
        });

        // Shows the count from the arguments before any network result; for example, key-int 3
        // shows "3".
        fillPostData(mPostCount);
    }

    @Override
    public void initToolBar() {
        // With no topBanner, the toolbar setup is skipped entirely.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "添加", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every onStart refreshes the summaries after the user comes back from one of
        // the editor screens these rows open.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        mPresenter.getBlogHeader(Constant.userId);
    }

    @Override
    public void fillBlogData(final BlogInfoBean data) {
        // Most labels are set only when data is present and are never reset, so after a reload
        // such a label keeps its old text if that item has been emptied; the work label is cleared.
        if (!TextUtils.isEmpty(data.getMobile())) {
            // Only the mobile number decides this label; the email and residence are just passed
            // on to the editor.
            tvContactMethod.setText("已添加");
        }
        // Each listener reads from the data captured by this call, so the editor opens with the
        // values from the latest load.
        findViewById(R.id.llContactMethod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toUcAycContactWayActivity(mActivity, data.getMobile(), data.getEmail(), data.getResidence());
            }
        });

        if (!TextUtils.isEmpty(data.getJob_title())) {
            tvJobLike.setText(data.getJob_title());
        }
        findViewById(R.id.llJoblike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toUcAycJobLikeActivity(mActivity, data.getJob_title(), data.getJob_type(), data.getExpect_salary(), data.getJob_city());
            }
        });

        if (data.getImages() != null && !data.getImages().isEmpty()) {
            // Example: three images give "已添加3张".
            tvJobShow.setText("已添加" + data.getImages().size() + "张");
        }
        findViewById(R.id.llJobShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row passes fixed ids from Constant, not values from the loaded bean.
                JumpUtils.toBlogAlbumDetailActivity(mActivity, Constant.JobpAlbumId,"职场展示", Constant.JobBlogId, Constant.userId);
            }
        });

        // The skill count comes from the bean's getCount, not from a list size; for example, a
        // count of 4 shows "已添加4项".
        if (data.getSkill_info_bean()!=null&&data.getSkill_info_bean().getCount() > 0) {
            tvSkill.setText("已添加" + data.getSkill_info_bean().getCount()+"项");
        }
        findViewById(R.id.llSkill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toUcAycSkillApproveListActivity(mActivity, 0);
            }
        });

        if (data.getWork_exp_bean() != null && !data.getWork_exp_bean().isEmpty()) {
            tvWorkExp.setText("已添加" + data.getWork_exp_bean().size()+"项");
        } else {
            tvWorkExp.setText("");
        }
        findViewById(R.id.llWorkExp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The work experience list is passed as it is, null included, to the list screen.
                JumpUtils.toUcAycExpListActivity(mActivity, data.getWork_exp_bean());
            }
        });

        if (data.getProject_exp_bean() != null && !data.getProject_exp_bean().isEmpty()) {
            tvProExp.setText("已添加" + data.getProject_exp_bean().size()+"项");
        }
        findViewById(R.id.llProjExp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toUcAycProjExpListActivity(mActivity, data.getProject_exp_bean());
            }
        });

        if (data.getEdu_exp_bean() != null && !data.getEdu_exp_bean().isEmpty()) {
            tvEduExp.setText("已添加" + data.getEdu_exp_bean().size()+"项");
        }
        findViewById(R.id.llEduExp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the work and project rows, the education list screen gets no data from
                // the bean.
                JumpUtils.toUcAycEduListActivity(mActivity);
            }
        });

        if(data.getAchievementInfoBean()!=null){
            // Counts how many of four achievement parts are filled: interests, the qualification
            // list, the language list and a positive score. Example: interests and score set with
            // both lists empty gives i = 2 and "已添加2项". With a null achievement bean the label is
            // not touched.
            int i=0;
            if(data.getAchievementInfoBean().getInterest()!=null&&!data.getAchievementInfoBean().getInterest().isEmpty()){
                i++;
            }
            if(data.getAchievementInfoBean().getQualification_bean()!=null && !data.getAchievementInfoBean().getQualification_bean().isEmpty()){
                i++;
            }
            if(data.getAchievementInfoBean().getLanguage_info_bean()!=null && !data.getAchievementInfoBean().getLanguage_info_bean().isEmpty()){
                i++;
            }
            if(data.getAchievementInfoBean().getScore()>0){
                i++;
            }
            tvSelfScore.setText("已添加" + i+"项");
        }
        findViewById(R.id.llSelfScore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The achievement bean is passed as it is, so the editor can receive null.
                JumpUtils.toUcAycSelfScoreActivity(mActivity, data.getAchievementInfoBean());
            }
        });
    }

    @Override
    public void fillPostData(int count) {
        // Zero or a negative count clears the label and does not show 0; a count of 5 shows "5".
        if (count > 0) {
            tvProducts.setText("" + count);
        } else {
            tvProducts.setText("");
        }
    }

    @Override
    public void closeSelf() {
        mActivity.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1005 with a result intent updates the count; a missing "key-int" extra
        // gives 0, which clears the label.
        if (requestCode == 1005 && data != null) {
            fillPostData(data.getIntExtra("key-int", 0));
        }
    }
}
