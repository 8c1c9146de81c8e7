/*
 * Acts as the student's experience hub: a profile header loaded from the server, plus rows that
 * open the collection, blog, task, resume and review screens. initView shows the content right
 * away with the header in its "no info" state, and onReloadData then fetches StudentIndexInfo and
 * fills in the header. The StudentInfo read from the arguments is only forwarded to the resume
 * screen. Tapping the header opens the user-info editor with request code 209, and an OK result
 * from it triggers onAutoRefresh so the header is loaded again.
 */
package cn.com.jalmevan.ayc.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.StudentIndexInfo;
import cn.com.jalmevan.ayc.model.user.StudentInfo;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyExperienceFragment extends BasePullAnyViewFragment implements View.OnClickListener {


    private View llUserInfo;
    private SimpleDraweeView ivUserHead;
    private ImageView ivUserAuth;
    private ImageView ivSex;
    private ImageView ivUserTag;
    private ImageView ivTdgTag;
    private ImageView ivUserLevel;
    private TextView tvName;
    private TextView tvSchoolName;
    private TextView tvNoInfo;
    private TextView tvResume;
    private TextView tvCollection;
    private TextView tvBlog;
    private TextView tvMyTask;
    private TextView tvReview;

    /**
     * A null or not-fully-filled profile shows the "no info" text and hides the sex icon. The
     * other header views are not cleared and keep whatever they showed before.
     */
    private void updateUserInfo(StudentIndexInfo info) {
        if (info == null || !info.isBaseFull()) {
            tvNoInfo.setVisibility(View.VISIBLE);
            ivSex.setVisibility(View.GONE);
        } else {
            tvNoInfo.setVisibility(View.GONE);
            ivSex.setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(ivUserHead, info.getAvatar());
            setVisible(ivUserAuth, info.isAuth());
            // Encodes sex as the icon's selected state, so which image is shown depends on the
            // view's drawable states.
            ivSex.setSelected(info.isBoy());
            setTextView(tvName, info.getName());
            setTextView(tvSchoolName, info.getSchool());
            setVisible(ivUserTag, info.isJdy());
            setVisible(ivTdgTag, info.isTdg());
            ivUserLevel.setImageResource(info.getLevelImage());
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setVisible(topBanner, true);
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the education screen, the back arrow here just finishes the fragment
                    // and sets no result.
                    finishFragment();
                }
            });
            topBanner.setCentre(0, "我的经历", null);
        }
    }

    private StudentInfo mStudentInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The StudentInfo is stored only to be passed on to MyResumeFragment, and it stays
            // null if there are no arguments.
            mStudentInfo = getArguments().getParcelable("key-bean");
        }
    }

    @Override
    protected int getLayoutById() {
        return R.layout.ayc_fragment_my_experience;
    }

    @Override
    protected void initView() {

        // Shows the content at once instead of a loading state, which matches firstShowLoding
        // returning false.
        showSuccessView();
        llUserInfo = findViewById(R.id.llUserInfo);
        llUserInfo.setOnClickListener(this);
        ivUserHead = (SimpleDraweeView) findViewById(R.id.ivUserHead);
        ivUserAuth = (ImageView) findViewById(R.id.ivUserAuth);
        ivSex = (ImageView) findViewById(R.id.ivSex);
        ivUserTag = (ImageView) findViewById(R.id.ivUserTag);
        ivTdgTag = (ImageView) findViewById(R.id.ivTdgTag);
        ivUserLevel = (ImageView) findViewById(R.id.ivUserLevel);
        tvName = (TextView) findViewById(R.id.tvName);
        tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);
        tvNoInfo = (TextView) findViewById(R.id.tvNoInfo);

        tvCollection = (TextView) findViewById(R.id.tvCollection);
        tvCollection.setOnClickListener(this);
        tvBlog = (TextView) findViewById(R.id.tvBlog);
        tvBlog.setOnClickListener(this);
        tvMyTask = (TextView) findViewById(R.id.tvMyTask);
        tvMyTask.setOnClickListener(this);
        tvResume = (TextView) findViewById(R.id.tvResume);
        tvResume.setOnClickListener(this);
        tvReview = (TextView) findViewById(R.id.tvReview);
        tvReview.setOnClickListener(this);
        // Puts the header into its "no info" state until requestUserInfo delivers data.
        updateUserInfo(null);

    }

    @Override
    public void onReloadData() {
        requestUserInfo();
    }

    private void requestUserInfo() {

        // onSuccess fills the header and then defers to the base listener. onEnd calls
        // onLoadFinish after super so the pull-to-refresh state is closed when the request ends.
        request(AycRequestParemUtils.getJianliUserInfo(), new BaseFragment.TagRequestListner<StudentIndexInfo>(StudentIndexInfo.class) {
            @Override
            public boolean onSuccess(StudentIndexInfo studentIndexInfo) throws Exception {
                updateUserInfo(studentIndexInfo);
                return super.onSuccess(studentIndexInfo);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                onLoadFinish();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llUserInfo:
                // The code 209 must match the check in onActivityResult for the header to refresh
                // after editing.
                JumpUtils.toAycCommonActivityForResult(mActivity, AycStudentUserInfoFragment.class.getName(), 209);
                break;
            case R.id.tvCollection:
                JumpUtils.toAycCommonActivity(mActivity, MyCollectionFragment.class.getName());
                break;
            case R.id.tvBlog:
                // The blog screen receives the current user's id under "key-string".
                bundle.putString("key-string", Constant.userId);
                JumpUtils.toAycCommonActivity(mActivity, bundle, AycBlogFragment.class.getName());
                break;
            case R.id.tvMyTask:
                JumpUtils.toAycCommonActivity(mActivity, MyTaskListFragmentParent.class.getName());
                break;
            case R.id.tvResume:
                // Passes the StudentInfo from the arguments to the resume screen under "key-bean",
                // and it may be null.
                Bundle bundle = new Bundle();
                bundle.putParcelable("key-bean", mStudentInfo);
                JumpUtils.toAycCommonActivity(mActivity, bundle, MyResumeFragment.class.getName());
                break;
            case R.id.tvReview:
                JumpUtils.toAycCommonActivity(mActivity, AycCommentFragment.class.getName());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from the user-info screen (code 209) reloads the profile, and all
        // other results are left to super.
        if (requestCode == 209 && resultCode == Activity.RESULT_OK) {
            onAutoRefresh();
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }
}
