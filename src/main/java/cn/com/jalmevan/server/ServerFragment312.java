/*
 * Runs a personal-center tab ("我的"): one scrolling list whose main ServerVm row shows user
 * profile, points, VIP level, order and coupon counts, navigation groups and ads, followed by a
 * footer. ServerPrester and SbPhpUserPresenter fetch the data and call back the IView methods
 * here, and nearly every callback just hands its data to serverVm. autoRefresh scrolls to the top,
 * shows the spinner and calls onRefresh, which records the current school id, asks the presenter
 * to refresh and, when logged in, loads the extra user bean; overRequest hides the spinner.
 * Scrolling fades the top bar in and slides a floating ad aside. Login and sign-in events, a
 * school change seen on resume, and returns from certain activities all trigger a refresh.
 */
package cn.com.jalmevan.server;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.home.TestActivity;
import cn.com.jalmevan.home.vm.HomeMainViewModel;
import cn.com.jalmevan.main.BaseTabFragment;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeAd;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.model.home.HomeNavigationNewBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.point.event.UserSignPointSuccessEvent;
import cn.com.jalmevan.point.model.AccumulatePointExperienceBean;
import cn.com.jalmevan.point.model.AccumulatePointScoreBean;
import cn.com.jalmevan.point.model.PointSignResultBean;
import cn.com.jalmevan.point.model.VipInfoBean;
import cn.com.jalmevan.point.utils.PointJumpUtils;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.ordercenter.OrderNumBean;
import cn.com.jalmevan.usercenter714.uc325.main.phpuser.PhpUserContract;
import cn.com.jalmevan.usercenter714.uc325.main.phpuser.SbPhpUserPresenter;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the user presenter's view and the listener of the VIP downgrade
 * dialog.
 */
public class ServerFragment312 extends BaseTabFragment implements SwipeRefreshLayout.OnRefreshListener, IServerContact.IView, PhpUserContract.IView, VipLevelUpdateDownDialogFragment.OnConfirmClickListener {


    /**
     * Receives showHomeBean3 data but is not added to the RecyclerView adapter.
     */
    private HomeMainViewModel homeMainViewModel;
    private LinearLayout mTopBannerLayout;
    private TextView mTopCentreTV;
    private TextView mTopRightTV1;
    private ImageView mTopRightIV2;
    private TextView mTopLeftTV;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView ivFloatAd;
    /**
     * Null until the first onRefresh; afterwards it holds the school id that the shown data was
     * loaded for, and onChangeResume compares it with Constant.schoolId.
     */
    private String currentSchoolId = null;
    private ServerVm serverVm;
    private ServerPrester prester;
    SbPhpUserPresenter sbPhpUserPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prester = new ServerPrester(this);
        // Built with requestTag, which ties its requests to this fragment.
        sbPhpUserPresenter = new SbPhpUserPresenter(this, requestTag);
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, 0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        ShopCartCache.getInstance().getTotal();
    }

    @Override
    protected void onChangePause() {
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    protected void onChangeResume() {
        MobclickAgent.onPageStart(getPageName());
        // Before the first refresh has run there is nothing to update, so resume does no refresh
        // or user update then.
        if (currentSchoolId == null) {
            return;
        }
        // A school switched elsewhere while this tab was hidden leaves the data stale, so the
        // whole page is reloaded.
        if (!TextUtils.equals(currentSchoolId, Constant.schoolId)) {
            autoRefresh();
        }
        if (Constant.isLogin) {
            // User info is pushed from the locally stored bean on every resume, without waiting
            // for a network refresh.
            showUser(UserInfoSettingUtils.getUserBean3());
        } else {
            showUser(null);
        }
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, 0);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_server312;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTopBannerLayout = (LinearLayout) findViewById(R.id.tv_top_banner);
        // Status-bar height is added both as top padding and to the bar's height, so the content
        // keeps its q150 height under a transparent status bar.
        mTopBannerLayout.setPadding(0, DevUtils.getStatusBarHeight(), 0, 0);
        mTopBannerLayout.getLayoutParams().height = DisplayUtils.getQToPx(R.dimen.q150) + DevUtils.getStatusBarHeight();
        mTopCentreTV = (TextView) findViewById(R.id.tv_top_center);
        mTopRightTV1 = (TextView) findViewById(R.id.tv_top_right_tv1);
        mTopRightIV2 = (ImageView) findViewById(R.id.tv_top_right_tv2);
        mTopLeftTV = (TextView) findViewById(R.id.tv_top_left);
        mTopCentreTV.setText("我的");
        // The title stays hidden until the list has scrolled far enough for the bar to be fully
        // opaque (see onScrolled).
        mTopCentreTV.setVisibility(View.INVISIBLE);
        mTopRightTV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer-service page through the jump code "8005".
                AppMsgJumpUtils.jumpTo(mActivity, "8005", null, "客服中心", false);
            }
        });
        mTopRightIV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSettingActivity(mActivity);

            }
        });
        mTopCentreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoubleClick();
            }
        });
        // The left top-bar button opens the test screen only in debug builds; otherwise it is kept
        // invisible.
        if (Constant.isDebug) {
            mTopLeftTV.setText("调试");
            mTopLeftTV.setVisibility(View.VISIBLE);
            mTopLeftTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, TestActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            mTopLeftTV.setVisibility(View.INVISIBLE);


        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        swipeRefreshLayout.setOnRefreshListener(this);
        ivFloatAd = (ImageView) findViewById(R.id.ivAd);


        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        serverVm = new ServerVm();
        serverVm.setmOnSignClickListener(new ServerVm.OnSignClickListener() {
            @Override
            public void onSignClick() {
                prester.requestUserSign();
            }
        });

        homeMainViewModel = new HomeMainViewModel();
        // A placeholder object gives the footer model data before the adapter is built; footVm's
        // bindData binds nothing from it.
        footVm.setData(new Object());
        recyclerView.setAdapter(new RecyclerViewAdapter(serverVm, footVm));
        // Posted to the view's queue so the first refresh starts after initView has returned and
        // the list is attached.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            ObjectAnimator hide;
            // Distance the floating ad slides right while the user drags.
            final int offset = mActivity.getResources().getDimensionPixelSize(R.dimen.q80);

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ivFloatAd.getRight();
                // Clears every pending message on mHandler, so a drag that starts within a second
                // of stopping cancels the slide back.
                mHandler.removeCallbacksAndMessages(null);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After one second of idle the ad animates back to translation 0.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAnim(0);
                        }
                    }, 1000);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    showAnim(offset);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top bar alpha is the scroll distance scaled against the q300 height: if q300 is
                // 600px and getScrollYDistance gives 120, alp = 120 * 255 / 600 = 51; at 900 it
                // would be 382, which is clamped to 255 and shows the title.
                float max = getResources().getDimension(R.dimen.q300);
                int scrollYDistance = getScrollYDistance();
                int alp = (scrollYDistance * 255) / (int) max;
                if (alp > 255) {
                    mTopCentreTV.setVisibility(View.VISIBLE);
                    alp = 255;
                } else {
                    mTopCentreTV.setVisibility(View.INVISIBLE);
                }
                mTopBannerLayout.setBackgroundColor(Color.argb(alp, 255, 255, 255));
            }

            private void showAnim(int offset) {
                // Cancelling the running animator stops a hide and a show from moving the ad at
                // the same time.
                if (hide != null) {
                    hide.cancel();
                }
                hide = ObjectAnimator.ofFloat(ivFloatAd, "translationX", offset).setDuration(200);
                hide.start();
            }
        });
    }

    /**
     * Estimates scroll offset as first visible position times that item's height minus its top,
     * assuming every item above has the same height: at position 0 with top -120 it gives 120; at
     * position 1, height 800, top -100 it gives 900.
     */
    public int getScrollYDistance() {
        int position = 0, firstVisiblePosition = 0;
        int itemHeight = 0;
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            position = layoutManager.findFirstVisibleItemPosition();
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleChild = layoutManager.findViewByPosition(firstVisiblePosition);
            itemHeight = firstVisibleChild.getHeight();
            return (position) * itemHeight - layoutManager.findViewByPosition(firstVisiblePosition).getTop();
        }
        return 0;
    }

    @Override
    public void onRefresh() {
        // Recorded before the request so onChangeResume can tell whether the school changed since
        // this load.
        currentSchoolId = Constant.schoolId;
        prester.refresh();
        if (Constant.isLogin) {
            // The extra user bean is only requested for a logged-in user; the presenter refresh
            // always runs.
            sbPhpUserPresenter.loadSbPhpUser();
        }
    }

    private void autoRefresh() {
        scrollToTop();
        // Spinner is turned on by hand because onRefresh is called directly, not through a pull;
        // overRequest turns it off.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }


    protected void scrollToTop() {
        if (recyclerView != null) {
            if ((recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // Already at the top: jump there without animation.
                if (firstVisibleItem == 0) {
                    recyclerView.scrollToPosition(0);
                } else {
                    // From deep in the list it jumps to item 5 first, so the smooth scroll back to
                    // 0 only passes a few items.
                    if (linearLayoutManager.findLastVisibleItemPosition() > 5) {
                        recyclerView.scrollToPosition(5);
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        // Smooth scrolling is skipped when the list has no items.
                        if (linearLayoutManager.getItemCount() > 0)
                            recyclerView.smoothScrollToPosition(0);

                    }

                }
            }
        }
    }

    @Override
    public void showUser(UserBean3 userBean3) {
        serverVm.setUserBean3(userBean3);
    }

    @Override
    public void showUserPoint(AccumulatePointScoreBean accumulatePointScoreBean) {
        serverVm.setUserPoint(accumulatePointScoreBean);
    }

    @Override
    public void showVipInfo(VipInfoBean vipInfoBean) {
        serverVm.setUserVipInfo(vipInfoBean);
    }

    @Override
    public void showUserPointResult(PointSignResultBean pointSignResultBean) {
        // After a successful sign-in the user is taken to the points page.
        PointJumpUtils.toMyAccumulatePointFragment(mActivity);
    }

    @Override
    public void showUserAdRewardResult(String point) {
        // A reward changes the point balance, so the whole page is refreshed to show it.
        AlyToast.show("恭喜你获得" + point + "蟠桃");
        //获得积分刷新积分
        onRefresh();
    }

    @Override
    public void showUserVipUpdateHint(VipInfoBean vipInfoBean) {
        // upToast 1 opens the upgrade dialog and 2 the downgrade dialog; any other value or a null
        // bean shows nothing.
        if (vipInfoBean != null) {
            //升级
            if (vipInfoBean.getUpToast() == 1) {
                VipLevelUpdateDialogFragment.newInstance(vipInfoBean, new VipLevelUpdateDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(int upToast) {
                    }

                    @Override
                    public void onDialogShow(int upToast) {
                        // 弹框显示了
                        prester.requestNotifyVipLevelHasRead(upToast);
                    }
                }).show(getFragmentManager(), "vipUpdate");

            } else if (vipInfoBean.getUpToast() == 2) {
                //降级
                VipLevelUpdateDownDialogFragment.newInstance(vipInfoBean, this).show(getChildFragmentManager(), "vipUpdateDown");

            }

        }
    }

    @Override
    public void onConfirmClick(int upToast) {
        // Confirming the downgrade dialog opens the VIP rules web page.
        JumpUtils.toWebViewActivity(getActivity(), UrlAddress.getVipRuleNewURL(), "俺来也大会员说明");
    }

    @Override
    public void onDialogShow(int upToast) {
        // 弹框显示了
        prester.requestNotifyVipLevelHasRead(upToast);
    }

    @Override
    public void conCancelClick(int upToast) {

    }

    @Override
    public void showGrabNum(int grabNum) {
        serverVm.setGrabNum(grabNum);
    }

    @Override
    public void showNormalToolsOnlineList(List<HomeNavigationNewBean> homeNavigationNewBeans) {
        serverVm.setNormalToolsOnlineList(homeNavigationNewBeans);
    }

    @Override
    public void showNavNewList(List<HomeNavigationNewBean> homeNavigationNewBeans) {
        serverVm.setHomeNavigationNewBeanList(homeNavigationNewBeans);
    }

    @Override
    public void showHomeAdList(List<HomeAd> homeAdList) {
        serverVm.setHomeAdList(homeAdList);

    }

    @Override
    public void showBuyHomeList(List<HomeNavigationNewBean> datalist) {
        serverVm.setBuyHomeBeanList(datalist);
    }

    @Override
    public void showOrderNum(OrderNumBean orderNumBean) {
        serverVm.setOrderNum(orderNumBean);
    }

    @Override
    public void showCouponNum(String couponNum) {
        serverVm.setCouponNum(couponNum);
    }

    @Override
    public void showOrderView(List<HomeNavigation> navigationList) {
        serverVm.setHomeNavigationOrderList(navigationList);
    }

    @Override
    public void showBanner(BannerBean bannerBean) {
        serverVm.setBannerBean(bannerBean);
    }

    @Override
    public void showHomeBean3(List<HomeBean3> datalist) {
        homeMainViewModel.setDataList(datalist);
    }

    @Override
    public void showFloatAd(final BannerBean bannerBean) {
        NoNullUtils.setVisible(ivFloatAd, bannerBean != null);
        if (bannerBean != null) {
            LoadImgUtils.loadImageWithThumb(ivFloatAd, bannerBean.getImageUrl());
            ivFloatAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is reported with an empty tag and an unhandled String response,
                    // then the banner's target is opened.
                    NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getBannerClick(bannerBean.getAdId()), new RequestListner<String>("", String.class) {
                    });
                    AppMsgJumpUtils.jump(mActivity, bannerBean);
                }
            });
        }
    }

    @Override
    public void showTopRightAd(final BannerBean bannerBean) {
    }

    @Override
    public void showBootomAd(List<BannerBean> bannerBeans) {
        serverVm.setBannernaerList(bannerBeans);
    }

    @Override
    public void displayLevelDialog(AccumulatePointExperienceBean accumulatePointExperienceBean) {
    }

    @Override
    public void overRequest() {
        // Called once the presenter's requests end, to stop the refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onTopBannerDoubleClick() {
        scrollToTop();
    }

    @Override
    protected String getPageName() {
        return "生活首页";
    }

    /**
     * Sticky, so a login change posted before this fragment registered is delivered at
     * registration and still triggers a refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(UserSignPointSuccessEvent message) {
        autoRefresh();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events only arrive while the view
        // exists and autoRefresh can use its views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }


    private SingleViewModle footVm = new SingleViewModle() {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.server_vm_foot;
        }

        @Override
        public void bindData(BaseViewHolder holder, Object data, int dataPosition, int layoutPosition) {
        }
    };

    @Override
    public void showSbPhpUser(UserBean value) {
        serverVm.setUserBean(value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings or from request code 3003 reloads the page.
        if (requestCode == JumpUtils.UC_SETTING_ACTIVITY || requestCode == 3003) {
            onRefresh();
        }
    }
}
