/*
 * Shows a set of content pages as tabs under a collapsing app bar, with one pull-to-refresh
 * control that serves whichever page is showing. Pulling to refresh, the first layout and each
 * page change all go through refreshData. That method starts the spinner and asks the adapter's
 * fragment at that position to reload itself. overRefresh is the public way to stop the spinner
 * again. Pull-to-refresh is allowed only while the app bar is fully expanded.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.vp.channel.adapter.PgcContentAdapter;
import cn.com.jalmevan.widget.NoScroolViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.Collection;
import java.util.List;

public class PgcNewChannelFragment extends BaseFragment {
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private NoScroolViewPager viewPager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PgcContentAdapter pgcContentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_pgc_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshes the page that is showing now, not always the first one.
                refreshData(viewPager.getCurrentItem());
            }
        });
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (NoScroolViewPager) findViewById(R.id.viewPager);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and negative as it collapses.
                // Pull-to-refresh is switched off for any collapsed state.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        viewPager.setAdapter(pgcContentAdapter = new PgcContentAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        // Keeps two pages on each side of the current one alive instead of letting them be
        // destroyed.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // The first load is posted rather than run at once, so it happens after this view pass. At
        // that point the adapter can have created the fragment at position 0 that refreshData
        // looks up.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshData(0);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets the notify flag on every page the adapter has already created, then
                // refreshes only the newly selected one.
                Collection<BasePgcContentFragment> list = pgcContentAdapter.getExistFragments();
                for (BasePgcContentFragment f : list) {
                    f.setNeedNotifOver(false);
                }
                refreshData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void refreshData(int position) {
        swipeRefreshLayout.setRefreshing(true);
        pgcContentAdapter.getExistFragment(position).refreshData();
    }

    /**
     * Stops the spinner and enables pull-to-refresh again. This holds even if the app bar listener
     * had disabled it, until the next offset change sets it again.
     */
    public void overRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    protected String getPageName() {
        return "社区-pgc频道首页";
    }
}
