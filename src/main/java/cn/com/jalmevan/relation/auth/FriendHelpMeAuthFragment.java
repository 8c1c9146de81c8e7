/*
 * Shows an organisation structure for the org id passed in the fragment arguments and lets the
 * user open an org's info page by tapping it. onCreate reads mOrgId. initSuccessView wires
 * FriendOrgStructureView, creates the presenter and starts the first load through onReloadData.
 * The presenter then drives the base class's loading, success, no-data and error states and hands
 * the result to showOrgs, which fills the structure view.
 */
package cn.com.jalmevan.relation.auth;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.relation.model.main.MainOrgBean;
import cn.com.jalmevan.relation.widget.FriendOrgStructureView;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.List;

/**
 * 帮我认证机构详情页面
 */
@Deprecated
public class FriendHelpMeAuthFragment extends BaseLodingFragment implements IFriendHelpMeAuthContract.IView {
    private FriendOrgStructureView mOrgStructureView;
    private IFriendHelpMeAuthContract.IPresenter mPresenter;
    private String mOrgId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mOrgId stays null, and that null is what onReloadData passes to the
        // presenter.
        Bundle data = getArguments();
        if (data != null)
            mOrgId = data.getString("key-string");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_help_me_auth;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mOrgStructureView = (FriendOrgStructureView) findViewById(R.id.orgView);
        mOrgStructureView.setOnStructureClickListener(new FriendOrgStructureView.OnStructureClickListener() {
            @Override
            public void onOrgClick(String orgId) {
                // Only org taps navigate; the tapped org's id is passed on with a fixed extra
                // argument of 3. The logo, auth and club callbacks below do nothing on this page.
                JumpUtils.toFriendOrgInfoActivity(mActivity, orgId, 3);
            }

            @Override
            public void onLogoClick(MainOrgBean mainOrgBean) {

            }

            @Override
            public void onAuthClick(MainOrgBean mainOrgBean) {

            }

            @Override
            public void onClubClick(MainOrgBean.ChildrenBean childrenBean) {

            }
        });
        // The auth entry of the structure view is turned off here, which matches onAuthClick being
        // empty.
        mOrgStructureView.setShowAuthView(false);
        // The presenter must exist before onReloadData runs, because onReloadData dereferences
        // mPresenter; requestTag tags its requests with this fragment's tag.
        mPresenter = new FriendHelpMeAuthPresenter(this, requestTag);
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // Every reload requests the same mOrgId read in onCreate.
        mPresenter.getOrgs(mOrgId);
    }

    @Override
    public void showOrgs(List<MainOrgBean> orgBeen) {
        mOrgStructureView.setDatas(orgBeen);
    }

    @Override
    public void initToolBar() {
        // When topBanner is null, no toolbar is configured; otherwise back delegates to the
        // activity's back handling.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "帮我认证", null);
            topBanner.setRight(null, null, null);
        }
    }
}
