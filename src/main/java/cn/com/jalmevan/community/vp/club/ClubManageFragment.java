/*
 * Shows the management menu for one club: it reads the club id, name, photo channel id, type and
 * the signed-in user's role from the fragment arguments, and each menu row opens another page
 * through JumpUtils with some of those values. While the view is built it asks a ClubInfoPresenter
 * for the club detail, and the presenter reports back through onClubDetailSuccess or
 * onClubDetailFailure. The payment-info row needs the detail bean kept from a success, so that row
 * does nothing until the detail has arrived.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.model.club.ClubDetailBean;
import cn.com.jalmevan.community.vp.club.contact.ClubInfoPresenter;
import cn.com.jalmevan.community.vp.club.contact.IClubInfoContract;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 社团管理
 */
public class ClubManageFragment extends BaseFragment implements View.OnClickListener, IClubInfoContract.IView {
    private TextView mClubEditTV;//编辑资料
    private TextView mClubMemberTV;//组织成员
    private TextView mClubPhotoTV;//活动相册 photoChannelId
    private TextView mClubJoinNoticeTV;//加入须知
    private TextView mClubManageReportTV;//管理汇报
    private TextView mClubPayInfoTV;
    private int clubType;//组织类型
    private String clubName;//组织名称
    private String channelId;//photoChannelId
    private String clubId;//组织id

    /**
     * Role of the signed-in user in this club, read with getInt, so it is 0 when the argument is
     * absent; this page only passes it on to the member page.
     */
    private int userRole;
    /**
     * Last non-null detail returned by the presenter; null until the first successful load.
     */
    private ClubDetailBean clubDetailBean;
    private ClubInfoPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (bundle != null) {
            clubId = bundle.getString("key-id");
            clubName = bundle.getString("key-string");
            // channelId is the photo channel id; the album, join notice and management report
            // pages are opened with it, not with clubId.
            channelId = bundle.getString("key-source");
            clubType = bundle.getInt("key-int", 0);


            userRole = bundle.getInt("key-other");
        }
        // Created here, before initView runs, because initView calls mPresenter.getClubDetail
        // right away.
        mPresenter = new ClubInfoPresenter(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        setCenter("组织管理");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_club_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mClubEditTV = findViewById(R.id.tv_club_edit);
        mClubMemberTV = findViewById(R.id.tv_club_member);
        mClubPhotoTV = findViewById(R.id.tv_club_photo);
        mClubJoinNoticeTV = findViewById(R.id.tv_club_join_notice);
        mClubPayInfoTV = findViewById(R.id.tv_club_pay_info);
        mClubManageReportTV = findViewById(R.id.tv_manage_report);

        mClubEditTV.setOnClickListener(this);
        mClubMemberTV.setOnClickListener(this);
        mClubPhotoTV.setOnClickListener(this);
        mClubJoinNoticeTV.setOnClickListener(this);
        mClubPayInfoTV.setOnClickListener(this);
        mClubManageReportTV.setOnClickListener(this);


        // Starts the detail load with the clubId read in onCreate; the result arrives in
        // onClubDetailSuccess or onClubDetailFailure.
        mPresenter.getClubDetail(clubId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_club_edit) {//编辑资料
            JumpUtils.toClubEditFragment(mActivity, clubId);
        } else if (id == R.id.tv_club_member) {//组织成员
            JumpUtils.toClubOrgFragment(mActivity, clubId, clubName, clubType, userRole);
        } else if (id == R.id.tv_club_photo) {//活动相册 photoChannelId
            JumpUtils.toClubPhotosFragment(mActivity, channelId);
        } else if (id == R.id.tv_club_join_notice) {//加入须知
            JumpUtils.toClubNoticeFragment(mActivity, channelId);
        } else if (id == R.id.tv_club_pay_info) {//支付信息
            // Sponsor, Alipay and contact values come from the loaded detail, so a tap before a
            // load has succeeded does nothing.
            if (clubDetailBean != null) {


                JumpUtils.toClubPayInfoEditFragment(mActivity, clubId,clubDetailBean.getSponsor(),clubDetailBean.getAlipay(),clubDetailBean.getContact());
            }
        } else if (id == R.id.tv_manage_report) {//管理汇报
            JumpUtils.toChannelManangeReportFragment(mActivity, channelId);

        }
    }


    /**
     * The join callbacks belong to the shared view contract and are left empty on this page.
     */
    @Override
    public void onApplyJoinClubSuccess() {

    }

    @Override
    public void onApplyJoinClubFailure(int code, String errMsg) {
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubManageFragment;
    }

    @Override
    public void onClubDetailSuccess(ClubDetailBean bean) {
        // A null bean leaves any earlier detail in place rather than clearing it.
        if (bean != null) {
            clubDetailBean = bean;
        }
    }

    @Override
    public void onClubDetailFailure(int code, String errMsg) {
        // Only a warning is shown; clubDetailBean keeps its previous value, so the payment row
        // stays inactive if no load has ever succeeded.
        AlyToast.showWarningToast("获取社团信息失败");
    }
}
