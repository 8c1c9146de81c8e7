/*
 * Shows the club home tab: a header with a banner slider, a horizontal row of activities, a
 * horizontal row of clubs and entry buttons, placed above a pulled list of posts from followed
 * clubs that the base dynamic fragment loads. The school id and name come from the logged-in
 * user's cached profile, read in onCreate, onResume and onLoadOther, and are passed to most jumps.
 * BbsClubPresenter fetches the activity and club rows and calls back showActivityListSuccess,
 * showActivityFail and showClubList, while BannerHelper fetches banners and calls showBannerView.
 * The istoRefresh flag, isAdd and the visible hint together decide when onResume or
 * setUserVisibleHint starts an automatic pull-down.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoListBean;
import cn.com.jalmevan.community.vp.activities.ActivityAdapter;
import cn.com.jalmevan.community.vp.club.adapter.ClubStarClubListAdapter;
import cn.com.jalmevan.community.vp.home.BaseDynamicNewFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ClubReleaseSuccessEvent;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社团顶部的fragment
 */

public class BbsClubFragment extends BaseDynamicNewFragment implements IBannerView, View.OnClickListener, BbsClubContract.iView {
    private FrameLayout sliderFrameLayout;
    private CstComomSliderView mComomSliderView;
    private RecyclerView mActivityRecyclerview;//活动列表
    private RecyclerView mSuperClubRecyclerView;//超级社团
    private ClubStarClubListAdapter superClubListAdapter;
    private LinearLayout NewMyclub;
    private LinearLayout NewBenXiaoClub;
    private LinearLayout NewCreateClub;//创建按钮
    private LinearLayout NewRankList;//排行榜
    private LinearLayout AllCountryLayout;//全国
    private ActivityAdapter mNewActivityAdapter;
    private LinearLayout layout_newactivity;//活动布局，有活动时显示
    private LinearLayout layoutActivityTitle;//标题行
    private CstDialog mClubFeeDialog;
    private String schoolId;
    private String schoolName;
    private LinearLayout nodataLayout;
    private TextView noDataUploadTV;
    private TextView NoDaTaTv;
    /**
     * Mode passed to toClubListFragment: the own-school button uses JUMP_TO_SCHOOL, while the
     * nationwide button and the no-data link use JUMP_TO_COUNTRY.
     */
    private final int JUMP_TO_SCHOOL = 0;
    private final int JUMP_TO_COUNTRY = 1;
    private View headView;
    private List<ChannelInfoBean> myClubList = new ArrayList<>();
    private List<ChannelInfoBean> superClubList = new ArrayList<>();
    /**
     * Backing list of the activity adapter built in addHeader; showActivityListSuccess refills it
     * in place, so the adapter keeps the same reference.
     */
    private List<ActivityInfoBean> schoolList = new ArrayList<>();
    /**
     * Becomes true the first time the base class calls isAutoLoad; until then loadData only
     * records needAutoLoad and does not pull.
     */
    private boolean isAdd;//是否被添加过
    /**
     * Set by loadData when the page becomes visible before it is added; isAutoLoad returns it so
     * that such a page loads automatically once the base asks.
     */
    private boolean needAutoLoad;//是否需要自动加载
    private IGuide iGuide;
    private BannerHelper<BbsClubFragment> bannerHelper;
    //请求活动列表和社团列表
    private BbsClubContract.Prenstener clubprenstener;
    /**
     * Set true on first create, on a school change, on logout when a school was cached, on login
     * change and on a club release event. onResume and a switch to this tab read it and reload the
     * page.
     */
    boolean istoRefresh = false; //用标记 标识是不是更换了 学校。学校是空 则无数据 否则 普通进入同一个学校 不刷新
    private int BBS_ACTIVITY_NOTFIT = 1;

    /**
     * Reads the school before anything requests data, so the first loads already know it. The
     * presenter must exist before the two requests below. bannerHelper must exist before
     * initRecylerView calls requestBanner. istoRefresh starts true so the first visible onResume
     * pulls down.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constant.isLogin) {
            UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
            if (userBean3 != null) {
                schoolId = userBean3.getEntityId();
                schoolName = userBean3.getEntityName();
            }
        }
        clubprenstener = new BbsClubPresenter(this);
        istoRefresh = true;
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_BBS_CLUB);
        //请求活动
        clubprenstener.getActivityList();
        //请求社团
        clubprenstener.getClubList();
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.common_app_icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "社团", null);
        }
    }

    /**
     * Runs after the base class handles a page of posts. If the page is null or empty, the
     * no-update text is shown only when myClubList has entries; a page with, say, 3 posts hides
     * it.
     */
    @Override
    protected void onSuccess(PostInfoBeanDataList infoBeanDataList) {
        super.onSuccess(infoBeanDataList);
        if (infoBeanDataList == null || infoBeanDataList.getList() == null || infoBeanDataList.getList().isEmpty()) {
            if (myClubList.size() > 0) {
                NoNullUtils.setVisible(NoDaTaTv, true);//帖子为空 则显示暂无更新的布局
            }
        } else {
            NoNullUtils.setVisible(NoDaTaTv, false);//帖子不为空
        }
    }

    @Override
    public void onResume() {
        // The slider is restarted on every resume, whatever the login state.
        super.onResume();
        mComomSliderView.startAutoPlay();
        if (Constant.isLogin) {
            UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
            if (userBean3 != null) {
                // Example: cached schoolId "A" and profile entity "B" make this true, so the page
                // reloads for the new school; equal ids leave the flag as it was.
                if (!StringUtil.isEquals(schoolId, userBean3.getEntityId())) {
                    istoRefresh = true;
                }
                schoolId = userBean3.getEntityId();
                schoolName = userBean3.getEntityName();
            }
        } else {
            // A logged-out user who still has a cached school id counts as a school change, and
            // the cached school is cleared.
            if (!TextUtils.isEmpty(schoolId)) {
                istoRefresh = true;
                schoolId = null;
                schoolName = null;
            }
        }
        // The flag is cleared before pulling, so a later resume without a school or login change
        // does not reload again. If the page is not yet added or not visible, the flag stays set
        // and loadData uses it later.
        if (istoRefresh && isAdd && getUserVisibleHint()) {
            istoRefresh = false;
            onAutoPullDown();
        }
    }

    @Override
    protected void onLoad(String isPull) {
        //处理您还没有加入任何学校哦
        if (!Constant.isLogin || TextUtils.isEmpty(schoolId)) {
            clubprenstener.getClubList();
            hideLoadingView();
            onPullDownSucess();
            list.clear();
            isEnd = true;
        } else {
            super.onLoad(isPull);
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerview) {
        super.initRecylerView(recyclerview);
        // Divider between post rows; the banner is requested here once the list exists, and its
        // result arrives in showBannerView.
        recyclerview.addItemDecoration(new RecyclerLinearDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.app_bg)));
        bannerHelper.requestBanner();
    }

    /**
     * Must run after addHeader has inflated headView, since every view is looked up inside it.
     */
    private void initNodataView() {
        nodataLayout = (LinearLayout) headView.findViewById(R.id.layout_bbs_club_no_data);
        noDataUploadTV = (TextView) headView.findViewById(R.id.tv_no_data_up_load);
        NoDaTaTv = (TextView) headView.findViewById(R.id.nodatatv);
        noDataUploadTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toClubListFragment(getActivity(), schoolId, schoolName, JUMP_TO_COUNTRY);
            }
        });
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        addHeader();
    }

    /**
     * Inflates the header and wires its buttons to onClick. The two horizontal adapters are bound
     * to schoolList and superClubList, so the later in-place refills in showActivityListSuccess
     * and showClubList reach them. The header is attached last with addHeaderView.
     */
    private void addHeader() {
        headView = View.inflate(mActivity, R.layout.bbs_fragment_club_head, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sliderFrameLayout = (FrameLayout) headView.findViewById(R.id.banner_container);
        mComomSliderView = (CstComomSliderView) headView.findViewById(R.id.sliderview);
        mSuperClubRecyclerView = (RecyclerView) headView.findViewById(R.id.rv_super_club);//超级社团筛选
        mSuperClubRecyclerView.setFocusable(false);
        initNodataView();
        NewMyclub = (LinearLayout) headView.findViewById(R.id.new_myclub);//我的社团
        NewMyclub.setOnClickListener(this);
        NewBenXiaoClub = (LinearLayout) headView.findViewById(R.id.new_bennxiaoclub);//本校社团
        NewBenXiaoClub.setOnClickListener(this);
        NewCreateClub = (LinearLayout) headView.findViewById(R.id.new_create_club);//创建社团
        NewCreateClub.setOnClickListener(this);
        NewRankList = (LinearLayout) headView.findViewById(R.id.new_ranklist);      //排行榜
        NewRankList.setOnClickListener(this);
        AllCountryLayout = (LinearLayout) headView.findViewById(R.id.layout_country);  //全国
        AllCountryLayout.setOnClickListener(this);
        mActivityRecyclerview = (RecyclerView) headView.findViewById(R.id.rv_new_activity);//活动列表
        mActivityRecyclerview.setFocusable(false);
        layout_newactivity = (LinearLayout) headView.findViewById(R.id.layout_new_activity);//活动布局
        layoutActivityTitle = (LinearLayout) headView.findViewById(R.id.layout_activity_title);
        layoutActivityTitle.setOnClickListener(this);
        mNewActivityAdapter = new ActivityAdapter(this, schoolList, false, BBS_ACTIVITY_NOTFIT);
        mActivityRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mActivityRecyclerview.setAdapter(mNewActivityAdapter);
        mNewActivityAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ActivityInfoBean>() {
            @Override
            public void onClick(int position, ActivityInfoBean activityInfoBean) {
                JumpUtils.toActivDetailFragment(mActivity, activityInfoBean.getActivityId() );
            }
        });
        //超级社团
        mSuperClubRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        superClubListAdapter = new ClubStarClubListAdapter(mActivity, superClubList);
        mSuperClubRecyclerView.setAdapter(superClubListAdapter);
        superClubListAdapter.setOnItemClickListener(new OnItemClickListener<ChannelInfoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ChannelInfoBean item, int position) {
                // Items may be null; a tap on one opens nothing.
                if (item != null) {
                    JumpUtils.toClubMainActivity(mActivity, item.getChannelId(), item.getClubOrgId());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ChannelInfoBean item, int position) {
                return false;
            }
        });
        addHeaderView(headView);

    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        if (Constant.isLogin) {
            UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
            if (userBean3 != null) {
                schoolId = userBean3.getEntityId();
                schoolName = userBean3.getEntityName();
            }
            clubprenstener.getActivityList();
        } else {
            NoNullUtils.setVisible(nodataLayout, false);
        }
        clubprenstener.getClubList();
        bannerHelper.requestBanner();
    }

    /**
     * One dialog instance is created lazily and reconfigured on each call. Confirming dismisses it
     * and opens the profile editor, where the user can add a school; cancel or an outside tap only
     * dismisses it.
     */
    private void showClubFeeDialog() {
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_country) {  //全国
            if (Constant.isLogin) {
                JumpUtils.toClubListFragment(mActivity, schoolId, schoolName, JUMP_TO_COUNTRY);
            } else {
                JumpUtils.toLoginActivity(mActivity);
            }
        } else if (id == R.id.layout_activity_title) {  //活动title
            JumpUtils.toNewActivityListFragment(mActivity, schoolId);
        } else if (id == R.id.new_myclub) {  //我的社团
            if (Constant.isLogin) {
                JumpUtils.toClubMainMyClubFragment(mActivity, schoolId, schoolName);
            } else {
                JumpUtils.toLoginActivity(mActivity);
            }
        } else if (id == R.id.new_bennxiaoclub) {  //本校社团 如果没有加入本校 提示去修改用户信息
            if (Constant.isLogin) {
                if (TextUtils.isEmpty(schoolId)) {//用户尚未加入学校
                    showClubFeeDialog();
                } else {
                    JumpUtils.toClubListFragment(mActivity, schoolId, schoolName, JUMP_TO_SCHOOL);
                }
            } else {
                JumpUtils.toLoginActivity(mActivity);
            }
        } else if (id == R.id.new_create_club) {  //创建社团
            if (Constant.isLogin) {
                JumpUtils.toClubCreateFragment(mActivity, schoolId, schoolName);
            } else {
                JumpUtils.toLoginActivity(mActivity);
            }
        } else if (id == R.id.new_ranklist) {  //排行榜
            JumpUtils.toClubRankListFragment(mActivity, schoolId, schoolName);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return CLubRequestUtils.getFollowClubDynaList();
    }

    @Override
    public Class getDataClass() {
        return PostInfoBeanDataList.class;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        istoRefresh = true;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void oninfoChange(ClubReleaseSuccessEvent infoChangeEvent) {
        istoRefresh = true;
    }

    @Override
    public void showBannerView(List<BannerBean> data, String positionId) {
        // With no banners the whole container is hidden, so the slider keeps whatever data it had
        // before.
        if (data == null || data.size() == 0) {
            NoNullUtils.setVisible(sliderFrameLayout, false);
            return;
        }
        mComomSliderView.setData(data);
        NoNullUtils.setVisible(sliderFrameLayout, true);
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mComomSliderView;
    }

    @Override
    public Handler getMainHandler() {
        return mHandler;
    }

    public void setiGuide(IGuide iGuide) {
        this.iGuide = iGuide;
    }

    /**
     * iGuide is dereferenced here, so setiGuide must have been called before the pager first
     * changes this fragment's visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        iGuide.isNeedGuid(true);
        loadData();
    }

    private void loadData() {
        if (getUserVisibleHint()) {
            if (!isAdd) {
                needAutoLoad = true;
                return;
            }
            // Once added, a visible page pulls down only when the list is empty or the school or
            // login changed, so repeated tab switches do not reload data that is already there.
            if (list.isEmpty() || istoRefresh) {
                istoRefresh = false;
                onAutoPullDown();
            }
        }
    }

    /**
     * Doubles as the signal that the base class has set this fragment up: from here on loadData
     * may pull down directly.
     */
    @Override
    protected boolean isAutoLoad() {
        isAdd = true;
        return needAutoLoad;
    }

    @Override
    public void showActivityListSuccess(List<ActivityInfoBean> activityInfoBeen) {
        // Shows the activity section again after an earlier showActivityFail hid it, then replaces
        // its items.
        layout_newactivity.setVisibility(View.VISIBLE);
        schoolList.clear();
        schoolList.addAll(activityInfoBeen);
        mNewActivityAdapter.setList(schoolList);
    }

    @Override
    public void showActivityFail() {
        layout_newactivity.setVisibility(View.GONE);
    }

    @Override
    public void showClubList(ChannelInfoListBean channelInfoListBean) {
        superClubList.clear();
        superClubList.addAll(channelInfoListBean.getList());
        superClubListAdapter.setDatas(superClubList);
    }

    @Override
    public boolean isEstablish() {
        return false;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
