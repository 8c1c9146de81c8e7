/*
 * Runs the home tab. It shows banners, navigation icons, ads, main sections, a post feed and a
 * load-more footer in one five-column RecyclerView, each part backed by its own view model.
 * AppHomePresenter fetches the data and calls back the show, set, add and load methods, which push
 * lists into those view models. A refresh starts from a swipe or from autoRefresh. The school
 * stored in UserInfoSettingUtils sets the title and triggers a new refresh when it changes.
 * Login-change events arrive over EventBus between onCreateView and onDestroyView, and an ad popup
 * is shown after a short delay only while the fragment is visible.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.adapter.OnLoadMoreLisentner;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.home.vm.FeedBeanViewModel;
import cn.com.jalmevan.home.vm.HomeAdViewModel;
import cn.com.jalmevan.home.vm.HomeBannerViewModel;
import cn.com.jalmevan.home.vm.HomeIconViewModel;
import cn.com.jalmevan.home.vm.HomeMainViewModel;
import cn.com.jalmevan.main.BaseTabFragment;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeAd;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppHomeFragment extends BaseTabFragment implements SwipeRefreshLayout.OnRefreshListener, IHomeContact.IView, ISupportConstract.IView, OnLoadMoreLisentner, View.OnClickListener {


    /**
     * Passed to the feed view model; its results come back through supportSuccess.
     */
    private ISupportConstract.IPresenter supportPresenter;
    /**
     * True while an ad popup is waiting to be shown; cleared once it is shown, and onResume
     * retries while it stays set.
     */
    private boolean needShow;
    /**
     * True only between onCreateView and onDestroyView, so onChangeResume does not refresh without
     * live views.
     */
    private boolean isInitEnd;


    private AppAdPop appAdPop;

    private HomeBannerViewModel bannerViewModel;
    private HomeAdViewModel homeAdViewModel;
    private HomeIconViewModel homeIconViewModel;
    private HomeMainViewModel homeMainViewModel;
    private FeedBeanViewModel feedBeanViewModel;
    private LodingFooterViewModel lodingFooterViewModel;

    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    private RecyclerView recyclerView;

    private IHomeContact.IPresenter presenter;
    /**
     * The school seen at the last update; it is compared with the stored school to decide whether
     * a refresh is needed.
     */
    private School currentSchool;
    private TextView tvTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Created before the feed view model because that view model needs it.
        supportPresenter = new SupportPresenter(this);

        cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);
        cstSwipeRefreshLayout.setOnRefreshListener(this);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        recyclerView = (RecyclerView) findViewById(R.id.pull_recylerview);


        bannerViewModel = new HomeBannerViewModel();
        homeIconViewModel = new HomeIconViewModel();
        homeAdViewModel = new HomeAdViewModel();
        homeMainViewModel = new HomeMainViewModel();
        feedBeanViewModel = new FeedBeanViewModel(supportPresenter);
        lodingFooterViewModel = new LodingFooterViewModel();
        lodingFooterViewModel.setOnLoadMoreLisentner(this);


        // GridLayoutManager extends LinearLayoutManager, so the instanceof check in scrollToTop
        // passes for this layout.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(bannerViewModel, homeIconViewModel, homeAdViewModel, homeMainViewModel, feedBeanViewModel, lodingFooterViewModel);
        recyclerView.setAdapter(recyclerViewAdapter);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setOnClickListener(this);
        findViewById(R.id.tvRight).setOnClickListener(this);
        findViewById(R.id.rlTop).setOnClickListener(this);

        // The test-screen entry is visible only when Constant.isDebug is true.
        NoNullUtils.setVisible(findViewById(R.id.tvRight), Constant.isDebug);

        // needRefresh is false here because the presenter is not created yet, and autoRefresh
        // would reach presenter.refreshData.
        updateSchool(false);

        presenter = new AppHomePresenter(this);

        // Posting defers the first refresh until after initView returns, so the presenter exists
        // and the spinner can be shown on the attached layout.
        cstSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });

    }

    /**
     * Sets the title to the stored school's name, or to the placeholder when there is no school or
     * it has no name. A refresh happens only when needRefresh is set and the school differs from
     * currentSchool by School.equals, or when currentSchool is null. For example, with no school
     * stored, currentSchool stays null and every onResume refreshes; with school A stored on both
     * calls, nothing reloads.
     */
    private void updateSchool(boolean needRefresh) {

        School school = UserInfoSettingUtils.getSchoolInfo();

        String title = "请选择学校";
        if (school != null && !TextUtils.isEmpty(school.getSchoolName())) {
            title = school.getSchoolName();
        }
        NoNullUtils.setText(tvTitle, title);

        if (needRefresh) {

            if (currentSchool == null || (!currentSchool.equals(school))) {
                autoRefresh();
            }
        }
        currentSchool = school;
    }


    /**
     * Same title logic as updateSchool(boolean), but it always refreshes, even when the school has
     * not changed.
     */
    private void updateSchool() {

        School school = UserInfoSettingUtils.getSchoolInfo();

        String title = "请选择学校";
        if (school != null && !TextUtils.isEmpty(school.getSchoolName())) {
            title = school.getSchoolName();
        }
        NoNullUtils.setText(tvTitle, title);

        autoRefresh();
        currentSchool = school;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A popup that was deferred because the fragment was hidden is shown again here; the
        // school check runs on every resume.
        if (getUserVisibleHint() && needShow) {
            showAdPop();
        }
        updateSchool(true);
    }

    @Override
    protected void onChangeResume() {
        // This school check runs only while the views exist.
        if (isInitEnd) {
            updateSchool(true);
        }
    }

    /**
     * The spinner is turned on here and onRefresh is called directly, so a programmatic refresh
     * goes through the same presenter call as a swipe.
     */
    private void autoRefresh() {
        scrollToTop();
        cstSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }


    @Override
    public void initToolBar() {
        setVisible(topBanner, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_app_main;
    }


    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
        // Pull-to-refresh is disabled while more items load and is re-enabled in overRefresh,
        // which keeps a refresh from overlapping a load-more.
        cstSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void overRefresh() {
        // Ends both a refresh and a load-more, so it resets the spinner and the enabled state
        // together.
        cstSwipeRefreshLayout.setRefreshing(false);
        cstSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showHomeBean3(List<HomeBean3> homeBean3s) {
        homeMainViewModel.setDataList(homeBean3s);
    }

    @Override
    public void showBuyHomeBean(List<HomeNavigation> buyHomeBeans) {
        homeIconViewModel.setDataList(buyHomeBeans);
    }

    @Override
    public void showAd(List<HomeAd> homeAdBeans) {
        homeAdViewModel.setData(homeAdBeans);
    }

    @Override
    public void showAdDialog(BannerBean bannerBean) {
        // Each call builds a new popup and replaces the previous reference.
        appAdPop = new AppAdPop(mActivity, bannerBean);
        showAdPop();
    }

    private void showAdPop() {
        // needShow is set first, so if the fragment is not visible when the 200 ms delay ends, the
        // popup waits for the next onResume.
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
    public void setPostInfoBeanList(List<FeedBean> feedBeanList) {
        feedBeanViewModel.setDataList(feedBeanList);
        // A fresh first page replaces the feed and returns the list to the top.
        scrollToTop();
    }

    @Override
    public void addPostInfoBeanList(List<FeedBean> feedBeanList) {
        feedBeanViewModel.addAll(feedBeanList);
    }

    @Override
    public void loadSuccess() {
        lodingFooterViewModel.setState(5);
    }

    @Override
    public void loadNoMore() {
        lodingFooterViewModel.setState(2);
    }

    @Override
    public void loadFail() {
        lodingFooterViewModel.setState(3);
    }

    @Override
    public void showBanner(List<BannerBean> bannerBeen) {
        // A null or empty banner list keeps the banners already shown.
        if (bannerBeen != null && bannerBeen.size() > 0) {
            bannerViewModel.setData(bannerBeen);
        }
    }

    @Override
    public void supportSuccess(int position, String id) {
        // Nothing changes when the position holds no item or the item has no post.
        FeedBean feedBean = feedBeanViewModel.getItem(position);
        if (feedBean == null) {
            return;
        }
        PostInfoBean postInfoBean = feedBean.getPost();
        if (postInfoBean == null) {
            return;
        }

        // Toggles the up flag. If upFlag is 0, updateCtnum gets true and the flag becomes (0+1)%2
        // = 1; if it is 1, updateCtnum gets false and the flag becomes (1+1)%2 = 0. The cached
        // comment info is then cleared, the post is marked changed, and the item is written back
        // at the same position.
        postInfoBean.updateCtnum(postInfoBean.getUpFlag() == 0);
        postInfoBean.setUpFlag((postInfoBean.getUpFlag() + 1) % 2);
        postInfoBean.setCstCommentInfoBean(null);
        postInfoBean.setCstChangeCt(true);
        feedBeanViewModel.set(position, feedBean);
    }


    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvTitle) {
            JumpUtils.toSelectShcollForResult(mActivity, false);

        } else if (i == R.id.tvRight) {
            Intent intent = new Intent();
            intent.setClass(mActivity, TestActivity.class);
            startActivity(intent);

        } else if (i == R.id.rlTop) {
            // Taps on the top bar are passed to the base class's onDoubleClick handling.
            onDoubleClick();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == JumpUtils.REQUEST_SCHOOL) {
            updateSchool(true);
        } else if (requestCode == 801 || requestCode == 802) {
            // For requests 801 and 802 the returned post arrives under "key-bean" and is handed to
            // the feed view model to update that entry.
            if (data != null) {
                PostInfoBean bean = data.getParcelableExtra("key-bean");
                //更新该条信息

                feedBeanViewModel.setDetailPost(bean);


            }
        }
    }


    /**
     * Sticky delivery on the main thread means the latest posted event is also delivered right at
     * registration. One branch opens the school picker; an empty school id forces a refresh with
     * the stored school. Any other id is looked up over the network, and on success the school is
     * stored and the screen refreshed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        if (event.isToSelectSchool()) {
            JumpUtils.toSelectShcollForResult(mActivity, true);
        } else {
            String id = event.getUpdateSchoolId();
            if (TextUtils.isEmpty(id)) {
                updateSchool();
            } else {
                RequestParem param = ReqParamUtils.getSchoolInfoParam(id);
                IonNetInterface.get().doRequest(param, new RequestListner<School>(School.class) {
                    @Override
                    public boolean onSuccess(School bean) throws Exception {
                        if (bean != null) {
                            UserInfoSettingUtils.setSchoolInfo(bean);
                            updateSchool();
                        }
                        return true;
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        // Any failed lookup sends the user to the school picker.
                        if (!e.isSuccess()) {
                            JumpUtils.toSelectShcollForResult(mActivity, true);
                        }
                    }
                });
            }
            // The footer view model is created in initView, so the null check covers events that
            // arrive before it exists.
            if (lodingFooterViewModel != null) {
                lodingFooterViewModel.notifyItemChanged(0);
            }

        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        isInitEnd = true;
        // isInitEnd is set before registering because a sticky event can be delivered during
        // register and lead on to school updates.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onChangePause() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose views are gone.
        isInitEnd = false;
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onTopBannerDoubleClick() {
        scrollToTop();
    }

    /**
     * Does nothing before initView creates the list. If item 0 is already visible, it jumps
     * straight to the top. If the last visible position is past 5, it first jumps to 5 and then
     * smooth-scrolls, so a user at items 40–45 sees a short animation instead of a long one.
     * Otherwise it smooth-scrolls whenever the list has any items.
     */
    private void scrollToTop() {
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    recyclerView.scrollToPosition(0);
                    return;
                }
                if (layoutManager.findLastVisibleItemPosition() > 5) {
                    recyclerView.scrollToPosition(5);
                    recyclerView.smoothScrollToPosition(0);
                } else if (layoutManager.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        }

    }
}
