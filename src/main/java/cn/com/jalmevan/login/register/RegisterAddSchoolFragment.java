/*
 * Lets a newly registered user choose a school. Both the add image and the modify link open the
 * school selector. Its result supplies orgId and a label, and the presenter's getSchoolInfo then
 * leads to showSchoolInfo, which shows name and logo and enables the complete button. Complete
 * saves orgId through setNewSchool. setNewSchoolSuccess, like the skip action, closes all screens
 * with RESULT_OK.
 */
package cn.com.jalmevan.login.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

public class RegisterAddSchoolFragment extends BaseLodingFragment implements RegisterAddSchoolContract.IView {
    private RegisterAddSchoolContract.IPresenter mPresenter;
    private ImageView addSchoolIV;
    private TextView schoolText;
    private TextView modifySchool;
    private TextView goToApp;
    private String orgId;
    private GuideBean mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this view and the fragment's requestTag.
        mPresenter = new RegisterAddSchoolPresenter(this, requestTag);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("完善资料");
        setLeft(R.drawable.aly_icon_black_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null)
                    RegisterAddSchoolFragment.this.finishFragment();
            }
        });
        // Skip closes every screen with RESULT_OK without saving any school.
        setRight("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterAddSchoolFragment.this.finishAllWithResult(Activity.RESULT_OK);
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.login_fragment_add_school;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        addSchoolIV = (ImageView) findViewById(R.id.addSchoolIV);
        addSchoolIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFriendGuideSelectSchoolActivity(mActivity,false);
            }
        });
        goToApp = (TextView) findViewById(R.id.completeTV);
        goToApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setNewSchool(orgId);
            }
        });
        // Stays disabled until showSchoolInfo runs, so this button can call setNewSchool only
        // after a school has been picked and orgId set.
        goToApp.setEnabled(false);
        schoolText = (TextView) findViewById(R.id.schoolNameTV);
        modifySchool = (TextView) findViewById(R.id.modifySchool);
        // Opens the same selector as the add image; showSchoolInfo makes this link visible.
        modifySchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFriendGuideSelectSchoolActivity(mActivity, false);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start shows the content layout directly; nothing is loaded first.
        showSuccessView();
    }

    @Override
    public void setNewSchoolSuccess() {
        finishAllWithResult(Activity.RESULT_OK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled selection, keep the previous choice.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // school picked in the select-school screen
                case JumpUtils.REQUEST_CODE_FRIEND_GET_GUIDE_SCHOOL_LIST:
                    mData = data.getParcelableExtra("key-other");
                    // The label shows at once and is replaced by orgName when showSchoolInfo
                    // arrives.
                    if (mData != null) {
                        orgId = mData.getValue();
                        schoolText.setText(mData.getLabel());
                        mPresenter.getSchoolInfo(orgId);
                    }
                    break;
                    default:
                        break;
            }
        }
    }

    @Override
    public void showSchoolInfo(String orgName,String logo) {
        schoolText.setText(orgName);
        // Only from here on is a school confirmed, which enables complete and shows the modify
        // link.
        goToApp.setEnabled(true);
        modifySchool.setVisibility(View.VISIBLE);
        LoadImgUtils.loadImageWithThumb(addSchoolIV,logo);
    }
    @Override
    public void onReloadData() {

    }
}
