/*
 * Hosts a tabbed pager of leaderboards. refresh fetches the rank tabs for rankId and rebuilds both
 * mFragmentList and rankList from the response. It creates one child page per rank through the
 * "/myshop/leaderBoardChild" route with that rank's id, then selects the page whose id equals the
 * incoming rankId. The inner adapter takes pages from mFragmentList and tab labels from rankList,
 * so the two lists must stay the same length. Pull-down is disabled for this page.
 */
package cn.com.jalmevan.myshop.promotion;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.promotion.mode.RankBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.headerviewpager.PagerSlidingTabStrip;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardMainFragment extends BasePullFragment {

    /**
     * Names the rank whose tab should open first; it is also sent with the tab request and the
     * display event.
     */
    private String rankId;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Kept index-aligned with mFragmentList so that createTabView can label tab i from
     * rankList.get(i).
     */
    private List<RankBean> rankList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            rankId = bundle.getString("rankId");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_leader_board_main;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
    }

    @Override
    protected void refresh() {
        RetrofitUtils.getPhpMerchantService().getRankTab(MyShopCoreConstant.loginTokenSecret, rankId)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<RankBean>>(LeaderBoardMainFragment.this) {
                    @Override
                    public void onNext(List<RankBean> rankBeans) {
                        // Both lists are cleared before refilling, so a repeated refresh replaces
                        // the pages instead of appending a second set.
                        mFragmentList.clear();
                        rankList.clear();
                        rankList.addAll(rankBeans);
                        // Stays 0 when rankId is empty or matches no rank. For ids "a", "b", "c"
                        // and rankId "b" it becomes 1; with duplicate ids the last match wins.
                        int scrollPosition = 0;
                        for (int i = 0; i < rankBeans.size(); i++) {
                            RankBean rank = rankBeans.get(i);
                            Fragment fragment = (Fragment) ARouter.getInstance().build("/myshop/leaderBoardChild")
                                    .withString("rankId", rank.getId())
                                    .navigation(mActivity);
                            mFragmentList.add(fragment);
                            if (!TextUtils.isEmpty(rankId) && rankId.equals(rank.getId())) {
                                //滚动到传入的排行榜位置
                                scrollPosition = i;
                            }
                        }
                        myFragmentAdapter.notifyDataSetChanged();
                        // Comes after notifyDataSetChanged so the pager already knows the new page
                        // count when the item is selected.
                        viewPager.setCurrentItem(scrollPosition);
                    }
                });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        viewPager = findViewById(R.id.viewPager);
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        viewPager.setAdapter(myFragmentAdapter);

        //tabs
        tabs = findViewById(R.id.tabs);
        // Tabs are built by MyFragmentAdapter acting as the strip's LayoutTabProvider.
        tabs.setViewPagerAutoRefresh(viewPager, true);

        // Logs the display event once per initView, tagged with the incoming rankId.
        EventCountUtils.onEvent("aly_activity_rank_main_display", rankId);
    }

    @Override
    protected boolean canPullDown() {
        // Pull-down is turned off for this page.
        return false;
    }

    /**
     * Serves pages from mFragmentList and builds tab views labelled from rankList.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.LayoutTabProvider {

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
        public CharSequence getPageTitle(int position) {
            // Page titles stay empty; the visible labels come from rankList in createTabView
            // instead.
            return "";
        }


        @Override
        public View createTabView(int position) {
            View view = View.inflate(mActivity, R.layout.myshop_item_common_tab, null);
            TextView titleTV = (TextView) view.findViewById(R.id.titleTV);
            // position indexes rankList, which refresh keeps the same size as mFragmentList.
            titleTV.setText(rankList.get(position).getName());
            return view;
        }

        @Override
        public void changeTabStyle(View v, boolean isSelect) {
            TextView titleTV = (TextView) v.findViewById(R.id.titleTV);
            View selectIV = v.findViewById(R.id.selectIV);
            if (isSelect) {
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                titleTV.setTextColor(Color.BLACK);
                titleTV.setTypeface(Typeface.DEFAULT_BOLD);
                selectIV.setVisibility(View.VISIBLE);
            } else {
                titleTV.setTextColor(Color.parseColor("#787878"));
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                titleTV.setTypeface(Typeface.DEFAULT);
                selectIV.setVisibility(View.GONE);
            }
        }
    }
}
