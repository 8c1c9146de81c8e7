/*
 * Provides a screen for adding a grade under the organization whose id arrives in the "key-string"
 * argument. The user picks a degree and an entry year from bottom wheel dialogs. The lists are
 * kept in mGuideBeanList and mYearList, and the isSelected flag on each GuideBean records the
 * choice, with no separate index. FriendGuideThreePresenter fills the lists through showDegreeList
 * and showResultList. FriendCreateGradePresenter submits the chosen values and, on success, calls
 * closeSelf and then jump2Org.
 */
package cn.com.jalmevan.relation.createGrade;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.relation.guide.FriendGuideThreePresenter;
import cn.com.jalmevan.relation.guide.IFriendGuideThreeContract;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.ScrollerNumberPicker;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建年级
 */
public class FriendCreateGradeFragment extends BaseLodingFragment implements IFriendGuideThreeContract.IView, View.OnClickListener, IFriendCreateGradeContract.IView {
    private TextView mTvIdentity;
    private TextView mTvYear;
    private TextView mTvCreate;
    private FriendGuideThreePresenter mFriendGuideThreePresenter;
    //学历列表
    private List<GuideBean> mGuideBeanList = new ArrayList<>();
    //入学年份列表
    private List<GuideBean> mYearList = new ArrayList<>();
    private String mOrgId;
    private MyDialog mIdentityDialog;
    private MyDialog mYearDialog;
    private IFriendCreateGradeContract.IPresenter mPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle){
            // mOrgId stays null when no arguments are set, and it is passed on unchanged to
            // createGrade.
            mOrgId = bundle.getString("key-string");
        }
    }


    @Override
    public void initToolBar() {
        setCenter("添加年级");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_create_grade;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mTvIdentity = (TextView) findViewById(R.id.tv_identity);
        mTvYear = (TextView) findViewById(R.id.tv_year);
        mTvCreate = (TextView) findViewById(R.id.tv_create);
        mTvIdentity.setOnClickListener(this);
        mTvYear.setOnClickListener(this);
        mTvCreate.setOnClickListener(this);
        // Both presenters share this fragment's requestTag.
        mFriendGuideThreePresenter = new FriendGuideThreePresenter(this, requestTag);
        //获取年份列表
        mFriendGuideThreePresenter.getYearList("");
        mPresenter = new FriendCreateGradePresenter(this, requestTag);
    }

    @Override
    protected String getPageName() {
        return "朋友-添加年级";
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_identity) {//身份
            // The dialog object is reused, but a fresh picker view is inflated on each click, so
            // it always reflects the current list.
            if (mIdentityDialog == null) {
                mIdentityDialog = new MyDialog(mActivity);
            }
            View config = View.inflate(mActivity, R.layout.friend_select_dialog, null);
            final ScrollerNumberPicker scrollerNumberPicker = config.findViewById(R.id.snp);

            scrollerNumberPicker.setDataBean(mGuideBeanList);
            //设置选中索引
            for (int i = 0; i < mGuideBeanList.size(); i++) {
                GuideBean dialogBean = mGuideBeanList.get(i);
                // setDefault runs for every flagged item, so if several are flagged the last one
                // wins; with none flagged, no default is set.
                if (dialogBean.isSelected()) {
                    scrollerNumberPicker.setDefault(i);
                }
            }

            TextView tv = config.findViewById(R.id.tv_title);
            tv.setText("选择学历");
            config.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every flag and then setting only the picker's index keeps at most
                    // one item selected. For example, picking index 2 of four items leaves only
                    // item 2 flagged.
                    for (int i = 0; i < mGuideBeanList.size(); i++) {
                        mGuideBeanList.get(i).setSelected(false);
                        if (i == scrollerNumberPicker.getSelected()) {
                            mGuideBeanList.get(i).setSelected(true);
                        }
                    }

                    mTvIdentity.setText(scrollerNumberPicker.getSelectedText());
                    mIdentityDialog.dismiss();
                }
            });
            mIdentityDialog.showBottom(config);
        } else if (view.getId() == R.id.tv_year) {//入学
            // Uses the same single-selection scheme as the degree dialog, applied to mYearList.
            if (mYearDialog == null) {
                mYearDialog = new MyDialog(mActivity);
            }
            View config = View.inflate(mActivity, R.layout.friend_select_dialog, null);
            final ScrollerNumberPicker scrollerNumberPicker = config.findViewById(R.id.snp);
            scrollerNumberPicker.setDataBean(mYearList);
            //设置选中索引
            for (int i = 0; i < mYearList.size(); i++) {
                GuideBean dialogBean = mYearList.get(i);
                if (dialogBean.isSelected()) {
                    scrollerNumberPicker.setDefault(i);
                }
            }

            TextView tv = config.findViewById(R.id.tv_title);
            tv.setText("选择年份");
            config.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < mYearList.size(); i++) {
                        mYearList.get(i).setSelected(false);
                        if (i == scrollerNumberPicker.getSelected()) {
                            mYearList.get(i).setSelected(true);
                        }
                    }
                    mTvYear.setText(scrollerNumberPicker.getSelectedText());
                    mYearDialog.dismiss();
                }
            });
            mYearDialog.showBottom(config);
        } else if (view.getId() == R.id.tv_create) {//创建
            // The request uses each flagged item's value, while the text views show labels. If
            // more than one item is flagged, the last flagged item wins.
            String degree = null, year = null;
            for (int i = 0; i < mGuideBeanList.size(); i++) {
                if (mGuideBeanList.get(i).isSelected()) {
                    degree = mGuideBeanList.get(i).getValue();
                }
            }
            for (int i = 0; i < mYearList.size(); i++) {
                if (mYearList.get(i).isSelected()) {
                    year = mYearList.get(i).getValue();
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so an unselected list, or a selected
            // item with an empty value, blocks creation.
            if (TextUtils.isEmpty(degree)){
                AlyToast.show("请选择学历~");
                return;
            }
            if (TextUtils.isEmpty(year)){
                AlyToast.show("请选择入学年份~");
                return;
            }
            mPresenter.createGrade(mOrgId, degree, year);
        }
    }

    @Override
    public void onReloadData() {
        // A reload only fetches the year list again.
        mFriendGuideThreePresenter.getYearList("");
    }

    @Override
    public void showResultList(List<GuideBean> guideBeans) {
        // The contents are replaced in place, so the dialog code keeps using the same list object.
        // The label of any incoming item that is already flagged is shown as the preselected year.
        mYearList.clear();
        mYearList.addAll(guideBeans);
        for (int i = 0; i < mYearList.size(); i++) {
            GuideBean bean = mYearList.get(i);
            if (bean.isSelected()) {
                mTvYear.setText(mYearList.get(i).getLabel());
            }
        }
    }


    @Override
    public void showDegreeList(List<GuideBean> guideBeans) {
        //学历
        mGuideBeanList.clear();
        // Shows the label of any already flagged degree as the preselection, in the same way as
        // the year list.
        mGuideBeanList.addAll(guideBeans);
        for (int i = 0; i < mGuideBeanList.size(); i++) {
            GuideBean bean = mGuideBeanList.get(i);
            if (bean.isSelected()) {
                mTvIdentity.setText(mGuideBeanList.get(i).getLabel());
            }
        }
    }


    @Override
    public void showPickTimeResult(String time) {

    }

    @Override
    public void closeSelf() {
        // RESULT_OK is set on the host activity before finishAll, so the screen that opened it can
        // see the creation succeeded.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    public void jump2Org(String orgId) {
        AlyToast.show("创建成功");
        JumpUtils.toFriendOrgInfoActivity(mActivity, orgId, 1);
    }


    @Override
    public void jumpTo4(String orgId) {

    }
}
