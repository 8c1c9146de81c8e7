/*
 * Builds the points-detail screen, which has three tabs ("全部", "收入", "支出") in a ViewPager with a
 * TabPageIndicator strip above it. Each page is a new PointDetailListFragment that gets its tab
 * position as the "type" argument. The fragment uses that position as the filter value in its
 * server request.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.indicator.TabPageIndicator;

public class PointDetailListActivity extends BasicActivity implements View.OnClickListener {
    private TopView topView;
    // 初始化资源
    private static final String[] TITLE = { "全部", "收入", "支出" };
    private TabPageIndicator point_detail_indicator;
    private ViewPager point_detail_pager;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // initView looks up its views in this layout, so this layout must be set before initView
        // runs.
        setContentView(R.layout.activity_point_detail_list_layout);
    }

    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("积分明细");
        point_detail_indicator = (TabPageIndicator) findViewById(R.id.point_detail_indicator);
        point_detail_pager = (ViewPager) findViewById(R.id.point_detail_pager);
        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        // With three pages, a limit of 2 keeps both other pages alive from any page, so switching
        // tabs does not recreate a fragment or reload its data.
        point_detail_pager.setOffscreenPageLimit(2);
        point_detail_pager.setAdapter(adapter);
        // Binding comes after setAdapter, so the indicator sees a pager that already has its pages
        // and titles.
        point_detail_indicator.setViewPager(point_detail_pager);
    }

    @Override public void onClick(View v) {

    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so
            // each tab normally gets one fragment with its own arguments.
            Fragment fragment = new PointDetailListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override public CharSequence getPageTitle(int position) {
            // getCount limits positions to 0..2, and the modulo keeps any index inside the array.
            return TITLE[position % TITLE.length];
        }

        @Override public int getCount() {
            return TITLE.length;
        }

    }
}
