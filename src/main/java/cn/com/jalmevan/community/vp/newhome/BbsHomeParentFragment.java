/*
 * Hosts a two-page ViewPager with a TabLayout and a release-post button, and reports which page is
 * visible to ViewPagerRouterUtils. The start page comes from the "key-int" argument, clamped to 0
 * or 1, and onCall can switch pages from outside. Two pause/resume pairs both forward the current
 * page to the router: the tab-level onChangePause/onChangeResume, which also rebuild the router on
 * each resume, and the lifecycle onPause/onResume. Two taps on a tab within 400 ms go to that
 * page's fragment instead of switching to it.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.posts.PostConfigurationInfoBean;
import cn.com.jalmevan.main.BaseTabFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ViewPagerRouterUtils;
import cn.com.jalmevan.video.MediaManager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BbsHomeParentFragment extends BaseTabFragment implements View.OnClickListener, BbsHomeReleasePostContract.IView {
    ViewStub bbsViewStub;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private FrameLayout mReleasePost;
    private boolean isFirst = true;
    /**
     * Last known page. initView sets it from the arguments, onChangePause sets it from the pager,
     * and initRouter reads it.
     */
    private int index = 0;
    /**
     * Set by onCall when a page switch comes from outside, and cleared by needReset.
     */
    private boolean fromOtherTurn;
    private HomeFragmentAdapter homeFragmentAdapter;

    /**
     * onPause导致
     */
    private boolean onChangePause;

    private HomeFragmentAdapter.OnDisplayListener onDisplayListener = new HomeFragmentAdapter.OnDisplayListener() {
        @Override
        public void onDisplay(String tag, boolean isFinish) {
        }
    };

    /**
     * True only when onPause actually reported a pause, so onResume reports a resume only after a
     * reported pause.
     */
    private boolean isPause;

    private boolean needReset() {
        if (isFirst) {
            isFirst = false;
            return false;
        } else if (fromOtherTurn) {
            fromOtherTurn = false;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Makes initRouter register the pages once per resume cycle; onChangePause clears it so the
     * next onChangeResume registers them again.
     */
    private boolean isInitRouter;

    private void initRouter() {
        if (!isInitRouter) {
            List<String> infos = new ArrayList<>();
            infos.add("社区-社区");
            infos.add("社区-学生会社团");

            ViewPagerRouterUtils.init(index, infos);
            // After a tab-level pause on page 1, the saved page is also reported as selected. On
            // page 0, or on the very first init, only init runs.
            if (onChangePause && index != 0) {
                ViewPagerRouterUtils.onPageSelected(index);
            }
            onChangePause = false;
            isInitRouter = true;
        }
    }

    @Override
    protected void onChangeResume() {
        initRouter();
        ViewPagerRouterUtils.onPageResume();
    }

    @Override
    protected void onChangePause() {
        // Saves the current page into index in the same call, so the next initRouter starts from
        // the page the user left.
        ViewPagerRouterUtils.onPagePause(index = mViewPager.getCurrentItem());
        isInitRouter = false;
        onChangePause = true;
    }

    private BbsHomeReleasePostContract.IPresenter releasePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        releasePresenter = new BbsHomeReleasePostPresenter(this, requestTag);

        mReleasePost = findViewById(R.id.mainReleaseL);
        mReleasePost.setOnClickListener(this);

        mTabLayout = findViewById(R.id.tabLayout);

        mViewPager = findViewById(R.id.viewpager);
        homeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), onDisplayListener);
        mViewPager.setAdapter(homeFragmentAdapter);

        int index1 = 0;
        if (getArguments() != null) {
            index1 = getArguments().getInt("key-int", 0);
        }
        // Only 0 and 1 are valid, because the adapter has two titles. For example, 5 or -1 falls
        // back to 0.
        if (index1 > 1 || index1 < 0) {
            index1 = 0;
        }
        this.index = index1;

        // The page is set before setupWithViewPager, so the tab it selects matches this page.
        mViewPager.setCurrentItem(index1);

        mTabLayout.setupWithViewPager(mViewPager);

        // Tab views exist only after setupWithViewPager, so touch listeners are attached here.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            updateTabView(i);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Media playback is released on every page change before the new page is reported.
                MediaManager.getInstance().relase();
                ViewPagerRouterUtils.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private ViewGroup viewGroup;

    /**
     * Tab views are the children of the TabLayout's first child. A position beyond them is
     * ignored. The listener returns true for every event, so ACTION_UP switches the page itself.
     */
    private void updateTabView(final int position) {
        if (viewGroup == null) {
            viewGroup = (ViewGroup) mTabLayout.getChildAt(0);
        }
        View tabView = null;
        if (viewGroup != null && position < viewGroup.getChildCount()) {
            tabView = viewGroup.getChildAt(position);
        }
        if (tabView == null) {
            return;
        }
        tabView.setOnTouchListener(new View.OnTouchListener() {
            int clickIndex = 0;
            long time = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Trace: a DOWN at t=1000 resets the window, so the count becomes 1 and
                        // the UP switches page. A DOWN at 1300 (300 ≤ 400) makes the count 2, so
                        // the UP fires the double click. A DOWN at 1500 (500 after 1000) starts a
                        // new window.
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - time > 400) {
                            clickIndex = 0;
                            time = currentTime;
                        }
                        clickIndex++;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (clickIndex >= 2) {
                            clickIndex = 0;
                            // Uses the adapter's cached fragment for this page, so the double tap
                            // reaches the fragment already shown.
                            homeFragmentAdapter.getFragment(position).onTopBannerDoubleClick();
                        } else {
                            mViewPager.setCurrentItem(position);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void initToolBar() {
        setVisible(topBanner, false);
    }

    @Override
    public void onCall(Object object) {
        super.onCall(object);
        // Accepts only an Integer of 0 or 1. fromOtherTurn marks the switch as external.
        if (object != null && object instanceof Integer && isAdded()) {
            int index = (int) object;
            if (index >= 0 && index < 2) {
                fromOtherTurn = true;
                mViewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // mViewPager is null before initView, so then nothing is reported and isPause stays false.
        if (mViewPager != null) {
            isPause = true;
            ViewPagerRouterUtils.onPagePause(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPause) {
            isPause = false;
            ViewPagerRouterUtils.onPageResume();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainReleaseL:
                JumpUtils.toBbsReleasePostHomeActivity(mActivity, 1);

                break;
        }
    }

    @Override
    public void jumpToRelease(PostConfigurationInfoBean bean) {

        // Presenter callback. The release screen opens only when the bean's value is non-empty.
        if (!TextUtils.isEmpty(bean.getValue())) {
            JumpUtils.toBbsReleasePostHomeActivity(mActivity, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 830 with "key-boolean" true returns to page 0 and passes the result to the first
        // fragment in mFragmentManager.
        if (requestCode == 830 && data != null && data.getExtras() != null && data.getExtras().getBoolean("key-boolean")) {
            mViewPager.setCurrentItem(0);
            // 社区首页
            if (mFragmentManager.getFragments() != null && !mFragmentManager.getFragments().isEmpty()) {
                mFragmentManager.getFragments().get(0).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
