/*
 * Drives the home feed screen: a header of banners, navigation and school info above a paged post
 * list, plus a recommended-friends card and an ad popup. HomePresenter fetches the header pieces
 * and the friends card and calls back into the show methods, while the post list pages through the
 * inherited refresh and load-more flow. Each pull-to-refresh first asks LocationHelper for a fix
 * and stores the coordinates that createBaseRequestParem reads, then starts the inherited refresh.
 * A friends card that arrives during a refresh is parked in feedBean and inserted by loadOver once
 * the list has loaded. School and login changes arrive as EventBus events, activity results and
 * resume checks, and all of them end in refresh.
 */
package cn.com.jalmevan.home311;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.merge.FeedBeanDataList;
import cn.com.jalmevan.community.post.BasePostRefreshFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.eventbus.SchoolChangeEvent;
import cn.com.jalmevan.home.AppAdPop;
import cn.com.jalmevan.home311.mvp.HomePresenter;
import cn.com.jalmevan.home311.mvp.IHomeContact;
import cn.com.jalmevan.home311.mvp.PostPreseter;
import cn.com.jalmevan.home311.vm.AppHomeFooterViewModel;
import cn.com.jalmevan.home311.vm.AppHomeHeaderVm;
import cn.com.jalmevan.home311.vm.HomeFeedBeanPostVm;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LocationHelper;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppHomeRefreshFragment311 extends BasePostRefreshFragment<FeedBeanDataList, HomeFeedBeanPostVm, FeedBean> implements IHomeContact.IView {

    private RelativeLayout loginL;
    private AppHomeHeaderVm appHomeHeaderVm;
    private HomePresenter homePresenter;
    private AppAdPop appAdPop;
    private HomeFeedBeanPostVm homeFeedBeanPostVm;
    /**
     * Last school shown in the header; onChangeResume compares it with the saved school to detect
     * a change, and onResume reloads the school while it is null or empty.
     */
    private School currentSchool;
    private RecyclerViewAdapter adapter;
    /**
     * Coordinates from the last location fix, as strings; both stay null until the first fix
     * arrives and keep their old values when a later fix fails.
     */
    private String longtitude, latitude;
    /**
     * Friends card waiting to be inserted; showRlation sets it and handlerFeedBean clears it after
     * inserting, so the same card is never inserted twice.
     */
    private FeedBean feedBean = null;
    private LocationHelper locationHelper;
    /**
     * True from onRefresh until loadOver; while it is set, showRlation only parks the card instead
     * of inserting it.
     */
    private boolean isRefreshing = false;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        locationHelper = new LocationHelper(mActivity, 10 * 1000);
        homePresenter = new HomePresenter(this);
        // createAdapter passes appHomeHeaderVm to the adapter, so it has to be assigned before the
        // adapter is built.
        appHomeHeaderVm = new AppHomeHeaderVm(homePresenter);
        if (homeFeedBeanPostVm != null) {
            homeFeedBeanPostVm.setHomePresenter(homePresenter);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        appHomeHeaderVm.setUserBean3(UserInfoSettingUtils.getUserBean3());
        appHomeHeaderVm.setSchool(currentSchool = UserInfoSettingUtils.getSchoolInfo());

        loginL = (RelativeLayout) findViewById(R.id.noLoginL);
        loginL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toLoginActivity(mActivity);
            }
        });

        // The tap-to-login layout shows only while logged out; onLoginChange applies the same rule
        // again after a login change.
        loginL.setVisibility(Constant.isLogin ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_home321;
    }


    @Override
    protected HomeFeedBeanPostVm createPostViewModel(PostPreseter loadMorePresenter) {

        // Kept in a field so the card insertion, removal and delete helpers below can reach the
        // list items.
        return homeFeedBeanPostVm = new HomeFeedBeanPostVm(loadMorePresenter);
    }

    @Override
    protected LodingFooterViewModel createFooterViewModel() {
        return new AppHomeFooterViewModel();
    }

    @Override
    protected RecyclerViewAdapter createAdapter(HomeFeedBeanPostVm refreshAndLoadViewModel, LodingFooterViewModel lodingFooterViewModel) {

        adapter = new RecyclerViewAdapter(appHomeHeaderVm, refreshAndLoadViewModel, lodingFooterViewModel);

        return adapter;
    }

    @Override
    protected Class<FeedBeanDataList> getDataClass() {
        return FeedBeanDataList.class;
    }


    @Override
    protected RequestParem createBaseRequestParem() {

        // latitude and longtitude come from the last location fix and may still be null if no fix
        // has arrived yet.
        if (Constant.isLogin) {

            return CommunityRequestUtils.getLoginBbsUserDt(latitude, longtitude);
        }

        return CommunityRequestUtils.getNoLoginBbsUserDt(latitude, longtitude);
    }

    @Override
    public void initToolBar() {
        NoNullUtils.setVisible(topBanner, false);
    }

    @Override
    public void showBuyHomeBean(List<HomeNavigation> buyHomeBeans) {

        appHomeHeaderVm.setHomeNavigationList(buyHomeBeans);

    }

    @Override
    public void showRlation(FeedBean feedBean) {
        // Example: if the card arrives while a pull-to-refresh is running, it waits here and
        // loadOver inserts it after the list reloads; otherwise it is inserted straight away.
        this.feedBean = feedBean;
        if (!isRefreshing) {
            handlerFeedBean();
        }

    }

    @Override
    public void removeOneRlationUser(int dataPosition) {
        // Positions 2, 1 and 0 are tried in that order; the first one holding a relation card
        // takes the removal and the remaining positions are not checked.
        if (!handleRemoveOneRlationUser(dataPosition, 2)) {
            if (!handleRemoveOneRlationUser(dataPosition, 1)) {
                handleRemoveOneRlationUser(dataPosition, 0);
            }
        }
    }

    /**
     * Returns true whenever the item at position is a relation card, even when dataPosition is out
     * of range and no user is removed; the card is redrawn in both cases.
     */
    private boolean handleRemoveOneRlationUser(int dataPosition, int position) {
        FeedBean item = homeFeedBeanPostVm.getItem(position);
        // 1003: recommended friends feed
        if (item != null && item.getFeedType() == FeedBean.TYPE_FEED_RELATION) {

            List<UserBean3> ups = item.getUps();
            if (ups != null && ups.size() > dataPosition && dataPosition >= 0) {
                ups.remove(dataPosition);
            }

            homeFeedBeanPostVm.notifyItemChanged(position);

            return true;
        }

        return false;
    }

    @Override
    public void onRefresh() {

        // Set before the location request so that any relation card delivered during this refresh
        // is held for loadOver.
        isRefreshing = true;

        loadLocationAndRefresh();


        // Header data is requested at once, alongside the location lookup rather than after it.
        homePresenter.requestHeaderData();


    }

    private void loadLocationAndRefresh() {

        // The inherited refresh starts only from these callbacks, so the list request sees the
        // coordinates from this fix, or the previous ones when the fix fails.
        locationHelper.startLoaction(new LocationHelper.OnReciveLocation() {
            @Override
            public void onRecive(double lon, double lat) {
                longtitude = String.valueOf(lon);
                latitude = String.valueOf(lat);
                if (Constant.isLogin) {
                    homePresenter.requestRelation();
                } else {
                    homePresenter.requestRelationNoLogin(longtitude, latitude);
                }
                AppHomeRefreshFragment311.super.onRefresh();

            }

            @Override
            public void onFail() {
                // On failure the list still refreshes with the earlier coordinates, and no
                // relation card is requested this time.
                AppHomeRefreshFragment311.super.onRefresh();
                toast("推荐数据获取失败");
            }
        });
    }


    @Override
    protected void loadOver(boolean refresh, boolean isSuccess) {
        isRefreshing = false;
        super.loadOver(refresh, isSuccess);

        // A parked card is inserted only after a refresh; after a load-more it keeps waiting.
        if (refresh && feedBean != null) {
            handlerFeedBean();
        }
        if (refresh && !isSuccess) {
            lodingFooterViewModel.setState(6);
        }
    }

    @Override
    public void showRelation(String talkId, String useId) {
        super.onRefresh();
    }

    private void handlerFeedBean() {
        if (feedBean == null) {
            return;
        }
        // Without contacts permission, a placeholder user is put at the front of ups. It is added
        // only when the first entry has a userId. That check keeps a second placeholder from being
        // stacked on a list that already starts with one. An empty ups list gets no placeholder.
        if (!RunTimePermissionUtils.checkSinglePermissionGranted(mActivity, Manifest.permission.READ_CONTACTS)) {
            UserBean3 userBean3 = new UserBean3();
            userBean3.setAvatar(null);
            userBean3.setName("神秘好友");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("reason", "查看通讯录好友");
            userBean3.setContext(hashMap);
            if (feedBean.getUps() != null && !feedBean.getUps().isEmpty() && !TextUtils.isEmpty(feedBean.getUps().get(0).getUserId())) {
                feedBean.getUps().add(0, userBean3);
            }
        }
        // A recommended-friends card already in the list is replaced rather than kept.
        for (int i = 0; i < 3 && i < homeFeedBeanPostVm.getSize(); i++) {
            FeedBean old = homeFeedBeanPostVm.getItem(i);
            if (old != null && old.getFeedType() == FeedBean.TYPE_FEED_RELATION) {
                homeFeedBeanPostVm.remove(i);
                break;
            }
        }
        // An empty list takes a plain add; otherwise the card is inserted at index 0 so it leads
        // the feed.
        if (homeFeedBeanPostVm.getSize() == 0) {
            homeFeedBeanPostVm.add(feedBean);
        } else {
            homeFeedBeanPostVm.add(0, feedBean);
        }
        // Cleared so that a later loadOver does not insert the same card again.
        feedBean = null;
    }

    @Override
    public void showBanner(List<BannerBean> bannerBeen) {

        appHomeHeaderVm.setBannerBeanList(bannerBeen);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; any other result code is dropped without reaching
        // the presenter.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Several request codes restart the list. Code 712 both refreshes and passes the result to
        // the presenter, and any unlisted code goes only to the presenter.
        switch (requestCode) {
            case JumpUtils.REQUEST_SCHOOL:

                // Returning from the school picker re-reads the saved school, reloads the header
                // and the relation card, and scrolls to the top without reloading the post list.
                refresh(true, false);

                break;
            case 712:
                onRefresh();
                homePresenter.onActivityResult(requestCode, resultCode, data);
                break;
            case 814:
                autoRefresh();
                break;
            case 832:
            case 833:
                autoRefresh();

                break;
            case 2001:
                homePresenter.requestAppHomeNavigation();
                break;
            default:
                homePresenter.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onNewIntent(Bundle arguments) {
        super.onNewIntent(arguments);

        homePresenter.onNewIntent(arguments);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {

        super.onCreateView(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists; because the subscriptions are sticky, the latest sticky school
        // and login events are delivered again at each registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSchoolChange(SchoolChangeEvent event) {

        refresh(true, false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {

        // Returns early, so the login layout and the pending follow below stay unchanged until a
        // later login event.
        if (event.isToSelectSchool()) {
            JumpUtils.toSelectShcollForResult(mActivity, true);

            return;
        }

        String updateSchoolId = event.getUpdateSchoolId();

        // No school id means only the login state changed, so the user header is updated and the
        // whole list reloads through autoRefresh.
        if (TextUtils.isEmpty(updateSchoolId)) {

            refresh(false, true);
        } else {
            //这里是修改学校信息了，
            RequestParem param = ReqParamUtils.getSchoolInfoParam(updateSchoolId);
            // The school is fetched by id. A null school changes nothing, while a failed request
            // sends the user to the school picker instead.
            IonNetInterface.get().doRequest(param, new RequestListner<School>(School.class) {
                @Override
                public boolean onSuccess(School school) throws Exception {
                    if (school != null) {
                        UserInfoSettingUtils.setSchoolInfo(school);
                        refresh(true, true);
                    }

                    return true;
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    if (!e.isSuccess()) {
                        JumpUtils.toSelectShcollForResult(mActivity, true);
                    }
                }
            });
        }


        loginL.setVisibility(Constant.isLogin ? View.GONE : View.VISIBLE);

        // A follow chosen while logged out is sent once the user is logged in, then cleared so it
        // is sent only once.
        if (Constant.isLogin && homePresenter.getNoLoginAddUser() != null) {
            homePresenter.followUser(-1, homePresenter.getNoLoginAddUser(), false);
            homePresenter.clearNoLoginAddUser();
        }
    }

    /**
     * changeSchool reloads the school header and the relation card; hasChangeLoginStatus updates
     * the user in the header and reloads the list with autoRefresh. When only changeSchool is set,
     * the list is scrolled to the top and the header data fetched again instead.
     */
    private void refresh(boolean changeSchool, boolean hasChangeLoginStatus) {

        if (changeSchool) {
            School schoolInfo = UserInfoSettingUtils.getSchoolInfo();
            currentSchool = schoolInfo;
            appHomeHeaderVm.setSchool(schoolInfo);

            if (Constant.isLogin) {
                homePresenter.requestRelation();
            } else {
                homePresenter.requestRelationNoLogin(longtitude, latitude);
            }
        }
        if (hasChangeLoginStatus) {
            appHomeHeaderVm.setUserBean3(UserInfoSettingUtils.getUserBean3());
        }

        if (hasChangeLoginStatus) {
            autoRefresh();
        } else if (changeSchool) {
            scrollToTop();
            homePresenter.requestHeaderData();
        }
    }

    @Override
    protected void onChangeResume() {
        School schoolInfo = UserInfoSettingUtils.getSchoolInfo();
        // A null currentSchool is skipped here because onResume handles it; School.equals decides
        // what counts as a change.
        if (currentSchool != null && !currentSchool.equals(schoolInfo)) {

            refresh(true, false);

        }

        // Paired with onPageEnd in onChangePause, so each visible period of the page is timed.
        MobclickAgent.onPageStart("首页");  //统计页面
    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing or empty school triggers a school reload on every resume until one is saved.
        if (currentSchool == null || currentSchool.isEmpty()) {
            refresh(true, false);
        }

        // needShow is still true when an earlier ad attempt fired while the page was hidden, so
        // the ad gets another try here.
        if (getUserVisibleHint() && needShow) {


            showAdPop();
        }

        if (!Constant.isLogin) {
            // A follow stored while logged out is dropped when the page resumes and the user is
            // still logged out.
            homePresenter.clearNoLoginAddUser();
        }
    }

    @Override
    public void onResultPhoto(List<String> paths) {

        JumpUtils.toReleaseTalkActivity(mActivity, paths);

    }

    @Override
    public void igonOrDeleteFeedBean(String talkId, int dataPosition) {

        // The id check guards against a stale position: if another item now sits at dataPosition,
        // nothing is removed.
        FeedBean feedBean = homeFeedBeanPostVm.getItem(dataPosition);
        if (feedBean != null && TextUtils.equals(feedBean.getFeedId(), talkId)) {
            homeFeedBeanPostVm.remove(dataPosition);
        }
    }

    @Override
    public void showAdDialog(BannerBean dataBean) {
        // Each new ad replaces the previous popup object.
        appAdPop = new AppAdPop(mActivity, dataBean);

        showAdPop();
    }

    private boolean needShow;

    private void showAdPop() {

        // Set before the 200 ms delay and cleared only if the page is visible to the user when it
        // runs; otherwise the flag stays set and onResume retries.
        needShow = true;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible() && getUserVisibleHint()) {
                    needShow = false;
                    if (appAdPop != null) {
                        appAdPop.show();
                    }
                }
            }
        }, 200);
    }

    @Override
    protected void onChangePause() {
        super.onChangePause();

        MobclickAgent.onPageEnd("首页");
    }

    @Override
    public void unconcernResult(String talkId, String userId, int dataPosition) {

        igonOrDeleteFeedBean(talkId, dataPosition);
    }

    @Override
    public void onUploadComplete(List<String> list) {

    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return null;
    }
}
