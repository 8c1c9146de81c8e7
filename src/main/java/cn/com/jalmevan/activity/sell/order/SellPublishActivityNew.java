/*
 * Shows three tabs in a ViewPager linked to a PagerSlidingTabStrip. Each tab is a
 * SellPublishFragment created with its index, 0, 1 or 2, and titled from MineSellAdapter.titles.
 * getFragment caches the fragments by position, so repeated getItem calls return the same
 * instance. The close image leaves the screen through backToParentActivity.
 */
package cn.com.jalmevan.activity.sell.order;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.sell.views.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.Map;

public class SellPublishActivityNew extends BasicActivity {
	private PagerSlidingTabStrip pagerSlidingTabStrip;
	private ViewPager viewPager;

	/**
	 * Caches one fragment per tab position, filled lazily by getFragment.
	 */
	private Map<Integer, Fragment> map = new HashMap<Integer, Fragment>();

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sell_publish_new);
	}

	@Override
	protected void initView() {
		pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// Keeps one page on each side alive, so from the middle tab both neighbours stay loaded.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(new MineSellAdapter(getSupportFragmentManager()));
		pagerSlidingTabStrip.setViewPager(viewPager);
		findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				backToParentActivity();
			}
		});
	}

	/** Returns the cached fragment for a tab, creating it on first use. */
	private Fragment getFragment(int position) {
		// Builds a fragment only when none is cached. A position outside 0 to 2 matches no case,
		// so null is stored and returned.
		if (!map.containsKey(position) || map.get(position) == null) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = SellPublishFragment.getInstance(0);
				break;
			case 1:
				fragment = SellPublishFragment.getInstance(1);
				break;
			case 2:
				fragment = SellPublishFragment.getInstance(2);
				break;
			}
			map.put(position, fragment);
		}
		return map.get(position);
	}

	class MineSellAdapter extends FragmentPagerAdapter {
		/**
		 * The three titles, getCount and getFragment's cases must stay in step. Adding a tab means
		 * changing all three.
		 */
		private String[] titles = { "待审核", "出售中", "已拒绝" };

		public MineSellAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public androidx.fragment.app.Fragment getItem(int position) {
			return getFragment(position);
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

	}
}
