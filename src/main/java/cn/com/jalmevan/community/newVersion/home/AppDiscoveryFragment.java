/*
 * Shows the discovery feed as a ViewPager whose pages are AppDiscoveryChildFragment instances, one
 * per entry in mTitles. initSuccessView sizes a status-bar spacer, fills mFragmentList, then
 * attaches the adapter and tab strip and wires the click handlers. mFragmentList is shared with
 * MyFragmentAdapter, and instantiateItem writes back whatever fragment the FragmentManager
 * returns, so later calls reach the attached instance. onLoginChange, a sticky EventBus subscriber
 * on the main thread, reloads every page, returns to the first one, and then either opens school
 * selection or fetches the updated school. onActivityResult forwards results to the current or
 * first page depending on the request code.
 */
package cn.com.jalmevan.community.newVersion.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment;
import cn.com.jalmevan.community.vp.newhome.IGuide;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.eventbus.ScrollToTopEvent;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LocationHelper;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */
public class AppDiscoveryFragment extends BaseLodingFragment {
    /**
     * No-login banner; it opens the login screen when tapped, and it is hidden both at setup and
     * after every login change.
     */
    private RelativeLayout loginL;


    private ViewPager mViewPager;
    private TextView topLeftTV;

    private ImageView toTopIV;

    /**
     * The length of this array sets how many child pages initChildFragment creates, and
     * getPageTitle indexes into it by page position.
     */
    private static final String[] mTitles = {
            "最新"
    };
    /**
     * Page list shared with the adapter: initChildFragment clears and refills it, and
     * instantiateItem replaces entries with the fragment the FragmentManager actually attached.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private IGuide iGuide;
    private String schoolType = null;
    private LocationHelper locationHelper;

    private MyFragmentAdapter myFragmentAdapter;
    private View topView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        locationHelper = new LocationHelper(mActivity,
                10000L);


    }

   

    @Override
    public void initToolBar() {
        removeDivider();
        removeTopbanner();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.discovery_fragment_home;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        mViewPager = (ViewPager) findViewById(R.id.feedVP);
        topLeftTV = findViewById(R.id.leftTV);
        topView = findViewById(R.id.top_view);
        // The cast requires top_view to sit inside a LinearLayout, or it throws
        // ClassCastException; setting its height to the status bar height pushes the content below
        // the status bar.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams1.height = DevUtils.getStatusBarHeight();
        topView.setLayoutParams(layoutParams1);

        // Must run before the adapter is built, because getCount reads the size of mFragmentList.
        initChildFragment();
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        PagerSlidingTabStrip pagerSlidingTabStrip = findViewById(R.id.tabs);
        // 使用Typeface显示Tab
        pagerSlidingTabStrip.setTypefaceSelect(Typeface.DEFAULT_BOLD, 1);
        pagerSlidingTabStrip.setViewPager(mViewPager);

        loginL = (RelativeLayout) findViewById(R.id.noLoginL);
        loginL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toLoginActivity(mActivity);
            }
        });
        // Starts hidden; nothing in this class shows it again.
        loginL.setVisibility(View.GONE);
        toTopIV = findViewById(R.id.iv_to_top);
        toTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts the event; whichever registered subscribers handle ScrollToTopEvent
                // do the scrolling.
                EventBus.getDefault().post(new ScrollToTopEvent());
            }
        });
        // 选择学校
        topLeftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against an empty list or a null first page. The cast holds because
                // initChildFragment only puts AppDiscoveryChildFragment instances in the list.
                if (!NoNullUtils.isEmptyOrNull(mFragmentList) && mFragmentList.get(0) != null) {
                    AppDiscoveryChildFragment appDiscoveryChildFragment = (AppDiscoveryChildFragment) mFragmentList.get(0);
                    // 跳转到学校选择页面
                    JumpUtils.toAppDiscoverSchoolSelectFragment(mActivity, appDiscoveryChildFragment.getDataType());
                }
            }
        });

        showSuccessView();
    }

    private void initChildFragment() {

        // Clearing first keeps repeated calls from adding duplicate pages.
        mFragmentList.clear();
        for (int i = 0; i < mTitles.length; i++) {
            AppDiscoveryChildFragment recommend = (AppDiscoveryChildFragment) getAppHomeChildFragment(i);
            mFragmentList.add(recommend);
        }

    }

    /**
     * Passes the page index in the arguments under "key-int"; Fragment.instantiate creates the
     * class by reflection and sets those arguments.
     */
    private BaseFeedFragment getAppHomeChildFragment(int index) {
        Bundle b = new Bundle();
        b.putInt("key-int", index);
        return (BaseFeedFragment) Fragment.instantiate(mActivity,
                AppDiscoveryChildFragment.class.getName(), b);
    }

    @Override
    public void onReloadData() {
        // Asks each page to pull down again; the cast assumes every entry is an
        // AppDiscoveryChildFragment.
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((AppDiscoveryChildFragment) mFragmentList.get(i)).onAutoPullDown();
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered here and unregistered in onDestroyView so that events only arrive while the
        // view exists. Because onLoginChange is sticky, a pending LoginChangeEvent is delivered as
        // soon as registration happens.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void setiGuide(IGuide iGuide) {
        this.iGuide = iGuide;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        onReloadData();
        // Returns to the first page whenever at least one page exists.
        if (mFragmentList.size() >= 1) {
            mViewPager.setCurrentItem(0);
        }
        // When the event asks for school selection, the school lookup below is skipped; the sticky
        // event is removed and the no-login view hidden first.
        if (loginChangeEvent.isToSelectSchool()) {
            EventBus.getDefault().removeStickyEvent(loginChangeEvent);
            loginL.setVisibility(View.GONE);
            JumpUtils.toSelectShcollForResult(mActivity, true);
            return;
        }
        // A non-empty id means the school changed: its details are fetched and stored on success,
        // and when the request does not succeed, onEnd sends the user to school selection.
        final String schollid = loginChangeEvent.getUpdateSchoolId();
        if (!TextUtils.isEmpty(schollid)) {
            RequestParem param = ReqParamUtils.getSchoolInfoParam(schollid);
            IonNetInterface.get().doRequest(param, new RequestListner<School>(School.class) {
                @Override
                public boolean onSuccess(School data) throws Exception {
                    if (data != null) {
                        UserInfoSettingUtils.setSchoolInfo(data);
                    }
                    return true;
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (!resultMessage.isSuccess()) {
                        JumpUtils.toSelectShcollForResult(mActivity, true);
                    }

                }
            });
        }
        // Removing the sticky event stops it from being delivered again when the view is recreated
        // and registers once more.
        EventBus.getDefault().removeStickyEvent(loginChangeEvent);
        loginL.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 824 and 803 go to the page on screen, but only when its index is inside the
        // list.
        if (requestCode == 824
                || requestCode == 803) {
            if (mViewPager.getCurrentItem() >= 0 && mViewPager.getCurrentItem() < mFragmentList.size()) {
                mFragmentList.get(mViewPager.getCurrentItem()).onActivityResult(requestCode,
                        resultCode, data);
            }
        }
        // Requests 823 and 830 first switch to page 0 and then forward the result to it.
        if (requestCode == 823 || requestCode
                == 830) {
            if (mFragmentList.size() >= 1) {
                mViewPager.setCurrentItem(0);
                mFragmentList.get(0).onActivityResult(requestCode, resultCode, data);
            }
        }
        // The display-type result goes to page 0 without changing the current page.
        if (requestCode == JumpUtils.REQUEST_CODE_SCHOOL_DISPLAY_TYPE) {
            if (mFragmentList.size() >= 1) {
                mFragmentList.get(0).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Serves pages straight from mFragmentList and titles from mTitles; the two stay in step
     * because the list holds one page per title.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // On recreation the FragmentManager may return an existing fragment instead of calling
            // getItem; storing it keeps mFragmentList pointing at the attached instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragmentList.set(position, fragment);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position stays below mTitles.length because getCount returns the list size, which
            // equals the number of titles.
            return mTitles[position];
        }
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }
}
