/*
 * Lets the user choose between all content (selectType 0) and content of their own school
 * (selectType 1), and hands the choice back to the opener under the same key-int key it was
 * started with. The current choice comes in through the arguments and is highlighted by setData. A
 * tap on the other option closes the screen with the new value. The own-school option first needs
 * a login and a user record with a non-empty entity id; otherwise the user is sent to login or
 * shown a dialog that leads to editing their profile.
 */
package cn.com.jalmevan.community.newVersion.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;

public class AppDiscoverSchoolSelectFragment extends BaseLodingFragment {

    private TextView mAllSchoolTV;
    private TextView mMySchoolTV;
    private int selectType;//0：全院所有内容  1：我爱的院内容

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments selectType stays 0, so the all-content option is shown as selected.
        if (getArguments() != null) {
            selectType = getArguments().getInt("key-int");
        }
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        setCenter("我要看哪些学校内容");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.bbs_fragment_school_select;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mAllSchoolTV = findViewById(R.id.tv_all_school);
        mMySchoolTV = findViewById(R.id.tv_my_school);
        mAllSchoolTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the option that is already selected does nothing; only a real change
                // closes the screen.
                if (selectType != 0) {
                    selectType = 0;
                    backWithData(selectType);
                }
            }
        });
        mMySchoolTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: no login goes to the login screen, a login without an
                // entity id gets the dialog, and only then is the choice returned. The screen
                // stays open in the first two cases.
                if (selectType == 0) {
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(mActivity);
                    } else if (UserInfoSettingUtils.getUserBean3() == null || TextUtils.isEmpty(UserInfoSettingUtils.getUserBean3().getEntityId())) {
                        showClubFeeDialog();
                    } else {
                        selectType = 1;
                        backWithData(selectType);
                    }

                }
            }
        });

        requestTypeList();

    }

    CstDialog mClubFeeDialog;

    private void showClubFeeDialog() {
        // The dialog is created once and reused; its texts and listener are set again on each
        // show.
        if (mClubFeeDialog == null) {
            mClubFeeDialog = new CstDialog(getActivity());
        }
        mClubFeeDialog.setTitleImitateIos("您还没有加入任何学校哦~", "");
        mClubFeeDialog.setSure("添加学校");
        mClubFeeDialog.setCancel("取消");
        mClubFeeDialog.setCanceledOnTouchOutside(true);
        mClubFeeDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                    JumpUtils.toModifyUserInfoFragment(mActivity);
                }
            }
        });
        mClubFeeDialog.show();
    }


    @Override
    public void onReloadData() {
        requestTypeList();
    }

    /**
     * Nothing is fetched: the view is drawn from selectType alone, which is why a reload just
     * repeats this.
     */
    private void requestTypeList() {
        setData();
        showSuccessView();
    }

    private void setData() {
        // The selected option gets the highlight color and a check mark on its right, and the
        // other is reset, so only one ever shows as chosen.
        if (selectType == 0) {
            mAllSchoolTV.setTextColor(Color.parseColor("#FEDA00"));
            mMySchoolTV.setTextColor(Color.parseColor("#333333"));
            NoNullUtils.setTextViewDrawableRight(mActivity, mAllSchoolTV, R.drawable.ayc_yellow_checked);
            NoNullUtils.removeTextViewDrawable(mMySchoolTV);
        } else {
            mMySchoolTV.setTextColor(Color.parseColor("#FEDA00"));
            mAllSchoolTV.setTextColor(Color.parseColor("#333333"));
            NoNullUtils.setTextViewDrawableRight(mActivity, mMySchoolTV, R.drawable.ayc_yellow_checked);
            NoNullUtils.removeTextViewDrawable(mAllSchoolTV);

        }
    }

    private void backWithData(int selectType) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", selectType);
        finishAllWithResult(bundle);
    }
}
