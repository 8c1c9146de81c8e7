/*
 * Rebuilds the tabs from the adapter and selects the pager's current page before any new listener
 * is added, so that first selection scrolls nothing. It then wires both directions. Each side
 * first checks whether the other already shows the position. A tap calls smoothScrollToPosition,
 * which notifies the page listener, which finds the tab already selected and stops there.
 */
package cn.com.jalmevan.widget.recyclerviewpager;

import com.google.android.material.tabs.TabLayout;

/**
 * Joins a TabLayout and a RecyclerViewPager: one tab per page (its title), a tapped tab shows its
 * page and a paged-to page selects its tab.
 */
public class TabLayoutSupport {

    public static void setupWithViewPager(final TabLayout tabLayout, final RecyclerViewPager viewPager,
                                          RecylerFragmentStatePagerAdapter adapter) {
        // Listeners from an earlier setup are cleared, so the removals and the selection below
        // reach none of them.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Passing false means adding a tab does not select it; one selection is made below.
            tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(i)), false);
        }
        // Clamped to the last tab: a pager at 5 with 3 tabs selects tab 2. With no tabs the value
        // is -1 and nothing is selected.
        int current = Math.min(viewPager.getCurrentPosition(), tabLayout.getTabCount() - 1);
        if (current >= 0) {
            tabLayout.getTabAt(current).select();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() != viewPager.getCurrentPosition()) {
                    viewPager.smoothScrollToPosition(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(int oldPosition, int newPosition) {
                // The bounds check skips pages that have no tab; the second check avoids selecting
                // a tab that is already selected.
                if (newPosition >= 0 && newPosition < tabLayout.getTabCount()
                        && tabLayout.getSelectedTabPosition() != newPosition) {
                    tabLayout.getTabAt(newPosition).select();
                }
            }
        });
    }
}
