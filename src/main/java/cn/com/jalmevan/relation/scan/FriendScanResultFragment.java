/*
 * Shows the class that a scanned key invites the user into, and lets the user join it. The key is
 * read from the fragment arguments in onCreate. The presenter is created once the views are bound,
 * and loading starts at once through onReloadData. The presenter calls showClassInfo to fill in
 * the inviter, logo, school and class name, and calls JumpToOrg and closeSelf after a join.
 */
package cn.com.jalmevan.relation.scan;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.relation.model.org.ClassInfoBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

public class FriendScanResultFragment extends BaseLodingFragment implements FriendScanResultContract.IView {
    private String mKey;
    private CircleImageView mImgBig;
    private CircleImageView mImgAvatar;
    private TextView mTvName;
    private TextView mTvSchool;
    private TextView mTvDetail;
    private TextView mTvSure;
    private LinearLayout mLlOver;
    private FriendScanResultContract.IPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments or without this entry, mKey stays null and is still passed to the
            // presenter by onReloadData and join.
            mKey = arguments.getString("key-string");

        }
    }

    @Override
    public void initToolBar() {

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_scan_result;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mImgBig = (CircleImageView) findViewById(R.id.imgBig);
        mImgAvatar = (CircleImageView) findViewById(R.id.imgAvatar);
        mTvName = (TextView) findViewById(R.id.tvName);
        mTvSchool = (TextView) findViewById(R.id.tvSchool);
        mTvDetail = (TextView) findViewById(R.id.tvDetail);
        mTvSure = (TextView) findViewById(R.id.tvSure);
        mLlOver = (LinearLayout) findViewById(R.id.llOver);

        // Created here rather than in onCreate because its callbacks write to the views found just
        // above; reloads reuse this presenter.
        mPresenter = new FriendScanResultPresenter(this, requestTag);
        onReloadData();
    }

    @Override
    public void onReloadData() {
        mPresenter.getClassInfo(mKey);
    }

    @Override
    public void showClassInfo(final ClassInfoBean classInfoBean) {

        // A null bean, or one without a user, shows the llOver panel instead of the details; the
        // presenter passes null here when the lookup fails with code -1.
        if (classInfoBean == null || classInfoBean.getUser() == null) {
            mLlOver.setVisibility(View.VISIBLE);
            return;
        }

        final FUserBean user = classInfoBean.getUser();

        mLlOver.setVisibility(View.GONE);
        LoadImgUtils.loadAvatar(mImgBig, user.getAvatar(), user.getUserId());
        // Renders the inviter's name in one color followed by two non-breaking spaces, then the
        // invite text in black.
        mTvName.setText(Html.fromHtml("<font color=\"#44C0FF\">" + user.getName() + ":&nbsp;&nbsp;</font>" +
                "<font color=\"#000000\">邀请你加入</font>"));
        LoadImgUtils.loadAvatar(mImgAvatar, classInfoBean.getLogo(), null);
        mTvSchool.setText(classInfoBean.getSchoolName());
        mTvDetail.setText(classInfoBean.getName());
        // The join button gets its listener only here, so it does nothing until class info with a
        // user has loaded.
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.join(mKey);
            }
        });

        // The title joins the school name and the class name with no separator; for example,
        // school "A" and class "B" give "AB".
        topBanner.setCentre(null, classInfoBean.getSchoolName() + classInfoBean.getName(), null);
    }

    @Override
    public void JumpToOrg(String orgId) {
        JumpUtils.toFriendOrgInfoActivity(mActivity, orgId, 1);
    }

    @Override
    public void closeSelf() {
        mActivity.onBackPressed();
    }

    @Override
    protected String getPageName() {
        return "朋友-二维码扫描结果";
    }

}
