/*
 * Shows the first-launch guide as a swipeable pager. The leading pages pair an image with a
 * slogan, and the final page has an enter button. A PagerSlidingTabStrip bound to the pager uses
 * the adapter as its tab provider, showing one indicator per page and swapping its image on
 * selection. Tapping enter records that the first launch is over, opens login and calls finishAll,
 * so LaunchActivity will not route to this guide again.
 */
package cn.com.jalmevan.myshop.main.launch;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.headerviewpager.PagerSlidingTabStrip;
import cn.zalbetix.base.middle.components.BaseHintFragment;

/**
 * @des 启动引导页Fragment
 */
public class GuideFragment extends BaseHintFragment {
    /**
     * Total page count. Pages 0 to GUIDE_SIZE - 2 read guide and guideText by position, and the
     * last page is the enter page. Both arrays therefore need at least GUIDE_SIZE - 1 entries,
     * which is 3 here.
     */
    private static final int GUIDE_SIZE = 4;

    int[] guide = {
            R.drawable.myshop_icon_app_launch_1,
            R.drawable.myshop_icon_app_launch_2,
            R.drawable.myshop_icon_app_launch_3};
    String[] guideText = {
            "用批发价来消费\n人人都是经销商",
            "年轻人的社交\n零售新空间",
            "一键开店\n无需囤货 一件代发",};

    @Override
    protected void initTopBar(TopBar topBar) {
        hideTopBar();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mActivity.setSystemBar(true, true);
        ViewPager viewPager = findViewById(R.id.viewPager);
        ViewPager vp = findViewById(R.id.viewPager);
        // The adapter implements PagerSlidingTabStrip.LayoutTabProvider, so the strip's tabs come
        // from createTabView and are restyled through changeTabStyle.
        PagerSlidingTabStrip tab = findViewById(R.id.tabs);
        tab.setViewPagerAutoRefresh(vp, true);
        final GuideAdapter mAdapter = new GuideAdapter();
        vp.setAdapter(mAdapter);
    }

    private class GuideAdapter extends PagerAdapter implements PagerSlidingTabStrip.LayoutTabProvider {
        @Override
        public int getCount() {
            return GUIDE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = null;
            // With GUIDE_SIZE 4, positions 0, 1 and 2 show guide[position] and
            // guideText[position], while position 3 falls through to the enter layout. Raising
            // GUIDE_SIZE without adding array entries would index past the arrays.
            if (position < GUIDE_SIZE - 1) {
                view = View.inflate(mActivity, R.layout.myshop_item_guide, null);
                ImageView guideIV = view.findViewById(R.id.guideIV);
                guideIV.setImageResource(guide[position]);
                TextView guideTextTV = view.findViewById(R.id.guideTextTV);
                guideTextTV.setText(guideText[position]);
            } else {
                view = View.inflate(mActivity, R.layout.myshop_item_guide_enter, null);
                TextView enterTV = view.findViewById(R.id.enterTV);
                enterTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first-launch flag is saved before leaving. On the next start,
                        // LaunchActivity's getAppFirstLaunch check then skips the guide.
                        SPSaveUtils.setAppFirstLaunch();
                        JumpUtils.toLoginFragment(mActivity);
                        finishAll();
                    }
                });
            }
            // The inflated page is added to the container and returned as its own key object.
            // isViewFromObject matches the page by identity, and destroyItem removes it by casting
            // the key back to a View.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public View createTabView(int position) {
            // Every tab uses the same layout, so the tabs differ only through the indicator image
            // that changeTabStyle sets.
            return View.inflate(mActivity, R.layout.myshop_item_selling_tab, null);
        }

        @Override
        public void changeTabStyle(View v, boolean isSelected) {
            // Selection state is shown only by switching between the selected and unselected
            // indicator drawables.
            ImageView indicatorIV = v.findViewById(R.id.indicatorIV);
            if (isSelected) {
                indicatorIV.setImageResource(R.drawable.myshop_icon_selling_indicator_select);
            } else {
                indicatorIV.setImageResource(R.drawable.myshop_icon_selling_indicator_unselect);
            }
        }
    }
}
